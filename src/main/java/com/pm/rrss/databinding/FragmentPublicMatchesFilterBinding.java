/*
 * Gives typed access to the fragment_public_matches_filter layout. The static inflate and bind
 * methods create the binding, the constructor stores the ten views that carry ids, and fourteen
 * bindable variables hold the values, click handlers and PublicMatchesFilterViewModel the layout
 * reads. Each setter is abstract and left to the subclass, which decides how a write is recorded
 * and rebound. Each getter returns its stored field as is.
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
 * Base binding for fragment_public_matches_filter.xml: its views with ids and its variables; the setters are in the
 * concrete binding.
 */
public abstract class FragmentPublicMatchesFilterBinding extends ViewDataBinding {
    /**
     * Like the other view fields, this one is final and assigned once in the constructor, so a
     * caller may keep the reference for the life of the binding.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listClubs;
    /**
     * tbCity and tbClub are ToggleButtons, so they keep their own checked state, which callers can
     * read through these fields.
     */
    @NonNull
    public final android.widget.ToggleButton tbCity;
    @NonNull
    public final android.widget.ToggleButton tbClub;
    @NonNull
    public final android.widget.TextView txtCategory;
    @NonNull
    public final android.widget.TextView txtCountry;
    @NonNull
    public final android.widget.TextView txtDateFrom;
    @NonNull
    public final android.widget.TextView txtDateTo;
    /**
     * txtName is the only EditText here, so it is the one field that takes typed input; the other
     * text fields are plain TextViews.
     */
    @NonNull
    public final android.widget.EditText txtName;
    @NonNull
    public final android.widget.TextView txtProvince;
    @NonNull
    public final android.widget.TextView txtState;
    /**
     * All fourteen variables start as null, so a getter called before its setter returns null.
     */
    @Bindable
    protected java.lang.Boolean mIsOnlyMine;
    /**
     * Eight of the variables are OnClickListeners, one per click handler, and each has its own
     * setter and getter pair.
     */
    @Bindable
    protected android.view.View.OnClickListener mCountryClickListener;
    @Bindable
    protected android.view.View.OnClickListener mStateClickListener;
    @Bindable
    protected java.lang.String mStateText;
    @Bindable
    protected android.view.View.OnClickListener mSelectCityClickListener;
    @Bindable
    protected java.lang.String mNoResultSubtitle;
    @Bindable
    protected android.view.View.OnClickListener mCategoryClickListener;
    @Bindable
    protected android.view.View.OnClickListener mDateFromClickListener;
    @Bindable
    protected java.lang.String mNoResultTitle;
    @Bindable
    protected java.lang.Boolean mNoResult;
    @Bindable
    protected android.view.View.OnClickListener mProvinceClickListener;
    @Bindable
    protected android.view.View.OnClickListener mDateToClickListener;
    @Bindable
    protected com.pm.rrss.viewmodels.PublicMatchesFilterViewModel mViewModel;
    @Bindable
    protected android.view.View.OnClickListener mSelectClubClickListener;

    /**
     * _localFieldCount goes to the superclass as the number of observable fields it will track.
     * The view arguments must stay in parameter order: txtCategory, txtCountry, txtDateFrom,
     * txtDateTo, txtProvince and txtState are all TextView parameters, and txtName's EditText is a
     * TextView too. A swap among them would still compile but would store the wrong view under a
     * name.
     */
    protected FragmentPublicMatchesFilterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView listClubs
        , android.widget.ToggleButton tbCity
        , android.widget.ToggleButton tbClub
        , android.widget.TextView txtCategory
        , android.widget.TextView txtCountry
        , android.widget.TextView txtDateFrom
        , android.widget.TextView txtDateTo
        , android.widget.EditText txtName
        , android.widget.TextView txtProvince
        , android.widget.TextView txtState
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listClubs = listClubs;
        this.tbCity = tbCity;
        this.tbClub = tbClub;
        this.txtCategory = txtCategory;
        this.txtCountry = txtCountry;
        this.txtDateFrom = txtDateFrom;
        this.txtDateTo = txtDateTo;
        this.txtName = txtName;
        this.txtProvince = txtProvince;
        this.txtState = txtState;
    }

    /**
     * This setter is abstract, so the base class holds no logic for marking a variable dirty or
     * requesting a rebind.
     */
    public abstract void setIsOnlyMine(@Nullable java.lang.Boolean isOnlyMine);

    @Nullable
    public java.lang.Boolean getIsOnlyMine() {
        return mIsOnlyMine;
    }

    public abstract void setCountryClickListener(@Nullable android.view.View.OnClickListener countryClickListener);

    @Nullable
    public android.view.View.OnClickListener getCountryClickListener() {
        return mCountryClickListener;
    }

    public abstract void setStateClickListener(@Nullable android.view.View.OnClickListener stateClickListener);

    @Nullable
    public android.view.View.OnClickListener getStateClickListener() {
        return mStateClickListener;
    }

    public abstract void setStateText(@Nullable java.lang.String stateText);

    @Nullable
    public java.lang.String getStateText() {
        return mStateText;
    }

    public abstract void setSelectCityClickListener(@Nullable android.view.View.OnClickListener selectCityClickListener);

    @Nullable
    public android.view.View.OnClickListener getSelectCityClickListener() {
        return mSelectCityClickListener;
    }

    public abstract void setNoResultSubtitle(@Nullable java.lang.String noResultSubtitle);

    @Nullable
    public java.lang.String getNoResultSubtitle() {
        return mNoResultSubtitle;
    }

    public abstract void setCategoryClickListener(@Nullable android.view.View.OnClickListener categoryClickListener);

    @Nullable
    public android.view.View.OnClickListener getCategoryClickListener() {
        return mCategoryClickListener;
    }

    public abstract void setDateFromClickListener(@Nullable android.view.View.OnClickListener dateFromClickListener);

    @Nullable
    public android.view.View.OnClickListener getDateFromClickListener() {
        return mDateFromClickListener;
    }

    public abstract void setNoResultTitle(@Nullable java.lang.String noResultTitle);

    @Nullable
    public java.lang.String getNoResultTitle() {
        return mNoResultTitle;
    }

    /**
     * noResult, noResultTitle and noResultSubtitle use the same names and types as in the
     * my-events binding, so the same three values can be set on either binding.
     */
    public abstract void setNoResult(@Nullable java.lang.Boolean noResult);

    @Nullable
    public java.lang.Boolean getNoResult() {
        return mNoResult;
    }

    public abstract void setProvinceClickListener(@Nullable android.view.View.OnClickListener provinceClickListener);

    @Nullable
    public android.view.View.OnClickListener getProvinceClickListener() {
        return mProvinceClickListener;
    }

    public abstract void setDateToClickListener(@Nullable android.view.View.OnClickListener dateToClickListener);

    @Nullable
    public android.view.View.OnClickListener getDateToClickListener() {
        return mDateToClickListener;
    }

    /**
     * The getter returns whatever was last set, or null before any call; it does not read anything
     * back from the views.
     */
    public abstract void setViewModel(@Nullable com.pm.rrss.viewmodels.PublicMatchesFilterViewModel viewModel);

    @Nullable
    public com.pm.rrss.viewmodels.PublicMatchesFilterViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setSelectClubClickListener(@Nullable android.view.View.OnClickListener selectClubClickListener);

    @Nullable
    public android.view.View.OnClickListener getSelectClubClickListener() {
        return mSelectClubClickListener;
    }

    /**
     * Uses the default binding component. The four-argument overload then inflates into root and
     * attaches only when attachToRoot is true.
     */
    @NonNull
    public static FragmentPublicMatchesFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPublicMatchesFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentPublicMatchesFilterBinding>inflateInternal(inflater, com.pm.rrss.R.layout.fragment_public_matches_filter, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and does not attach, so adding the root view is left to the caller.
     */
    @NonNull
    public static FragmentPublicMatchesFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes the explicit component unchanged to inflateInternal, together with the
     * fragment_public_matches_filter layout.
     */
    @NonNull
    @Deprecated
    public static FragmentPublicMatchesFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentPublicMatchesFilterBinding>inflateInternal(inflater, com.pm.rrss.R.layout.fragment_public_matches_filter, null, false, component);
    }

    /**
     * Wraps a view already inflated from fragment_public_matches_filter instead of inflating a new
     * tree.
     */
    public static FragmentPublicMatchesFilterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPublicMatchesFilterBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentPublicMatchesFilterBinding)bind(component, view, com.pm.rrss.R.layout.fragment_public_matches_filter);
    }
}
