/*
 * Declares the time-picker layout's two id'd lists and its two click-listener variables, and gives
 * the static ways to obtain a binding for that layout. Callers get an instance from inflate or
 * bind, then use the abstract setters, which a subclass implements by storing the value and
 * scheduling a rebind. The getters return the stored value, which is null until a setter runs.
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
 * Base binding for fragment_timer_selecter.xml: its views with ids and its variables; the setters are in the
 * concrete binding.
 */
public abstract class FragmentTimerSelecterBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listHour;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listMinutes;
    @Bindable
    protected android.view.View.OnClickListener mAcceptButtonListener;
    @Bindable
    protected android.view.View.OnClickListener mCancelButtonListener;

    /**
     * The two lists arrive already looked up by the subclass and are final, so they stay fixed for
     * the life of the binding.
     */
    protected FragmentTimerSelecterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView listHour
        , androidx.recyclerview.widget.RecyclerView listMinutes
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listHour = listHour;
        this.listMinutes = listMinutes;
    }

    public abstract void setAcceptButtonListener(@Nullable android.view.View.OnClickListener acceptButtonListener);

    @Nullable
    public android.view.View.OnClickListener getAcceptButtonListener() {
        return mAcceptButtonListener;
    }

    public abstract void setCancelButtonListener(@Nullable android.view.View.OnClickListener cancelButtonListener);

    @Nullable
    public android.view.View.OnClickListener getCancelButtonListener() {
        return mCancelButtonListener;
    }

    @NonNull
    public static FragmentTimerSelecterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTimerSelecterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentTimerSelecterBinding>inflateInternal(inflater, com.zalletor.zalletor.R.layout.fragment_timer_selecter, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTimerSelecterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTimerSelecterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the view is created detached and gets no layout
        // params from a parent.
        return ViewDataBinding.<FragmentTimerSelecterBinding>inflateInternal(inflater, com.zalletor.zalletor.R.layout.fragment_timer_selecter, null, false, component);
    }

    public static FragmentTimerSelecterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTimerSelecterBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or builds the binding for a view already inflated from fragment_timer_selecter
        // and casts it to this type.
        return (FragmentTimerSelecterBinding)bind(component, view, com.zalletor.zalletor.R.layout.fragment_timer_selecter);
    }
}
