/*
 * Declares the typed binding for the booking preferences layout. It holds public references to the
 * layout's thirteen views with ids and five variables: two spinner selection listeners, an array
 * of prices, a toggle-group checked listener and a BookingViewModel. Callers reach widgets such as
 * the spinners, switch, range slider and toggle group through these fields. The variables are set
 * through abstract setters left to a subclass, and the getters return whatever was last stored.
 * The static inflate and bind methods create or attach the binding for
 * fragment_booking_preferences.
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
 * Base binding for fragment_booking_preferences.xml: its views with ids and its variables; the setters are in the
 * concrete binding.
 */
public abstract class FragmentBookingPreferencesBinding extends ViewDataBinding {
    /**
     * Each view field is final and set once in the constructor, so it refers to the same widget
     * for the life of the binding.
     */
    @NonNull
    public final com.google.android.material.button.MaterialButton btn1h;
    @NonNull
    public final com.google.android.material.button.MaterialButton btn1hm;
    @NonNull
    public final com.google.android.material.button.MaterialButton btn2h;
    @NonNull
    public final com.google.android.material.button.MaterialButton btn2hm;
    @NonNull
    public final com.google.android.material.button.MaterialButton btn3h;
    @NonNull
    public final androidx.appcompat.widget.AppCompatSpinner courtList;
    @NonNull
    public final androidx.appcompat.widget.AppCompatSpinner coverList;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat fragmentNewReservationFiltersTbTimeAny;
    @NonNull
    public final android.widget.TextView lblMaxPrice;
    @NonNull
    public final android.widget.TextView lblMinPrice;
    @NonNull
    public final android.widget.LinearLayout pnlFlexTime;
    @NonNull
    public final com.google.android.material.slider.RangeSlider priceRangeSlider;
    @NonNull
    public final com.google.android.material.button.MaterialButtonToggleGroup togleGroup;
    /**
     * Both spinner listeners are AdapterView.OnItemSelectedListener, so they report selection
     * changes with a position and id, not plain clicks. Each stays null until its setter runs.
     */
    @Bindable
    protected android.widget.AdapterView.OnItemSelectedListener mCourtOnClick;
    @Bindable
    protected android.widget.AdapterView.OnItemSelectedListener mCoverOnClick;
    /**
     * The elements are boxed Floats, so individual entries may be null. The array itself is null
     * until setPrices runs.
     */
    @Bindable
    protected java.lang.Float[] mPrices;
    /**
     * The toggle group calls this listener with the group, the button id and whether that button
     * became checked.
     */
    @Bindable
    protected com.google.android.material.button.MaterialButtonToggleGroup.OnButtonCheckedListener mChangeDurationListener;
    /**
     * Null until setViewModel runs; this class only stores and returns it.
     */
    @Bindable
    protected com.zalletor.zalletor.v2.ui.booking.BookingViewModel mViewModel;

    /**
     * Takes each view with an id found in the inflated layout and keeps it in the matching final
     * field. _localFieldCount goes to ViewDataBinding unchanged.
     */
    protected FragmentBookingPreferencesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton btn1h
        , com.google.android.material.button.MaterialButton btn1hm
        , com.google.android.material.button.MaterialButton btn2h
        , com.google.android.material.button.MaterialButton btn2hm
        , com.google.android.material.button.MaterialButton btn3h
        , androidx.appcompat.widget.AppCompatSpinner courtList
        , androidx.appcompat.widget.AppCompatSpinner coverList
        , androidx.appcompat.widget.SwitchCompat fragmentNewReservationFiltersTbTimeAny
        , android.widget.TextView lblMaxPrice
        , android.widget.TextView lblMinPrice
        , android.widget.LinearLayout pnlFlexTime
        , com.google.android.material.slider.RangeSlider priceRangeSlider
        , com.google.android.material.button.MaterialButtonToggleGroup togleGroup
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btn1h = btn1h;
        this.btn1hm = btn1hm;
        this.btn2h = btn2h;
        this.btn2hm = btn2hm;
        this.btn3h = btn3h;
        this.courtList = courtList;
        this.coverList = coverList;
        this.fragmentNewReservationFiltersTbTimeAny = fragmentNewReservationFiltersTbTimeAny;
        this.lblMaxPrice = lblMaxPrice;
        this.lblMinPrice = lblMinPrice;
        this.pnlFlexTime = pnlFlexTime;
        this.priceRangeSlider = priceRangeSlider;
        this.togleGroup = togleGroup;
    }

    public abstract void setCourtOnClick(@Nullable android.widget.AdapterView.OnItemSelectedListener courtOnClick);

    @Nullable
    public android.widget.AdapterView.OnItemSelectedListener getCourtOnClick() {
        return mCourtOnClick;
    }

    public abstract void setCoverOnClick(@Nullable android.widget.AdapterView.OnItemSelectedListener coverOnClick);

    @Nullable
    public android.widget.AdapterView.OnItemSelectedListener getCoverOnClick() {
        return mCoverOnClick;
    }

    public abstract void setPrices(@Nullable java.lang.Float[] prices);

    @Nullable
    public java.lang.Float[] getPrices() {
        // Returns the stored array itself, not a copy, so writes to it change what the binding
        // holds.
        return mPrices;
    }

    public abstract void setChangeDurationListener(@Nullable com.google.android.material.button.MaterialButtonToggleGroup.OnButtonCheckedListener changeDurationListener);

    @Nullable
    public com.google.android.material.button.MaterialButtonToggleGroup.OnButtonCheckedListener getChangeDurationListener() {
        return mChangeDurationListener;
    }

    public abstract void setViewModel(@Nullable com.zalletor.zalletor.v2.ui.booking.BookingViewModel viewModel);

    @Nullable
    public com.zalletor.zalletor.v2.ui.booking.BookingViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentBookingPreferencesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBookingPreferencesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_booking_preferences and attaches it to root only when
        // attachToRoot is true.
        return ViewDataBinding.<FragmentBookingPreferencesBinding>inflateInternal(inflater, com.zalletor.zalletor.R.layout.fragment_booking_preferences, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentBookingPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBookingPreferencesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent container is given, so the layout params declared on the root in XML are not
        // applied.
        return ViewDataBinding.<FragmentBookingPreferencesBinding>inflateInternal(inflater, com.zalletor.zalletor.R.layout.fragment_booking_preferences, null, false, component);
    }

    public static FragmentBookingPreferencesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBookingPreferencesBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to a view already inflated from this layout rather than creating new views.
        return (FragmentBookingPreferencesBinding)bind(component, view, com.zalletor.zalletor.R.layout.fragment_booking_preferences);
    }
}
