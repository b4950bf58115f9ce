/*
 * Gives typed access to the player-picker layout for a match: nine views with ids and three
 * bindable values, an EventsListViewModel, a search hint and an isSearchingPM flag. Instances come
 * from the static inflate and bind factories. ActivityPlayersPublicPrivateMatchBindingImpl
 * overrides the abstract setters and turns the hint and the flag into view changes. The getters
 * return the last stored value, or null before any is set.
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
 * Base binding for activity_players_public_private_match.xml: its views with ids and its variables; the setters are in the
 * concrete binding.
 */
public abstract class ActivityPlayersPublicPrivateMatchBinding extends ViewDataBinding {
    /**
     * A public final view handle, assigned once in the constructor, like every view field below.
     */
    @NonNull
    public final android.widget.ProgressBar activityContact;
    @NonNull
    public final android.widget.ProgressBar activityPlayers;
    @NonNull
    public final android.widget.ProgressBar activitySuggestions;
    @NonNull
    public final android.widget.EditText etSearch;
    @NonNull
    public final android.widget.ImageButton ibBack;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listContacts;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listPlayers;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listSuggestion;
    @NonNull
    public final android.widget.TextView tvToolbarTitle;
    /**
     * getViewModel returns whatever setViewModel last stored; the subclass's executeBindings reads
     * no member of it.
     */
    @Bindable
    protected com.pm.rrss.viewmodels.EventsListViewModel mViewModel;
    @Bindable
    protected java.lang.String mSearchHint;
    /**
     * A boxed Boolean that may be null; the subclass unboxes null as false, which shows the panel
     * at slot 2 and hides the result list.
     */
    @Bindable
    protected java.lang.Boolean mIsSearchingPM;

    /**
     * Views arrive in alphabetical order of their names, not layout order; the subclass feeds each
     * one from its own bindings slot, so any reordering here must be matched there.
     */
    protected ActivityPlayersPublicPrivateMatchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ProgressBar activityContact
        , android.widget.ProgressBar activityPlayers
        , android.widget.ProgressBar activitySuggestions
        , android.widget.EditText etSearch
        , android.widget.ImageButton ibBack
        , androidx.recyclerview.widget.RecyclerView listContacts
        , androidx.recyclerview.widget.RecyclerView listPlayers
        , androidx.recyclerview.widget.RecyclerView listSuggestion
        , android.widget.TextView tvToolbarTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityContact = activityContact;
        this.activityPlayers = activityPlayers;
        this.activitySuggestions = activitySuggestions;
        this.etSearch = etSearch;
        this.ibBack = ibBack;
        this.listContacts = listContacts;
        this.listPlayers = listPlayers;
        this.listSuggestion = listSuggestion;
        this.tvToolbarTitle = tvToolbarTitle;
    }

    public abstract void setViewModel(@Nullable com.pm.rrss.viewmodels.EventsListViewModel viewModel);

    @Nullable
    public com.pm.rrss.viewmodels.EventsListViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setSearchHint(@Nullable java.lang.String searchHint);

    @Nullable
    public java.lang.String getSearchHint() {
        return mSearchHint;
    }

    public abstract void setIsSearchingPM(@Nullable java.lang.Boolean isSearchingPM);

    @Nullable
    public java.lang.Boolean getIsSearchingPM() {
        return mIsSearchingPM;
    }

    @NonNull
    public static ActivityPlayersPublicPrivateMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, so this overload and the deprecated one behave
        // the same unless a process-wide component has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPlayersPublicPrivateMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_players_public_private_match under root; with attachToRoot true the
        // view is also added to root.
        return ViewDataBinding.<ActivityPlayersPublicPrivateMatchBinding>inflateInternal(inflater, com.pm.rrss.R.layout.activity_players_public_private_match, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPlayersPublicPrivateMatchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPlayersPublicPrivateMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and attachToRoot false leave the root detached, for the caller to place.
        return ViewDataBinding.<ActivityPlayersPublicPrivateMatchBinding>inflateInternal(inflater, com.pm.rrss.R.layout.activity_players_public_private_match, null, false, component);
    }

    public static ActivityPlayersPublicPrivateMatchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPlayersPublicPrivateMatchBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding built for this layout id, so the view should be the root of that
        // layout.
        return (ActivityPlayersPublicPrivateMatchBinding)bind(component, view, com.pm.rrss.R.layout.activity_players_public_private_match);
    }
}
