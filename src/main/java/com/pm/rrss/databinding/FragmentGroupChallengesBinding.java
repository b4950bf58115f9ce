/*
 * Holds the views of the group-challenges layout as public final fields: the action buttons, the
 * filter panel, the progress bar, the swipe-refresh container and the list. It also holds three
 * bindable values for the empty-result panel. Those values sit in protected fields that the
 * getters read. Their setters are abstract, so the concrete binding can mark its dirty bits and
 * request a rebind whenever a value changes. Static inflate and bind overloads create the binding
 * for this layout or attach it to a view, using DataBindingUtil's default component when none is
 * given.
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
 * Base binding for fragment_group_challenges.xml: its views with ids and its variables; the setters are in the
 * concrete binding.
 */
public abstract class FragmentGroupChallengesBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView btnAddMatch;
    @NonNull
    public final android.widget.LinearLayout btnFiltrar;
    @NonNull
    public final android.widget.LinearLayout btnRanking;
    @NonNull
    public final android.widget.LinearLayout btnReglamento;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listChallenges;
    @NonNull
    public final android.widget.HorizontalScrollView pnlActions;
    @NonNull
    public final android.widget.LinearLayout pnlFilters;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayoutChallenge;
    /**
     * This is nullable. The concrete binding treats null as false when it sets the panel's
     * visibility.
     */
    @Bindable
    protected java.lang.Boolean mNoResult;
    /**
     * This stays null until the setter runs.
     */
    @Bindable
    protected java.lang.String mNoResultTitle;
    @Bindable
    protected java.lang.String mNoResultSubtitle;

    /**
     * The view parameters follow this order, not slot order, so the concrete class must pass each
     * view in the matching position or its cast fails.
     */
    protected FragmentGroupChallengesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView btnAddMatch
        , android.widget.LinearLayout btnFiltrar
        , android.widget.LinearLayout btnRanking
        , android.widget.LinearLayout btnReglamento
        , androidx.recyclerview.widget.RecyclerView listChallenges
        , android.widget.HorizontalScrollView pnlActions
        , android.widget.LinearLayout pnlFilters
        , android.widget.ProgressBar progressBar
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayoutChallenge
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAddMatch = btnAddMatch;
        this.btnFiltrar = btnFiltrar;
        this.btnRanking = btnRanking;
        this.btnReglamento = btnReglamento;
        this.listChallenges = listChallenges;
        this.pnlActions = pnlActions;
        this.pnlFilters = pnlFilters;
        this.progressBar = progressBar;
        this.swipeRefreshLayoutChallenge = swipeRefreshLayoutChallenge;
    }

    /**
     * Writing mNoResult directly would skip the dirty bit and the rebind, so changes must go
     * through this setter.
     */
    public abstract void setNoResult(@Nullable java.lang.Boolean noResult);

    /**
     * Returns the last value stored, or null if nothing has been set.
     */
    @Nullable
    public java.lang.Boolean getNoResult() {
        return mNoResult;
    }

    /**
     * The title goes into the empty panel's first text view on the next binding pass.
     */
    public abstract void setNoResultTitle(@Nullable java.lang.String noResultTitle);

    @Nullable
    public java.lang.String getNoResultTitle() {
        return mNoResultTitle;
    }

    /**
     * The subtitle goes into the empty panel's second text view on the next binding pass.
     */
    public abstract void setNoResultSubtitle(@Nullable java.lang.String noResultSubtitle);

    @Nullable
    public java.lang.String getNoResultSubtitle() {
        return mNoResultSubtitle;
    }

    @NonNull
    public static FragmentGroupChallengesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentGroupChallengesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If attachToRoot is true, the inflated view is added to root at once.
        return ViewDataBinding.<FragmentGroupChallengesBinding>inflateInternal(inflater, com.pm.rrss.R.layout.fragment_group_challenges, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentGroupChallengesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentGroupChallengesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the caller must attach the returned root view itself.
        return ViewDataBinding.<FragmentGroupChallengesBinding>inflateInternal(inflater, com.pm.rrss.R.layout.fragment_group_challenges, null, false, component);
    }

    public static FragmentGroupChallengesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentGroupChallengesBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id passed here has to match the layout the view was inflated from, or the
        // cast fails.
        return (FragmentGroupChallengesBinding)bind(component, view, com.pm.rrss.R.layout.fragment_group_challenges);
    }
}
