/*
 * Declares the clubs screen's four views with ids and its bindable state, which is six click
 * listeners, a searching flag and a BookingViewModel, together with static factories for the
 * fragment_new_reservation_clubs layout. A subclass passes the views to the constructor once, and
 * it must implement every setter. Each getter only returns the matching protected field as last
 * stored, so a value set through a setter can be read back here. The inflate and bind overloads
 * without a component pass DataBindingUtil's default component to the deprecated overloads, which
 * call ViewDataBinding with this layout's id.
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
 * Base binding for fragment_new_reservation_clubs.xml: its views with ids and its variables; the setters are in the
 * concrete binding.
 */
public abstract class FragmentNewReservationClubsBinding extends ViewDataBinding {
    /**
     * The four view fields are final and assigned only in the constructor, in the order of its
     * parameters, so a subclass must pass them in that same order.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView clubsList;
    @NonNull
    public final android.widget.LinearLayout pnlFilters;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    /**
     * Held as its own SkeletonLayout type rather than a plain View, so callers can use its methods
     * without a cast.
     */
    @NonNull
    public final com.faltenreich.skeletonlayout.SkeletonLayout skeleton;
    /**
     * None of the listener fields has a default; each stays null until its setter runs, and its
     * getter returns null until then.
     */
    @Bindable
    protected android.view.View.OnClickListener mTomorrowClick;
    @Bindable
    protected android.view.View.OnClickListener mTodayClick;
    @Bindable
    protected android.view.View.OnClickListener mDateClick;
    @Bindable
    protected android.view.View.OnClickListener mOnSportClick;
    @Bindable
    protected android.view.View.OnClickListener mSelLocationClick;
    /**
     * A primitive boolean, so it starts false and getIsSearching can never return null.
     */
    @Bindable
    protected boolean mIsSearching;
    @Bindable
    protected android.view.View.OnClickListener mTimeClick;
    /**
     * Holds only the reference passed to setViewModel; it is null before that call.
     */
    @Bindable
    protected com.zalletor.zalletor.v2.ui.booking.BookingViewModel mViewModel;

    /**
     * _localFieldCount goes to ViewDataBinding, and the four views that follow are stored as they
     * are given.
     */
    protected FragmentNewReservationClubsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView clubsList
        , android.widget.LinearLayout pnlFilters
        , android.widget.ProgressBar progressBar
        , com.faltenreich.skeletonlayout.SkeletonLayout skeleton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clubsList = clubsList;
        this.pnlFilters = pnlFilters;
        this.progressBar = progressBar;
        this.skeleton = skeleton;
    }

    /**
     * Each abstract setter pairs with the protected field of the same name; if an implementation
     * does not write the field, the getter keeps returning the old value.
     */
    public abstract void setTomorrowClick(@Nullable android.view.View.OnClickListener tomorrowClick);

    @Nullable
    public android.view.View.OnClickListener getTomorrowClick() {
        return mTomorrowClick;
    }

    public abstract void setTodayClick(@Nullable android.view.View.OnClickListener todayClick);

    @Nullable
    public android.view.View.OnClickListener getTodayClick() {
        return mTodayClick;
    }

    public abstract void setDateClick(@Nullable android.view.View.OnClickListener dateClick);

    @Nullable
    public android.view.View.OnClickListener getDateClick() {
        return mDateClick;
    }

    public abstract void setOnSportClick(@Nullable android.view.View.OnClickListener onSportClick);

    @Nullable
    public android.view.View.OnClickListener getOnSportClick() {
        return mOnSportClick;
    }

    public abstract void setSelLocationClick(@Nullable android.view.View.OnClickListener selLocationClick);

    @Nullable
    public android.view.View.OnClickListener getSelLocationClick() {
        return mSelLocationClick;
    }

    public abstract void setIsSearching(boolean isSearching);

    /**
     * Returns false until setIsSearching stores true.
     */
    public boolean getIsSearching() {
        return mIsSearching;
    }

    public abstract void setTimeClick(@Nullable android.view.View.OnClickListener timeClick);

    @Nullable
    public android.view.View.OnClickListener getTimeClick() {
        return mTimeClick;
    }

    public abstract void setViewModel(@Nullable com.zalletor.zalletor.v2.ui.booking.BookingViewModel viewModel);

    /**
     * Returns the same BookingViewModel instance that was passed in, or null if none has been set.
     */
    @Nullable
    public com.zalletor.zalletor.v2.ui.booking.BookingViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentNewReservationClubsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentNewReservationClubsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters, and the caller must add
        // the view itself.
        return ViewDataBinding.<FragmentNewReservationClubsBinding>inflateInternal(inflater, com.zalletor.zalletor.R.layout.fragment_new_reservation_clubs, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentNewReservationClubsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentNewReservationClubsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root view carries no layout parameters from a container.
        return ViewDataBinding.<FragmentNewReservationClubsBinding>inflateInternal(inflater, com.zalletor.zalletor.R.layout.fragment_new_reservation_clubs, null, false, component);
    }

    public static FragmentNewReservationClubsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentNewReservationClubsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only for a view inflated from fragment_new_reservation_clubs, since
        // that layout id selects the binding.
        return (FragmentNewReservationClubsBinding)bind(component, view, com.zalletor.zalletor.R.layout.fragment_new_reservation_clubs);
    }
}
