/*
 * Exposes the home layout's RecyclerView with id list, along with two bindable strings for title
 * and subtitle, and static factories for inflating or binding that layout. The concrete binding
 * below finds the list through mapBindings and passes it in through the constructor, after which
 * it never changes. The factories without a component hand DataBindingUtil's default component to
 * their deprecated overloads. Each getter returns only what its abstract setter last stored.
 */
package com.zalletor.zalletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for fragment_home.xml: its views with ids and its variables; the setters are in the
 * concrete binding.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
    /**
     * Final and set once, so every read after inflation returns the same RecyclerView instance.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    /**
     * Both strings stay null until their setters run; getSubTitle and getTextTitle return them
     * unchanged.
     */
    @Bindable
    protected java.lang.String mSubTitle;
    @Bindable
    protected java.lang.String mTextTitle;

    /**
     * FragmentHomeBindingImpl supplies list from slot 3 of the array that mapBindings fills.
     */
    protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView list
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
    }

    public abstract void setSubTitle(@Nullable java.lang.String subTitle);

    @Nullable
    public java.lang.String getSubTitle() {
        return mSubTitle;
    }

    public abstract void setTextTitle(@Nullable java.lang.String textTitle);

    @Nullable
    public java.lang.String getTextTitle() {
        return mTextTitle;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root; when it is false, root
        // only supplies layout parameters.
        return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, com.zalletor.zalletor.R.layout.fragment_home, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The parent is null, so the returned root has no parent until the caller adds it.
        return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, com.zalletor.zalletor.R.layout.fragment_home, null, false, component);
    }

    public static FragmentHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only for a view built from fragment_home, because that layout id
        // selects the binding.
        return (FragmentHomeBinding)bind(component, view, com.zalletor.zalletor.R.layout.fragment_home);
    }
}
