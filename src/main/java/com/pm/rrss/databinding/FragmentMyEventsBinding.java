/*
 * Gives typed access to the fragment_my_events layout once it is inflated. The static inflate and
 * bind methods create the binding, the constructor stores the six views that carry ids, and five
 * bindable variables hold the state the layout reads. The setters are abstract, so each write goes
 * through the subclass, which marks the value dirty and schedules a rebind. The getters only
 * return the stored field and never start binding.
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
 * Base binding for fragment_my_events.xml: its views with ids and its variables; the setters are in the
 * concrete binding.
 */
public abstract class FragmentMyEventsBinding extends ViewDataBinding {
    /**
     * Each public view field is final and is set once in the constructor from the view under the
     * matching id, so it does not change for the life of the binding.
     */
    @NonNull
    public final android.widget.ImageButton btnAddPrivateMatch;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listMyEvents;
    @NonNull
    public final android.widget.HorizontalScrollView pnlActionsMatches;
    @NonNull
    public final android.widget.LinearLayout pnlFilters;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The bindable fields start as null, so a getter called before its setter returns null.
     */
    @Bindable
    protected java.lang.Boolean mNoResult;
    @Bindable
    protected java.lang.String mNoResultTitle;
    @Bindable
    protected java.lang.String mNoResultSubtitle;
    @Bindable
    protected java.lang.Boolean mIsPublicMatch;
    @Bindable
    protected android.view.View.OnClickListener mOnFilterListener;

    /**
     * The superclass takes _localFieldCount as the number of observable fields it will track. The
     * view arguments must come in parameter order.
     */
    protected FragmentMyEventsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageButton btnAddPrivateMatch
        , androidx.recyclerview.widget.RecyclerView listMyEvents
        , android.widget.HorizontalScrollView pnlActionsMatches
        , android.widget.LinearLayout pnlFilters
        , android.widget.ProgressBar progressBar
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAddPrivateMatch = btnAddPrivateMatch;
        this.listMyEvents = listMyEvents;
        this.pnlActionsMatches = pnlActionsMatches;
        this.pnlFilters = pnlFilters;
        this.progressBar = progressBar;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    /**
     * This setter is abstract, so the base class has no logic for marking a variable dirty or
     * requesting a rebind.
     */
    public abstract void setNoResult(@Nullable java.lang.Boolean noResult);

    @Nullable
    public java.lang.Boolean getNoResult() {
        return mNoResult;
    }

    public abstract void setNoResultTitle(@Nullable java.lang.String noResultTitle);

    @Nullable
    public java.lang.String getNoResultTitle() {
        return mNoResultTitle;
    }

    public abstract void setNoResultSubtitle(@Nullable java.lang.String noResultSubtitle);

    @Nullable
    public java.lang.String getNoResultSubtitle() {
        return mNoResultSubtitle;
    }

    public abstract void setIsPublicMatch(@Nullable java.lang.Boolean isPublicMatch);

    @Nullable
    public java.lang.Boolean getIsPublicMatch() {
        return mIsPublicMatch;
    }

    public abstract void setOnFilterListener(@Nullable android.view.View.OnClickListener onFilterListener);

    @Nullable
    public android.view.View.OnClickListener getOnFilterListener() {
        return mOnFilterListener;
    }

    /**
     * Uses the default binding component. The four-argument overload then inflates
     * fragment_my_events into root and attaches it only when attachToRoot is true.
     */
    @NonNull
    public static FragmentMyEventsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMyEventsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentMyEventsBinding>inflateInternal(inflater, com.pm.rrss.R.layout.fragment_my_events, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and does not attach, so the caller must add the returned root view
     * itself.
     */
    @NonNull
    public static FragmentMyEventsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMyEventsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentMyEventsBinding>inflateInternal(inflater, com.pm.rrss.R.layout.fragment_my_events, null, false, component);
    }

    /**
     * Wraps a view already inflated from fragment_my_events in a binding instead of inflating a
     * new tree.
     */
    public static FragmentMyEventsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMyEventsBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentMyEventsBinding)bind(component, view, com.pm.rrss.R.layout.fragment_my_events);
    }
}
