/*
 * Holds the views of the group-matches layout as public final fields: the add, filter and ranking
 * controls, the filter panel, the progress bar, the swipe-refresh container and the list. It also
 * holds three bindable values that drive the empty-result panel. The getters read protected
 * fields, and the setters are abstract, so the concrete binding can turn each change into a dirty
 * bit and a rebind request. Static inflate and bind overloads create the binding for this layout
 * or attach it to a view, using DataBindingUtil's default component when none is given.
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
 * Base binding for fragment_group_matches.xml: its views with ids and its variables; the setters are in the
 * concrete binding.
 */
public abstract class FragmentGroupMatchesBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView btnAddMatch;
    @NonNull
    public final android.widget.TextView btnFiltrar;
    @NonNull
    public final android.widget.LinearLayout btnRanking;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listMatchs;
    @NonNull
    public final android.widget.HorizontalScrollView pnlActionsMatches;
    @NonNull
    public final android.widget.LinearLayout pnlFilters;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    /**
     * This is nullable. The concrete binding unboxes null as false, which hides the panel.
     */
    @Bindable
    protected java.lang.Boolean mNoResult;
    /**
     * This is null until set, and nothing here gives it a default text.
     */
    @Bindable
    protected java.lang.String mNoResultTitle;
    @Bindable
    protected java.lang.String mNoResultSubtitle;

    /**
     * The view parameters are in this order, and the concrete class passes each slot's view in the
     * matching position.
     */
    protected FragmentGroupMatchesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView btnAddMatch
        , android.widget.TextView btnFiltrar
        , android.widget.LinearLayout btnRanking
        , androidx.recyclerview.widget.RecyclerView listMatchs
        , android.widget.HorizontalScrollView pnlActionsMatches
        , android.widget.LinearLayout pnlFilters
        , android.widget.ProgressBar progressBar
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAddMatch = btnAddMatch;
        this.btnFiltrar = btnFiltrar;
        this.btnRanking = btnRanking;
        this.listMatchs = listMatchs;
        this.pnlActionsMatches = pnlActionsMatches;
        this.pnlFilters = pnlFilters;
        this.progressBar = progressBar;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    /**
     * A change only reaches the views through this setter, which marks the dirty bit and requests
     * a pass.
     */
    public abstract void setNoResult(@Nullable java.lang.Boolean noResult);

    /**
     * Returns the stored value as is, or null before any call to the setter.
     */
    @Nullable
    public java.lang.Boolean getNoResult() {
        return mNoResult;
    }

    /**
     * The title goes into the panel's first text view on the next binding pass.
     */
    public abstract void setNoResultTitle(@Nullable java.lang.String noResultTitle);

    @Nullable
    public java.lang.String getNoResultTitle() {
        return mNoResultTitle;
    }

    /**
     * The subtitle goes into the panel's second text view on the next binding pass.
     */
    public abstract void setNoResultSubtitle(@Nullable java.lang.String noResultSubtitle);

    @Nullable
    public java.lang.String getNoResultSubtitle() {
        return mNoResultSubtitle;
    }

    @NonNull
    public static FragmentGroupMatchesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentGroupMatchesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If attachToRoot is false, root only supplies layout params.
        return ViewDataBinding.<FragmentGroupMatchesBinding>inflateInternal(inflater, com.pm.rrss.R.layout.fragment_group_matches, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentGroupMatchesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentGroupMatchesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The view is returned without a parent, so the caller must add it to a container.
        return ViewDataBinding.<FragmentGroupMatchesBinding>inflateInternal(inflater, com.pm.rrss.R.layout.fragment_group_matches, null, false, component);
    }

    public static FragmentGroupMatchesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentGroupMatchesBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from fragment_group_matches.
        return (FragmentGroupMatchesBinding)bind(component, view, com.pm.rrss.R.layout.fragment_group_matches);
    }
}
