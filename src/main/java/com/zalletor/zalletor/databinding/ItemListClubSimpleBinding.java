/*
 * Gives typed access to the item_list_club_simple layout: ten final fields hold its views with ids
 * (two cards, an image, three panels and four text views), and three @Bindable fields hold its
 * variables, a no-time text, a ClubFilterData club and a click listener. The static inflate and
 * bind factories resolve the layout resource and hand the work to ViewDataBinding. The views reach
 * the protected constructor as arguments and are stored once. The plain getters read back the
 * m-prefixed fields, which start out null.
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
 * Base binding for item_list_club_simple.xml: its views with ids and its variables; the setters are in the
 * concrete binding.
 */
public abstract class ItemListClubSimpleBinding extends ViewDataBinding {
    /**
     * View fields are final and non-null, so each is assigned once in the constructor and points
     * at the same view for the life of the binding.
     */
    @NonNull
    public final androidx.cardview.widget.CardView cardCourts;
    @NonNull
    public final androidx.cardview.widget.CardView cardDistance;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imvClubImg;
    @NonNull
    public final android.widget.LinearLayout pnlBottom;
    @NonNull
    public final android.widget.HorizontalScrollView pnlTime;
    @NonNull
    public final android.widget.LinearLayout pnlTimes;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvClubAddress;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvClubName;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvCourtCount;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvDistance;
    /**
     * Bindable state sits in protected fields that the subclass setters write; the public getters
     * return them unchanged.
     */
    @Bindable
    protected java.lang.String mTextNoTime;
    @Bindable
    protected com.zalletor.zalletor.model.ClubFilterData mClub;
    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    /**
     * _localFieldCount goes straight to ViewDataBinding. The ten views follow in alphabetical id
     * order and are matched by position. cardCourts and cardDistance share a type, so swapping
     * them would still compile but would mislabel both cards.
     */
    protected ItemListClubSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardCourts
        , androidx.cardview.widget.CardView cardDistance
        , androidx.appcompat.widget.AppCompatImageView imvClubImg
        , android.widget.LinearLayout pnlBottom
        , android.widget.HorizontalScrollView pnlTime
        , android.widget.LinearLayout pnlTimes
        , androidx.appcompat.widget.AppCompatTextView tvClubAddress
        , androidx.appcompat.widget.AppCompatTextView tvClubName
        , androidx.appcompat.widget.AppCompatTextView tvCourtCount
        , androidx.appcompat.widget.AppCompatTextView tvDistance
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardCourts = cardCourts;
        this.cardDistance = cardDistance;
        this.imvClubImg = imvClubImg;
        this.pnlBottom = pnlBottom;
        this.pnlTime = pnlTime;
        this.pnlTimes = pnlTimes;
        this.tvClubAddress = tvClubAddress;
        this.tvClubName = tvClubName;
        this.tvCourtCount = tvCourtCount;
        this.tvDistance = tvDistance;
    }

    public abstract void setTextNoTime(@Nullable java.lang.String textNoTime);

    @Nullable
    public java.lang.String getTextNoTime() {
        return mTextNoTime;
    }

    public abstract void setClub(@Nullable com.zalletor.zalletor.model.ClubFilterData club);

    @Nullable
    public com.zalletor.zalletor.model.ClubFilterData getClub() {
        return mClub;
    }

    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    /**
     * Uses DataBindingUtil's default component, which stays null unless one was installed with
     * setDefaultComponent, and forwards to the deprecated four-argument form.
     */
    @NonNull
    public static ItemListClubSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemListClubSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.item_list_club_simple. With attachToRoot true the new
        // view is added to root; with false root only lends layout params; a null root gives
        // neither.
        return ViewDataBinding.<ItemListClubSimpleBinding>inflateInternal(inflater, com.zalletor.zalletor.R.layout.item_list_club_simple, root, attachToRoot, component);
    }

    @NonNull
    public static ItemListClubSimpleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemListClubSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemListClubSimpleBinding>inflateInternal(inflater, com.zalletor.zalletor.R.layout.item_list_club_simple, null, false, component);
    }

    public static ItemListClubSimpleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemListClubSimpleBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemListClubSimpleBinding)bind(component, view, com.zalletor.zalletor.R.layout.item_list_club_simple);
    }
}
