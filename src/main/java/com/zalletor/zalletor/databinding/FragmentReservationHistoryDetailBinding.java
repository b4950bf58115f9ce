/*
 * Declares the reservation detail screen's nineteen views with ids and its eighteen bindable
 * values, which are six click listeners, nine strings, two drawables and a BookingViewModel. It
 * also provides static factories for the fragment_reservation_history_detail layout. A subclass
 * passes every view once to the constructor, in a fixed order, and they are stored as final
 * fields. Each bindable value has an abstract setter and a getter that returns the protected field
 * as last stored, so every value is null until its setter runs. The factories without a component
 * pass DataBindingUtil's default component on to deprecated overloads that do the work through
 * ViewDataBinding.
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
 * Base binding for fragment_reservation_history_detail.xml: its views with ids and its variables; the setters are in the
 * concrete binding.
 */
public abstract class FragmentReservationHistoryDetailBinding extends ViewDataBinding {
    /**
     * All nineteen view fields are final and set only in the constructor, so each read returns the
     * view that was found at binding time.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imvClubImg;
    @NonNull
    public final android.widget.TextView lblAutomatic;
    @NonNull
    public final android.widget.TextView lblAutomaticEx;
    /**
     * A RecyclerView, so it needs an adapter and a layout manager set through this field before
     * any rows appear.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listProducts;
    /**
     * The two LinearLayout fields are typed as LinearLayout rather than View, so callers can
     * change their children or orientation without a cast.
     */
    @NonNull
    public final android.widget.LinearLayout lyContent;
    /**
     * A binding object, not a View: the included row's own views and variables are reached through
     * it, and its view comes from getRoot().
     */
    @NonNull
    public final com.zalletor.zalletor.databinding.RowMatchBookingBinding pnlMatch;
    @NonNull
    public final android.widget.LinearLayout pnlSwitch;
    /**
     * A field named rootView, typed as ConstraintLayout, which holds the view with that id as it
     * was passed to the constructor.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvClubAddress;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvClubName;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvCourtName;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvCourtType;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvDuration;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvEndDate;
    /**
     * Like the other AppCompatTextView fields, it is exposed so text or visibility can be set from
     * code without a lookup.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvNoGroupAccess;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvParcialPayment;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvReservationDate;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvReservationPrice;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvStartDate;
    /**
     * The six OnClickListener fields have no default; each getter returns null until its setter
     * stores a listener.
     */
    @Bindable
    protected android.view.View.OnClickListener mCreateMatchClick;
    /**
     * The four player-name strings, two per team, are nullable, and each is read back unchanged by
     * its getter.
     */
    @Bindable
    protected java.lang.String mTeam2FirstPlayerName;
    /**
     * Null until setStatusText runs; getStatusText then returns the stored string unchanged.
     */
    @Bindable
    protected java.lang.String mStatusText;
    /**
     * Stored as given; a null passed to its setter is kept as null.
     */
    @Bindable
    protected android.view.View.OnClickListener mToogleAutoInscription;
    @Bindable
    protected android.view.View.OnClickListener mRemoveLinkMatch;
    @Bindable
    protected android.view.View.OnClickListener mBackClick;
    /**
     * The sigla strings are separate fields with separate setters, so setting one leaves the
     * others unchanged.
     */
    @Bindable
    protected java.lang.String mSiglaChallengedText;
    @Bindable
    protected java.lang.String mTeam2SecondPlayerName;
    @Bindable
    protected java.lang.String mTeam1FirstPlayerName;
    @Bindable
    protected java.lang.String mSiglaPartnerText;
    /**
     * The two Drawable fields keep the reference passed in, so one drawable set on both fields is
     * shared by both.
     */
    @Bindable
    protected android.graphics.drawable.Drawable mStatusBorder;
    @Bindable
    protected android.view.View.OnClickListener mGoToMatch;
    @Bindable
    protected java.lang.String mTeam1SecondPlayerName;
    @Bindable
    protected java.lang.String mSiglaPartnerChallengerText;
    @Bindable
    protected java.lang.String mSiglaCurrentPlayerText;
    @Bindable
    protected android.view.View.OnClickListener mCancelationClick;
    @Bindable
    protected android.graphics.drawable.Drawable mStatusGeneralBackground;
    /**
     * Holds only the reference given to setViewModel, and is null before the first call.
     */
    @Bindable
    protected com.zalletor.zalletor.v2.ui.booking.BookingViewModel mViewModel;

    /**
     * The parameter order is fixed, and many parameters share a type, so a subclass that swaps two
     * AppCompatTextView arguments will compile but leave the fields holding the wrong views.
     */
    protected FragmentReservationHistoryDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView imvClubImg
        , android.widget.TextView lblAutomatic
        , android.widget.TextView lblAutomaticEx
        , androidx.recyclerview.widget.RecyclerView listProducts
        , android.widget.LinearLayout lyContent
        , com.zalletor.zalletor.databinding.RowMatchBookingBinding pnlMatch
        , android.widget.LinearLayout pnlSwitch
        , androidx.constraintlayout.widget.ConstraintLayout rootView
        , androidx.appcompat.widget.AppCompatTextView tvClubAddress
        , androidx.appcompat.widget.AppCompatTextView tvClubName
        , androidx.appcompat.widget.AppCompatTextView tvCourtName
        , androidx.appcompat.widget.AppCompatTextView tvCourtType
        , androidx.appcompat.widget.AppCompatTextView tvDuration
        , androidx.appcompat.widget.AppCompatTextView tvEndDate
        , androidx.appcompat.widget.AppCompatTextView tvNoGroupAccess
        , androidx.appcompat.widget.AppCompatTextView tvParcialPayment
        , androidx.appcompat.widget.AppCompatTextView tvReservationDate
        , androidx.appcompat.widget.AppCompatTextView tvReservationPrice
        , androidx.appcompat.widget.AppCompatTextView tvStartDate
    ) {
        // _localFieldCount is passed to ViewDataBinding before any of the view fields are
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.imvClubImg = imvClubImg;
        this.lblAutomatic = lblAutomatic;
        this.lblAutomaticEx = lblAutomaticEx;
        this.listProducts = listProducts;
        this.lyContent = lyContent;
        this.pnlMatch = pnlMatch;
        this.pnlSwitch = pnlSwitch;
        this.rootView = rootView;
        this.tvClubAddress = tvClubAddress;
        this.tvClubName = tvClubName;
        this.tvCourtName = tvCourtName;
        this.tvCourtType = tvCourtType;
        this.tvDuration = tvDuration;
        this.tvEndDate = tvEndDate;
        this.tvNoGroupAccess = tvNoGroupAccess;
        this.tvParcialPayment = tvParcialPayment;
        this.tvReservationDate = tvReservationDate;
        this.tvReservationPrice = tvReservationPrice;
        this.tvStartDate = tvStartDate;
    }

    /**
     * A subclass must implement all eighteen setters; a setter that does not write its field
     * leaves the matching getter returning the old value.
     */
    public abstract void setCreateMatchClick(@Nullable android.view.View.OnClickListener createMatchClick);

    @Nullable
    public android.view.View.OnClickListener getCreateMatchClick() {
        return mCreateMatchClick;
    }

    /**
     * Accepts null, which is the same as the field's starting value.
     */
    public abstract void setTeam2FirstPlayerName(@Nullable java.lang.String team2FirstPlayerName);

    @Nullable
    public java.lang.String getTeam2FirstPlayerName() {
        return mTeam2FirstPlayerName;
    }

    public abstract void setStatusText(@Nullable java.lang.String statusText);

    @Nullable
    public java.lang.String getStatusText() {
        return mStatusText;
    }

    public abstract void setToogleAutoInscription(@Nullable android.view.View.OnClickListener toogleAutoInscription);

    @Nullable
    public android.view.View.OnClickListener getToogleAutoInscription() {
        return mToogleAutoInscription;
    }

    public abstract void setRemoveLinkMatch(@Nullable android.view.View.OnClickListener removeLinkMatch);

    @Nullable
    public android.view.View.OnClickListener getRemoveLinkMatch() {
        return mRemoveLinkMatch;
    }

    public abstract void setBackClick(@Nullable android.view.View.OnClickListener backClick);

    @Nullable
    public android.view.View.OnClickListener getBackClick() {
        return mBackClick;
    }

    public abstract void setSiglaChallengedText(@Nullable java.lang.String siglaChallengedText);

    @Nullable
    public java.lang.String getSiglaChallengedText() {
        return mSiglaChallengedText;
    }

    public abstract void setTeam2SecondPlayerName(@Nullable java.lang.String team2SecondPlayerName);

    @Nullable
    public java.lang.String getTeam2SecondPlayerName() {
        return mTeam2SecondPlayerName;
    }

    public abstract void setTeam1FirstPlayerName(@Nullable java.lang.String team1FirstPlayerName);

    @Nullable
    public java.lang.String getTeam1FirstPlayerName() {
        return mTeam1FirstPlayerName;
    }

    public abstract void setSiglaPartnerText(@Nullable java.lang.String siglaPartnerText);

    @Nullable
    public java.lang.String getSiglaPartnerText() {
        return mSiglaPartnerText;
    }

    /**
     * The drawable is stored by reference and is not copied here.
     */
    public abstract void setStatusBorder(@Nullable android.graphics.drawable.Drawable statusBorder);

    @Nullable
    public android.graphics.drawable.Drawable getStatusBorder() {
        return mStatusBorder;
    }

    public abstract void setGoToMatch(@Nullable android.view.View.OnClickListener goToMatch);

    @Nullable
    public android.view.View.OnClickListener getGoToMatch() {
        return mGoToMatch;
    }

    public abstract void setTeam1SecondPlayerName(@Nullable java.lang.String team1SecondPlayerName);

    @Nullable
    public java.lang.String getTeam1SecondPlayerName() {
        return mTeam1SecondPlayerName;
    }

    public abstract void setSiglaPartnerChallengerText(@Nullable java.lang.String siglaPartnerChallengerText);

    @Nullable
    public java.lang.String getSiglaPartnerChallengerText() {
        return mSiglaPartnerChallengerText;
    }

    public abstract void setSiglaCurrentPlayerText(@Nullable java.lang.String siglaCurrentPlayerText);

    @Nullable
    public java.lang.String getSiglaCurrentPlayerText() {
        return mSiglaCurrentPlayerText;
    }

    /**
     * Nullable like the other listener setters; storing null leaves getCancelationClick returning
     * null.
     */
    public abstract void setCancelationClick(@Nullable android.view.View.OnClickListener cancelationClick);

    @Nullable
    public android.view.View.OnClickListener getCancelationClick() {
        return mCancelationClick;
    }

    public abstract void setStatusGeneralBackground(@Nullable android.graphics.drawable.Drawable statusGeneralBackground);

    @Nullable
    public android.graphics.drawable.Drawable getStatusGeneralBackground() {
        return mStatusGeneralBackground;
    }

    /**
     * The same BookingViewModel type appears on the clubs and map bindings, so one instance can be
     * set on all three.
     */
    public abstract void setViewModel(@Nullable com.zalletor.zalletor.v2.ui.booking.BookingViewModel viewModel);

    @Nullable
    public com.zalletor.zalletor.v2.ui.booking.BookingViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentReservationHistoryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentReservationHistoryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, LayoutInflater uses root only for layout parameters.
        return ViewDataBinding.<FragmentReservationHistoryDetailBinding>inflateInternal(inflater, com.zalletor.zalletor.R.layout.fragment_reservation_history_detail, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentReservationHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentReservationHistoryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false gives a root view that the caller must add to a container.
        return ViewDataBinding.<FragmentReservationHistoryDetailBinding>inflateInternal(inflater, com.zalletor.zalletor.R.layout.fragment_reservation_history_detail, null, false, component);
    }

    public static FragmentReservationHistoryDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentReservationHistoryDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from fragment_reservation_history_detail,
        // because that layout id chooses the binding.
        return (FragmentReservationHistoryDetailBinding)bind(component, view, com.zalletor.zalletor.R.layout.fragment_reservation_history_detail);
    }
}
