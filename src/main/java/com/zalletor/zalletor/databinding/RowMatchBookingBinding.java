/*
 * Gives typed access to the row_match_booking layout: twenty-two views with ids, among them a
 * delete button, a match-type image, four circular player images, four sigla text views, and date,
 * time, status and versus texts. It also has fifteen bindable variables: four player names split
 * by team and slot, four sigla strings, a status text with two drawables, an EventEx, an Integer
 * show type, a click listener and a BookingViewModel. Static factories inflate or bind the layout
 * through ViewDataBinding. The getters return the protected fields that the subclass setters fill.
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
 * Base binding for row_match_booking.xml: its views with ids and its variables; the setters are in the
 * concrete binding.
 */
public abstract class RowMatchBookingBinding extends ViewDataBinding {
    /**
     * All twenty-two view fields are final and set once in the constructor, so each points at one
     * view for the life of this binding.
     */
    @NonNull
    public final android.widget.ImageButton ibDelete;
    @NonNull
    public final android.widget.ImageView imgMatchType;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView ivChallenged;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView ivChallengedPartner;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView ivCurrentPlayer;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView ivPartner;
    @NonNull
    public final android.widget.RelativeLayout pnlCentral;
    @NonNull
    public final android.widget.RelativeLayout pnlPlayers;
    @NonNull
    public final android.widget.LinearLayout pnlType;
    /**
     * The four sigla views match the four sigla text variables by name, but this class itself puts
     * no text into them.
     */
    @NonNull
    public final android.widget.TextView siglaChallenged;
    @NonNull
    public final android.widget.TextView siglaCurrentPlayer;
    @NonNull
    public final android.widget.TextView siglaPartner;
    @NonNull
    public final android.widget.TextView siglaPartnerChallenger;
    @NonNull
    public final android.widget.TextView tvChallenged;
    @NonNull
    public final android.widget.TextView tvChallengedPartner;
    @NonNull
    public final android.widget.TextView tvCurrentPlayer;
    @NonNull
    public final android.widget.TextView tvDate;
    @NonNull
    public final android.widget.TextView tvGroupName;
    @NonNull
    public final android.widget.TextView tvPartner;
    @NonNull
    public final android.widget.TextView tvStatus;
    @NonNull
    public final android.widget.TextView tvTime;
    @NonNull
    public final android.widget.TextView tvVersus;
    /**
     * statusBorder and statusGeneralBackground are held as given; their getters return the same
     * Drawable objects, not copies.
     */
    @Bindable
    protected android.graphics.drawable.Drawable mStatusBorder;
    /**
     * The four player names are separate strings named by team (1 or 2) and slot (first or
     * second). They are not declared in that order, so find each one by name, not by position.
     */
    @Bindable
    protected java.lang.String mTeam2FirstPlayerName;
    @Bindable
    protected java.lang.String mStatusText;
    @Bindable
    protected java.lang.String mTeam1SecondPlayerName;
    @Bindable
    protected android.view.View.OnClickListener mClickListener;
    @Bindable
    protected com.pm.rrss.data.model.EventEx mEventEx;
    /**
     * Boxed Integer: null means unset, and unboxing getShowType() into an int throws
     * NullPointerException in that case.
     */
    @Bindable
    protected java.lang.Integer mShowType;
    @Bindable
    protected java.lang.String mSiglaPartnerChallengerText;
    @Bindable
    protected java.lang.String mSiglaCurrentPlayerText;
    @Bindable
    protected android.graphics.drawable.Drawable mStatusGeneralBackground;
    @Bindable
    protected java.lang.String mSiglaChallengedText;
    @Bindable
    protected java.lang.String mTeam2SecondPlayerName;
    @Bindable
    protected java.lang.String mTeam1FirstPlayerName;
    /**
     * mViewModel holds the BookingViewModel as one more variable, next to the per-row values held
     * in the other fields.
     */
    @Bindable
    protected com.zalletor.zalletor.v2.ui.booking.BookingViewModel mViewModel;
    @Bindable
    protected java.lang.String mSiglaPartnerText;

    /**
     * Views come in alphabetical id order, and many neighbours share a type (four
     * CircleImageViews, two RelativeLayouts, thirteen TextViews). Swapped arguments would still
     * compile but would silently mislabel views.
     */
    protected RowMatchBookingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageButton ibDelete
        , android.widget.ImageView imgMatchType
        , de.hdodenhof.circleimageview.CircleImageView ivChallenged
        , de.hdodenhof.circleimageview.CircleImageView ivChallengedPartner
        , de.hdodenhof.circleimageview.CircleImageView ivCurrentPlayer
        , de.hdodenhof.circleimageview.CircleImageView ivPartner
        , android.widget.RelativeLayout pnlCentral
        , android.widget.RelativeLayout pnlPlayers
        , android.widget.LinearLayout pnlType
        , android.widget.TextView siglaChallenged
        , android.widget.TextView siglaCurrentPlayer
        , android.widget.TextView siglaPartner
        , android.widget.TextView siglaPartnerChallenger
        , android.widget.TextView tvChallenged
        , android.widget.TextView tvChallengedPartner
        , android.widget.TextView tvCurrentPlayer
        , android.widget.TextView tvDate
        , android.widget.TextView tvGroupName
        , android.widget.TextView tvPartner
        , android.widget.TextView tvStatus
        , android.widget.TextView tvTime
        , android.widget.TextView tvVersus
    ) {
        // ViewDataBinding's constructor runs before the twenty-two assignments, as Java requires
        // of a superclass call.
        super(_bindingComponent, _root, _localFieldCount);
        this.ibDelete = ibDelete;
        this.imgMatchType = imgMatchType;
        this.ivChallenged = ivChallenged;
        this.ivChallengedPartner = ivChallengedPartner;
        this.ivCurrentPlayer = ivCurrentPlayer;
        this.ivPartner = ivPartner;
        this.pnlCentral = pnlCentral;
        this.pnlPlayers = pnlPlayers;
        this.pnlType = pnlType;
        this.siglaChallenged = siglaChallenged;
        this.siglaCurrentPlayer = siglaCurrentPlayer;
        this.siglaPartner = siglaPartner;
        this.siglaPartnerChallenger = siglaPartnerChallenger;
        this.tvChallenged = tvChallenged;
        this.tvChallengedPartner = tvChallengedPartner;
        this.tvCurrentPlayer = tvCurrentPlayer;
        this.tvDate = tvDate;
        this.tvGroupName = tvGroupName;
        this.tvPartner = tvPartner;
        this.tvStatus = tvStatus;
        this.tvTime = tvTime;
        this.tvVersus = tvVersus;
    }

    public abstract void setStatusBorder(@Nullable android.graphics.drawable.Drawable statusBorder);

    @Nullable
    public android.graphics.drawable.Drawable getStatusBorder() {
        return mStatusBorder;
    }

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

    public abstract void setTeam1SecondPlayerName(@Nullable java.lang.String team1SecondPlayerName);

    @Nullable
    public java.lang.String getTeam1SecondPlayerName() {
        return mTeam1SecondPlayerName;
    }

    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    public abstract void setEventEx(@Nullable com.pm.rrss.data.model.EventEx eventEx);

    @Nullable
    public com.pm.rrss.data.model.EventEx getEventEx() {
        return mEventEx;
    }

    /**
     * setShowType takes the boxed Integer, so null is accepted and is distinct from 0.
     */
    public abstract void setShowType(@Nullable java.lang.Integer showType);

    @Nullable
    public java.lang.Integer getShowType() {
        return mShowType;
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

    public abstract void setStatusGeneralBackground(@Nullable android.graphics.drawable.Drawable statusGeneralBackground);

    @Nullable
    public android.graphics.drawable.Drawable getStatusGeneralBackground() {
        return mStatusGeneralBackground;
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

    public abstract void setViewModel(@Nullable com.zalletor.zalletor.v2.ui.booking.BookingViewModel viewModel);

    @Nullable
    public com.zalletor.zalletor.v2.ui.booking.BookingViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setSiglaPartnerText(@Nullable java.lang.String siglaPartnerText);

    @Nullable
    public java.lang.String getSiglaPartnerText() {
        return mSiglaPartnerText;
    }

    /**
     * Uses DataBindingUtil's default component, which stays null unless setDefaultComponent was
     * called, and delegates to the deprecated overload.
     */
    @NonNull
    public static RowMatchBookingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RowMatchBookingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.row_match_booking and builds the binding in one step.
        // attachToRoot true adds the row to root; false only borrows root's layout params.
        return ViewDataBinding.<RowMatchBookingBinding>inflateInternal(inflater, com.zalletor.zalletor.R.layout.row_match_booking, root, attachToRoot, component);
    }

    @NonNull
    public static RowMatchBookingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating without a parent leaves the layout_ attributes on the root element unused; use
        // the three-argument form when the row's width or height matters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RowMatchBookingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RowMatchBookingBinding>inflateInternal(inflater, com.zalletor.zalletor.R.layout.row_match_booking, null, false, component);
    }

    /**
     * Attaches this binding type to a view that already exists instead of inflating a new one.
     */
    public static RowMatchBookingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RowMatchBookingBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the result to this class; the view's layout must be row_match_booking for the cast
        // to succeed.
        return (RowMatchBookingBinding)bind(component, view, com.zalletor.zalletor.R.layout.row_match_booking);
    }
}
