/*
 * Declares the binding type for the fragment_new_reservation_dates layout: final fields for its
 * id-bearing views, the bound variables with their getters, and abstract setters that a subclass
 * implements. The static inflate and bind methods create an instance from the layout resource or
 * from a view that is already inflated. The constructor only stores the views, and updating views
 * from the variables is left to the subclass.
 */
package com.zalletor.zalletor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalletor.zalletor.R;

public abstract class FragmentNewReservationDatesBinding extends ViewDataBinding {
    /**
     * These are the views reached by id; each is assigned once in the constructor and never
     * changes afterwards.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView courtList;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView courtListDates;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView courtListTime;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imvClubImg;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView lblHourAvailable;
    @NonNull
    public final android.widget.LinearLayout lyContent;
    @NonNull
    public final android.widget.FrameLayout lyTopBar;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat lyWeather;
    @NonNull
    public final androidx.constraintlayout.motion.widget.MotionLayout rootView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvWeather;
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView2;
    /**
     * The bound variables are written by the subclass's setters; the getters below return them as
     * stored, including null.
     */
    @Bindable
    protected android.view.View.OnClickListener mBackClick;
    @Bindable
    protected android.view.View.OnClickListener mEmailClick;
    @Bindable
    protected android.view.View.OnClickListener mFavouriteClick;
    /**
     * This is a boxed Boolean, so null is a separate state from false and is returned as is by
     * getNoTime.
     */
    @Bindable
    protected java.lang.Boolean mNoTime;
    @Bindable
    protected android.view.View.OnClickListener mPhoneClick;
    @Bindable
    protected com.zalletor.zalletor.v2.ui.booking.BookingViewModel mViewModel;
    @Bindable
    protected android.view.View.OnClickListener mWebClick;

    protected FragmentNewReservationDatesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView courtList
        , androidx.recyclerview.widget.RecyclerView courtListDates
        , androidx.recyclerview.widget.RecyclerView courtListTime
        , androidx.appcompat.widget.AppCompatImageView imvClubImg
        , androidx.appcompat.widget.AppCompatTextView lblHourAvailable
        , android.widget.LinearLayout lyContent
        , android.widget.FrameLayout lyTopBar
        , androidx.appcompat.widget.LinearLayoutCompat lyWeather
        , androidx.constraintlayout.motion.widget.MotionLayout rootView
        , androidx.recyclerview.widget.RecyclerView rvWeather
        , androidx.core.widget.NestedScrollView scrollView2
    ) {
        // _localFieldCount sets how many observable slots the base class keeps for this binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.courtList = courtList;
        this.courtListDates = courtListDates;
        this.courtListTime = courtListTime;
        this.imvClubImg = imvClubImg;
        this.lblHourAvailable = lblHourAvailable;
        this.lyContent = lyContent;
        this.lyTopBar = lyTopBar;
        this.lyWeather = lyWeather;
        this.rootView = rootView;
        this.rvWeather = rvWeather;
        this.scrollView2 = scrollView2;
    }
    /**
     * Each variable has an abstract setter and a concrete getter, so writes must go through the
     * subclass, while reads come straight from the stored field.
     */
    public abstract void setViewModel(@Nullable com.zalletor.zalletor.v2.ui.booking.BookingViewModel ViewModel);
    @Nullable
    public com.zalletor.zalletor.v2.ui.booking.BookingViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setBackClick(@Nullable android.view.View.OnClickListener BackClick);
    @Nullable
    public android.view.View.OnClickListener getBackClick() {
        return mBackClick;
    }
    public abstract void setEmailClick(@Nullable android.view.View.OnClickListener EmailClick);
    @Nullable
    public android.view.View.OnClickListener getEmailClick() {
        return mEmailClick;
    }
    public abstract void setPhoneClick(@Nullable android.view.View.OnClickListener PhoneClick);
    @Nullable
    public android.view.View.OnClickListener getPhoneClick() {
        return mPhoneClick;
    }
    public abstract void setWebClick(@Nullable android.view.View.OnClickListener WebClick);
    @Nullable
    public android.view.View.OnClickListener getWebClick() {
        return mWebClick;
    }
    public abstract void setFavouriteClick(@Nullable android.view.View.OnClickListener FavouriteClick);
    @Nullable
    public android.view.View.OnClickListener getFavouriteClick() {
        return mFavouriteClick;
    }
    public abstract void setNoTime(@Nullable java.lang.Boolean NoTime);
    @Nullable
    public java.lang.Boolean getNoTime() {
        return mNoTime;
    }
    @NonNull
    public static FragmentNewReservationDatesBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNewReservationDatesBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_new_reservation_dates and returns its binding, which
        // is cast to this type.
        return androidx.databinding.ViewDataBinding.<FragmentNewReservationDatesBinding>inflateInternal(inflater, R.layout.fragment_new_reservation_dates, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentNewReservationDatesBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // With no parent, the layout is inflated with a null root and not attached, as the
        // overload below shows.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNewReservationDatesBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentNewReservationDatesBinding>inflateInternal(inflater, R.layout.fragment_new_reservation_dates, null, false, component);
    }
    /**
     * Binds a view already inflated from this layout, using the default component.
     */
    public static FragmentNewReservationDatesBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentNewReservationDatesBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The result of the base bind for this layout id is cast to this type, so the view passed
        // in must come from fragment_new_reservation_dates.
        return (FragmentNewReservationDatesBinding)bind(component, view, R.layout.fragment_new_reservation_dates);
    }
}
