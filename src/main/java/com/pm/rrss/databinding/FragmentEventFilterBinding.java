/*
 * Holds the event filter screen's typed binding: three text views found by id, for the two dates
 * and the state, plus six bindable variables. These are an only-mine flag, three click listeners,
 * a view model and the state label text. Each variable has a getter here and an abstract setter
 * that a subclass implements to store the value and refresh the views. The static inflate and bind
 * factories turn the layout resource into an instance, using DataBindingUtil's default component
 * in the overloads that take none.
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
 * Base binding for fragment_event_filter.xml: its views with ids and its variables; the setters are in the
 * concrete binding.
 */
public abstract class FragmentEventFilterBinding extends ViewDataBinding {
    /**
     * The three text views are final and are set once in the constructor, in the order date-from,
     * date-to, state.
     */
    @NonNull
    public final android.widget.TextView txtDateFrom;
    @NonNull
    public final android.widget.TextView txtDateTo;
    @NonNull
    public final android.widget.TextView txtState;
    /**
     * A boxed Boolean, so besides true and false it can be null, which is also its value until
     * setIsOnlyMine is called.
     */
    @Bindable
    protected java.lang.Boolean mIsOnlyMine;
    @Bindable
    protected android.view.View.OnClickListener mDateFromClickListener;
    @Bindable
    protected android.view.View.OnClickListener mDateToClickListener;
    @Bindable
    protected android.view.View.OnClickListener mStateClickListener;
    /**
     * Holds the filter view model the layout reads from; it is null until setViewModel runs.
     */
    @Bindable
    protected com.pm.rrss.viewmodels.EventsFilterViewModel mViewModel;
    @Bindable
    protected java.lang.String mStateText;

    protected FragmentEventFilterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView txtDateFrom
        , android.widget.TextView txtDateTo
        , android.widget.TextView txtState
    ) {
        // The subclass passes its local field count up; the three views follow in the order the
        // fields are declared.
        super(_bindingComponent, _root, _localFieldCount);
        this.txtDateFrom = txtDateFrom;
        this.txtDateTo = txtDateTo;
        this.txtState = txtState;
    }

    /**
     * Each abstract setter below is paired with a getter that returns the last stored value, or
     * null before any call.
     */
    public abstract void setIsOnlyMine(@Nullable java.lang.Boolean isOnlyMine);

    @Nullable
    public java.lang.Boolean getIsOnlyMine() {
        return mIsOnlyMine;
    }

    public abstract void setDateFromClickListener(@Nullable android.view.View.OnClickListener dateFromClickListener);

    @Nullable
    public android.view.View.OnClickListener getDateFromClickListener() {
        return mDateFromClickListener;
    }

    public abstract void setDateToClickListener(@Nullable android.view.View.OnClickListener dateToClickListener);

    @Nullable
    public android.view.View.OnClickListener getDateToClickListener() {
        return mDateToClickListener;
    }

    public abstract void setStateClickListener(@Nullable android.view.View.OnClickListener stateClickListener);

    @Nullable
    public android.view.View.OnClickListener getStateClickListener() {
        return mStateClickListener;
    }

    public abstract void setViewModel(@Nullable com.pm.rrss.viewmodels.EventsFilterViewModel viewModel);

    @Nullable
    public com.pm.rrss.viewmodels.EventsFilterViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setStateText(@Nullable java.lang.String stateText);

    @Nullable
    public java.lang.String getStateText() {
        return mStateText;
    }

    @NonNull
    public static FragmentEventFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated view is added to root or only takes root's
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEventFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentEventFilterBinding>inflateInternal(inflater, com.pm.rrss.R.layout.fragment_event_filter, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentEventFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEventFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the caller must attach the returned root view.
        return ViewDataBinding.<FragmentEventFilterBinding>inflateInternal(inflater, com.pm.rrss.R.layout.fragment_event_filter, null, false, component);
    }

    public static FragmentEventFilterBinding bind(@NonNull View view) {
        // Wraps a view already inflated from the filter layout instead of creating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEventFilterBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentEventFilterBinding)bind(component, view, com.pm.rrss.R.layout.fragment_event_filter);
    }
}
