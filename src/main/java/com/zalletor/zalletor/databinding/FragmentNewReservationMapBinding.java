/*
 * Declares the map reservation screen's nine views with ids and its bindable state, which is six
 * click listeners, a slider touch listener and a BookingViewModel, together with static factories
 * for the fragment_new_reservation_map layout. A subclass hands all nine views to the constructor
 * in a fixed order, and they are stored once as final fields. Every abstract setter has a getter
 * that returns the matching protected field, so the getters reflect only what was last stored. The
 * overloads without a component pass DataBindingUtil's default component on to the deprecated
 * overloads that call ViewDataBinding.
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
 * Base binding for fragment_new_reservation_map.xml: its views with ids and its variables; the setters are in the
 * concrete binding.
 */
public abstract class FragmentNewReservationMapBinding extends ViewDataBinding {
    /**
     * The four image views are typed as ImageView, so callers can set images or listeners on them
     * directly, without a lookup or a cast.
     */
    @NonNull
    public final android.widget.ImageView imgArrow;
    @NonNull
    public final android.widget.ImageView imgArrowLoc;
    @NonNull
    public final android.widget.ImageView imgSearch;
    @NonNull
    public final android.widget.ImageView imgSearchLoc;
    /**
     * Typed as ProgressBar, so callers can change its visibility or progress directly.
     */
    @NonNull
    public final android.widget.ProgressBar progressBar;
    /**
     * Exposed as a Material Slider, so code can read its value or attach listeners without a cast.
     */
    @NonNull
    public final com.google.android.material.slider.Slider radiusSlider;
    /**
     * The RecyclerView is final, so an adapter set on it stays with this binding's view for as
     * long as the binding exists.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvClubs;
    /**
     * The AppCompat text and edit views are final, and each read returns the same instance that
     * was found at binding time.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvRange;
    /**
     * Typed as AppCompatEditText, so the address the user types can be read from this field
     * directly.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText txtAddress;
    /**
     * The six OnClickListener fields have no defaults; each is null until its setter runs.
     */
    @Bindable
    protected android.view.View.OnClickListener mMyClubsClick;
    @Bindable
    protected android.view.View.OnClickListener mLocationClick;
    @Bindable
    protected android.view.View.OnClickListener mShowClubPanelClick;
    @Bindable
    protected android.view.View.OnClickListener mNearClick;
    /**
     * Its type is Slider.OnSliderTouchListener, not OnClickListener, so a click listener cannot be
     * stored here.
     */
    @Bindable
    protected com.google.android.material.slider.Slider.OnSliderTouchListener mOnSliderTouchListener;
    @Bindable
    protected android.view.View.OnClickListener mShowLocationPanelClick;
    @Bindable
    protected android.view.View.OnClickListener mGoToAddressClick;
    /**
     * Holds whatever was passed to setViewModel, and is null before the first call.
     */
    @Bindable
    protected com.zalletor.zalletor.v2.ui.booking.BookingViewModel mViewModel;

    /**
     * The parameter order is fixed, and a subclass must pass the views in exactly this order, or
     * fields of the same type end up holding each other's views.
     */
    protected FragmentNewReservationMapBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imgArrow
        , android.widget.ImageView imgArrowLoc
        , android.widget.ImageView imgSearch
        , android.widget.ImageView imgSearchLoc
        , android.widget.ProgressBar progressBar
        , com.google.android.material.slider.Slider radiusSlider
        , androidx.recyclerview.widget.RecyclerView rvClubs
        , androidx.appcompat.widget.AppCompatTextView tvRange
        , androidx.appcompat.widget.AppCompatEditText txtAddress
    ) {
        // _localFieldCount is passed to ViewDataBinding before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.imgArrow = imgArrow;
        this.imgArrowLoc = imgArrowLoc;
        this.imgSearch = imgSearch;
        this.imgSearchLoc = imgSearchLoc;
        this.progressBar = progressBar;
        this.radiusSlider = radiusSlider;
        this.rvClubs = rvClubs;
        this.tvRange = tvRange;
        this.txtAddress = txtAddress;
    }

    /**
     * A subclass must implement all eight setters, and its getter returns only what was last
     * written to the field.
     */
    public abstract void setMyClubsClick(@Nullable android.view.View.OnClickListener myClubsClick);

    @Nullable
    public android.view.View.OnClickListener getMyClubsClick() {
        return mMyClubsClick;
    }

    public abstract void setLocationClick(@Nullable android.view.View.OnClickListener locationClick);

    @Nullable
    public android.view.View.OnClickListener getLocationClick() {
        return mLocationClick;
    }

    public abstract void setShowClubPanelClick(@Nullable android.view.View.OnClickListener showClubPanelClick);

    @Nullable
    public android.view.View.OnClickListener getShowClubPanelClick() {
        return mShowClubPanelClick;
    }

    public abstract void setNearClick(@Nullable android.view.View.OnClickListener nearClick);

    @Nullable
    public android.view.View.OnClickListener getNearClick() {
        return mNearClick;
    }

    /**
     * The setter accepts null, which leaves the field empty for getOnSliderTouchListener to
     * return.
     */
    public abstract void setOnSliderTouchListener(@Nullable com.google.android.material.slider.Slider.OnSliderTouchListener onSliderTouchListener);

    @Nullable
    public com.google.android.material.slider.Slider.OnSliderTouchListener getOnSliderTouchListener() {
        return mOnSliderTouchListener;
    }

    public abstract void setShowLocationPanelClick(@Nullable android.view.View.OnClickListener showLocationPanelClick);

    @Nullable
    public android.view.View.OnClickListener getShowLocationPanelClick() {
        return mShowLocationPanelClick;
    }

    public abstract void setGoToAddressClick(@Nullable android.view.View.OnClickListener goToAddressClick);

    @Nullable
    public android.view.View.OnClickListener getGoToAddressClick() {
        return mGoToAddressClick;
    }

    public abstract void setViewModel(@Nullable com.zalletor.zalletor.v2.ui.booking.BookingViewModel viewModel);

    @Nullable
    public com.zalletor.zalletor.v2.ui.booking.BookingViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentNewReservationMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentNewReservationMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Uses the fragment_new_reservation_map layout id; with attachToRoot false, root only
        // gives the layout parameters.
        return ViewDataBinding.<FragmentNewReservationMapBinding>inflateInternal(inflater, com.zalletor.zalletor.R.layout.fragment_new_reservation_map, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentNewReservationMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentNewReservationMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the caller must attach the returned root view.
        return ViewDataBinding.<FragmentNewReservationMapBinding>inflateInternal(inflater, com.zalletor.zalletor.R.layout.fragment_new_reservation_map, null, false, component);
    }

    public static FragmentNewReservationMapBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentNewReservationMapBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view came from fragment_new_reservation_map, because that
        // layout id selects the binding.
        return (FragmentNewReservationMapBinding)bind(component, view, com.zalletor.zalletor.R.layout.fragment_new_reservation_map);
    }
}
