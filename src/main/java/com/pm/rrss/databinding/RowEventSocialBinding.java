/*
 * Declares the views of the event row layout that carry an id, the bindable variables behind them,
 * and the static entry points that create a binding for that layout. inflate builds the views from
 * row_event_social and bind wraps views already built from it; both return this abstract type,
 * backed by the concrete binding that DataBindingUtil supplies. Every setter is abstract, so each
 * write goes through the subclass, which marks the value dirty and schedules a rebind. The getters
 * here only read back the protected fields that those setters last wrote.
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
 * Base binding for row_event_social.xml: its views with ids and its variables; the setters are in the
 * concrete binding.
 */
public abstract class RowEventSocialBinding extends ViewDataBinding {
    /**
     * Views reached by id. The subclass takes each one from the array that mapBindings fills and
     * passes it to the constructor, so none is null once construction ends.
     */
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
    public final android.widget.LinearLayout pnlPlayers;
    @NonNull
    public final android.widget.TextView siglaChallenged;
    @NonNull
    public final android.widget.TextView siglaCurrentPlayer;
    @NonNull
    public final android.widget.TextView siglaPartner;
    @NonNull
    public final android.widget.TextView siglaPartnerChallenger;
    @NonNull
    public final android.widget.TextView tvStatus;
    /**
     * Last values handed to the setters, starting as null, or 0 for mShowType. The subclass reads
     * them only while it runs its bindings, so a direct write to one of these fields sets no dirty
     * bit and no view changes until a later pass covers it.
     */
    @Bindable
    protected com.pm.rrss.data.model.EventEx mEventEx;
    @Bindable
    protected android.graphics.drawable.Drawable mBackground;
    @Bindable
    protected java.lang.String mStatusText;
    @Bindable
    protected android.graphics.drawable.Drawable mStatusBorder;
    @Bindable
    protected java.lang.String mTeam1FirstPlayerName;
    @Bindable
    protected java.lang.String mTeam1SecondPlayerName;
    @Bindable
    protected java.lang.String mTeam2FirstPlayerName;
    @Bindable
    protected java.lang.String mTeam2SecondPlayerName;
    @Bindable
    protected java.lang.String mUnreadMessages;
    @Bindable
    protected int mShowType;
    @Bindable
    protected java.lang.String mSiglaCurrentPlayerText;
    @Bindable
    protected java.lang.String mSiglaPartnerText;
    @Bindable
    protected java.lang.String mSiglaChallengedText;
    @Bindable
    protected java.lang.String mSiglaPartnerChallengerText;
    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    /**
     * _localFieldCount is the number of observable fields the binding watches. The subclass passes
     * 0.
     */
    protected RowEventSocialBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imgMatchType
        , de.hdodenhof.circleimageview.CircleImageView ivChallenged
        , de.hdodenhof.circleimageview.CircleImageView ivChallengedPartner
        , de.hdodenhof.circleimageview.CircleImageView ivCurrentPlayer
        , de.hdodenhof.circleimageview.CircleImageView ivPartner
        , android.widget.LinearLayout pnlPlayers
        , android.widget.TextView siglaChallenged
        , android.widget.TextView siglaCurrentPlayer
        , android.widget.TextView siglaPartner
        , android.widget.TextView siglaPartnerChallenger
        , android.widget.TextView tvStatus
    ) {
        // ViewDataBinding keeps the root and the rebind scheduling that the subclass setters
        // depend on.
        super(_bindingComponent, _root, _localFieldCount);
        this.imgMatchType = imgMatchType;
        this.ivChallenged = ivChallenged;
        this.ivChallengedPartner = ivChallengedPartner;
        this.ivCurrentPlayer = ivCurrentPlayer;
        this.ivPartner = ivPartner;
        this.pnlPlayers = pnlPlayers;
        this.siglaChallenged = siglaChallenged;
        this.siglaCurrentPlayer = siglaCurrentPlayer;
        this.siglaPartner = siglaPartner;
        this.siglaPartnerChallenger = siglaPartnerChallenger;
        this.tvStatus = tvStatus;
    }

    /**
     * The subclass stores the value, sets its dirty bit and requests a rebind. The getter below
     * returns the new value at once, while the views change only when the pending bindings run, or
     * at once through executePendingBindings.
     */
    public abstract void setEventEx(@Nullable com.pm.rrss.data.model.EventEx eventEx);

    @Nullable
    public com.pm.rrss.data.model.EventEx getEventEx() {
        return mEventEx;
    }

    public abstract void setBackground(@Nullable android.graphics.drawable.Drawable background);

    @Nullable
    public android.graphics.drawable.Drawable getBackground() {
        return mBackground;
    }

    public abstract void setStatusText(@Nullable java.lang.String statusText);

    @Nullable
    public java.lang.String getStatusText() {
        return mStatusText;
    }

    public abstract void setStatusBorder(@Nullable android.graphics.drawable.Drawable statusBorder);

    @Nullable
    public android.graphics.drawable.Drawable getStatusBorder() {
        return mStatusBorder;
    }

    public abstract void setTeam1FirstPlayerName(@Nullable java.lang.String team1FirstPlayerName);

    @Nullable
    public java.lang.String getTeam1FirstPlayerName() {
        return mTeam1FirstPlayerName;
    }

    public abstract void setTeam1SecondPlayerName(@Nullable java.lang.String team1SecondPlayerName);

    @Nullable
    public java.lang.String getTeam1SecondPlayerName() {
        return mTeam1SecondPlayerName;
    }

    public abstract void setTeam2FirstPlayerName(@Nullable java.lang.String team2FirstPlayerName);

    @Nullable
    public java.lang.String getTeam2FirstPlayerName() {
        return mTeam2FirstPlayerName;
    }

    public abstract void setTeam2SecondPlayerName(@Nullable java.lang.String team2SecondPlayerName);

    @Nullable
    public java.lang.String getTeam2SecondPlayerName() {
        return mTeam2SecondPlayerName;
    }

    public abstract void setUnreadMessages(@Nullable java.lang.String unreadMessages);

    @Nullable
    public java.lang.String getUnreadMessages() {
        return mUnreadMessages;
    }

    /**
     * A primitive, unlike the other variables. The subclass passes it straight to setVisibility on
     * imgMatchType.
     */
    public abstract void setShowType(int showType);

    public int getShowType() {
        return mShowType;
    }

    public abstract void setSiglaCurrentPlayerText(@Nullable java.lang.String siglaCurrentPlayerText);

    @Nullable
    public java.lang.String getSiglaCurrentPlayerText() {
        return mSiglaCurrentPlayerText;
    }

    public abstract void setSiglaPartnerText(@Nullable java.lang.String siglaPartnerText);

    @Nullable
    public java.lang.String getSiglaPartnerText() {
        return mSiglaPartnerText;
    }

    public abstract void setSiglaChallengedText(@Nullable java.lang.String siglaChallengedText);

    @Nullable
    public java.lang.String getSiglaChallengedText() {
        return mSiglaChallengedText;
    }

    public abstract void setSiglaPartnerChallengerText(@Nullable java.lang.String siglaPartnerChallengerText);

    @Nullable
    public java.lang.String getSiglaPartnerChallengerText() {
        return mSiglaPartnerChallengerText;
    }

    /**
     * The subclass installs it on the row's root view. A null value removes the tap handler.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    /**
     * Uses the default DataBindingComponent registered with DataBindingUtil. With attachToRoot
     * true the views are added to root; otherwise root only supplies the layout parameters.
     */
    @NonNull
    public static RowEventSocialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component argument is forwarded to inflateInternal along with the layout id, which
     * decides the concrete binding that is returned.
     */
    @NonNull
    @Deprecated
    public static RowEventSocialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RowEventSocialBinding>inflateInternal(inflater, com.pm.rrss.R.layout.row_event_social, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the layout attributes of the root element are not resolved
     * against any container until the row is added to one.
     */
    @NonNull
    public static RowEventSocialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RowEventSocialBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RowEventSocialBinding>inflateInternal(inflater, com.pm.rrss.R.layout.row_event_social, null, false, component);
    }

    /**
     * Wraps a view that has already been inflated, using the default component.
     */
    public static RowEventSocialBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds only for a view inflated from row_event_social, because the layout id passed
     * here selects the binding that is built.
     */
    @Deprecated
    public static RowEventSocialBinding bind(@NonNull View view, @Nullable Object component) {
        return (RowEventSocialBinding)bind(component, view, com.pm.rrss.R.layout.row_event_social);
    }
}
