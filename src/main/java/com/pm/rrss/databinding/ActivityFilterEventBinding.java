/*
 * Gives typed access to the filter-screen layout: one fragment container view and three bindable
 * values, a title string and back and done click listeners. Instances come from the static inflate
 * and bind factories, which hand the layout resource to ViewDataBinding.
 * ActivityFilterEventBindingImpl overrides the abstract setters to record each change and redraw,
 * while each getter here returns the last stored value, or null before any is set.
 */
package com.pm.rrss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for activity_filter_event.xml: its views with ids and its variables; the setters are in the
 * concrete binding.
 */
public abstract class ActivityFilterEventBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor and never reassigned; no bindable value writes to it.
     */
    @NonNull
    public final androidx.fragment.app.FragmentContainerView fragmentContainerView;
    @Bindable
    protected java.lang.String mTitle;
    @Bindable
    protected android.view.View.OnClickListener mBackListener;
    @Bindable
    protected android.view.View.OnClickListener mDoneListener;

    /**
     * _localFieldCount is the number of observable fields the binding watches;
     * ActivityFilterEventBindingImpl passes 0.
     */
    protected ActivityFilterEventBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.fragment.app.FragmentContainerView fragmentContainerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainerView = fragmentContainerView;
    }

    public abstract void setTitle(@Nullable java.lang.String title);

    @Nullable
    public java.lang.String getTitle() {
        return mTitle;
    }

    public abstract void setBackListener(@Nullable android.view.View.OnClickListener backListener);

    @Nullable
    public android.view.View.OnClickListener getBackListener() {
        return mBackListener;
    }

    public abstract void setDoneListener(@Nullable android.view.View.OnClickListener doneListener);

    @Nullable
    public android.view.View.OnClickListener getDoneListener() {
        return mDoneListener;
    }

    @NonNull
    public static ActivityFilterEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFilterEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates activity_filter_event under root; with attachToRoot true the
        // new view is also added to root.
        return ViewDataBinding.<ActivityFilterEventBinding>inflateInternal(inflater, com.pm.rrss.R.layout.activity_filter_event, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityFilterEventBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFilterEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and attachToRoot false leave the root view detached, so the caller must
        // add getRoot() to a container itself.
        return ViewDataBinding.<ActivityFilterEventBinding>inflateInternal(inflater, com.pm.rrss.R.layout.activity_filter_event, null, false, component);
    }

    public static ActivityFilterEventBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFilterEventBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of activity_filter_event, because the layout id
        // passed here selects the binding class whose result is cast.
        return (ActivityFilterEventBinding)bind(component, view, com.pm.rrss.R.layout.activity_filter_event);
    }
}
