/*
 * Gives typed access to the event-info fragment layout: fifty-one views with ids and fourteen
 * bindable values, namely six OnClickListeners, six strings, an Event and a status background
 * Drawable. Every view is a public final reference set once in the constructor. Every bindable
 * value is a protected field that the subclass's setters write and the getters here read back,
 * null until first set. Instances come from the static inflate and bind factories, each of which
 * passes event_info_fragment to ViewDataBinding.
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
 * Base binding for event_info_fragment.xml: its views with ids and its variables; the setters are in the
 * concrete binding.
 */
public abstract class EventInfoFragmentBinding extends ViewDataBinding {
    /**
     * This ImageView shares its name with the OnClickListener behind getAddSets and setAddSets;
     * they are separate members of different types, and the constructor parameter of this name is
     * the view.
     */
    @NonNull
    public final android.widget.ImageView addSets;
    @NonNull
    public final android.widget.Button btnConfirmSet;
    @NonNull
    public final android.widget.ImageButton btnDate;
    @NonNull
    public final android.widget.Button btnDeleteResult;
    @NonNull
    public final android.widget.ImageButton btnGoMap;
    @NonNull
    public final android.widget.Button btnHide;
    /**
     * Typed as a LinearLayout, not a Button, so code reaching it through this field gets a
     * container view.
     */
    @NonNull
    public final android.widget.LinearLayout btnInvite;
    @NonNull
    public final android.widget.ImageView btnRm;
    @NonNull
    public final android.widget.Button btnShowSet;
    @NonNull
    public final android.widget.ImageButton btnTime;
    @NonNull
    public final android.widget.Button btnValidateSet;
    @NonNull
    public final android.widget.Switch cbAddCalendar;
    @NonNull
    public final android.widget.LinearLayout content;
    @NonNull
    public final android.widget.RelativeLayout dataMatch;
    @NonNull
    public final android.view.View dividerDate;
    @NonNull
    public final android.view.View dividerLast;
    @NonNull
    public final android.widget.ImageView imgAddResult;
    @NonNull
    public final android.widget.ImageView imgMatchType;
    /**
     * The four player avatars are CircleImageView instances, while the other image fields are
     * plain ImageView or ImageButton.
     */
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView ivChallenged;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView ivChallengedPartner;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView ivCurrentPlayer;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView ivPartner;
    @NonNull
    public final android.widget.LinearLayout llDateTime;
    @NonNull
    public final android.widget.LinearLayout lyAddCalendar;
    @NonNull
    public final android.widget.RelativeLayout lyDisabled;
    @NonNull
    public final android.widget.LinearLayout playerContainer;
    @NonNull
    public final android.widget.RelativeLayout pnlCentral;
    @NonNull
    public final android.widget.RelativeLayout pnlPlayers;
    @NonNull
    public final android.widget.LinearLayout pnlType;
    @NonNull
    public final android.widget.ProgressBar progressBarRRSS;
    @NonNull
    public final android.widget.RelativeLayout rlAddSet;
    @NonNull
    public final android.widget.RelativeLayout rlEditSet;
    @NonNull
    public final android.widget.RelativeLayout rlMap;
    /**
     * This class sets no adapter or layout manager on rvPlayers or rvSet; it only holds the
     * references.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvPlayers;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvSet;
    @NonNull
    public final android.widget.TextView siglaChallenged;
    @NonNull
    public final android.widget.TextView siglaCurrentPlayer;
    @NonNull
    public final android.widget.TextView siglaPartner;
    @NonNull
    public final android.widget.TextView siglaPartnerChallenger;
    @NonNull
    public final android.widget.TextView tvCategory;
    @NonNull
    public final android.widget.TextView tvChallenged;
    @NonNull
    public final android.widget.TextView tvChallengedPartner;
    @NonNull
    public final android.widget.TextView tvClub;
    @NonNull
    public final android.widget.TextView tvCurrentPlayer;
    @NonNull
    public final android.widget.TextView tvLabel;
    @NonNull
    public final android.widget.TextView tvPartner;
    @NonNull
    public final android.widget.TextView tvStatus;
    @NonNull
    public final android.widget.TextView tvVersus;
    /**
     * An EditText, so its text can be edited by the user, unlike txtDate and txtTime, which are
     * plain TextViews.
     */
    @NonNull
    public final android.widget.EditText txtAddress;
    @NonNull
    public final android.widget.TextView txtDate;
    @NonNull
    public final android.widget.TextView txtTime;
    @Bindable
    protected java.lang.String mDate;
    /**
     * Like the five other listener fields, it is only held as a reference here; this class
     * attaches no listener to any view itself.
     */
    @Bindable
    protected android.view.View.OnClickListener mValidateResult;
    @Bindable
    protected android.view.View.OnClickListener mConfirmSets;
    @Bindable
    protected java.lang.String mSiglaCurrentText;
    @Bindable
    protected java.lang.String mSiglaChallengedText;
    @Bindable
    protected java.lang.String mTime;
    @Bindable
    protected java.lang.String mSiglaPartnerText;
    @Bindable
    protected android.view.View.OnClickListener mShowEditButtons;
    /**
     * Only the reference is kept; this class never reads any member of the Event.
     */
    @Bindable
    protected com.pm.rrss.data.model.Event mEvent;
    @Bindable
    protected android.view.View.OnClickListener mAddSets;
    @Bindable
    protected android.view.View.OnClickListener mHideEditButtons;
    @Bindable
    protected java.lang.String mSiglaPartnerChallengerText;
    /**
     * Held as a ready Drawable rather than a resource id, so the caller resolves any resource
     * before setting it.
     */
    @Bindable
    protected android.graphics.drawable.Drawable mStatusGeneralBackground;
    @Bindable
    protected android.view.View.OnClickListener mRmSets;

    /**
     * Takes the fifty-one views in alphabetical order of their names. Many of them share a type
     * (fifteen are TextViews), so a subclass that passes two of them in swapped slots still
     * compiles and silently binds the wrong view.
     */
    protected EventInfoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView addSets
        , android.widget.Button btnConfirmSet
        , android.widget.ImageButton btnDate
        , android.widget.Button btnDeleteResult
        , android.widget.ImageButton btnGoMap
        , android.widget.Button btnHide
        , android.widget.LinearLayout btnInvite
        , android.widget.ImageView btnRm
        , android.widget.Button btnShowSet
        , android.widget.ImageButton btnTime
        , android.widget.Button btnValidateSet
        , android.widget.Switch cbAddCalendar
        , android.widget.LinearLayout content
        , android.widget.RelativeLayout dataMatch
        , android.view.View dividerDate
        , android.view.View dividerLast
        , android.widget.ImageView imgAddResult
        , android.widget.ImageView imgMatchType
        , de.hdodenhof.circleimageview.CircleImageView ivChallenged
        , de.hdodenhof.circleimageview.CircleImageView ivChallengedPartner
        , de.hdodenhof.circleimageview.CircleImageView ivCurrentPlayer
        , de.hdodenhof.circleimageview.CircleImageView ivPartner
        , android.widget.LinearLayout llDateTime
        , android.widget.LinearLayout lyAddCalendar
        , android.widget.RelativeLayout lyDisabled
        , android.widget.LinearLayout playerContainer
        , android.widget.RelativeLayout pnlCentral
        , android.widget.RelativeLayout pnlPlayers
        , android.widget.LinearLayout pnlType
        , android.widget.ProgressBar progressBarRRSS
        , android.widget.RelativeLayout rlAddSet
        , android.widget.RelativeLayout rlEditSet
        , android.widget.RelativeLayout rlMap
        , androidx.recyclerview.widget.RecyclerView rvPlayers
        , androidx.recyclerview.widget.RecyclerView rvSet
        , android.widget.TextView siglaChallenged
        , android.widget.TextView siglaCurrentPlayer
        , android.widget.TextView siglaPartner
        , android.widget.TextView siglaPartnerChallenger
        , android.widget.TextView tvCategory
        , android.widget.TextView tvChallenged
        , android.widget.TextView tvChallengedPartner
        , android.widget.TextView tvClub
        , android.widget.TextView tvCurrentPlayer
        , android.widget.TextView tvLabel
        , android.widget.TextView tvPartner
        , android.widget.TextView tvStatus
        , android.widget.TextView tvVersus
        , android.widget.EditText txtAddress
        , android.widget.TextView txtDate
        , android.widget.TextView txtTime
    ) {
        // _localFieldCount tells ViewDataBinding how many observable fields the subclass will
        // watch.
        super(_bindingComponent, _root, _localFieldCount);
        this.addSets = addSets;
        this.btnConfirmSet = btnConfirmSet;
        this.btnDate = btnDate;
        this.btnDeleteResult = btnDeleteResult;
        this.btnGoMap = btnGoMap;
        this.btnHide = btnHide;
        this.btnInvite = btnInvite;
        this.btnRm = btnRm;
        this.btnShowSet = btnShowSet;
        this.btnTime = btnTime;
        this.btnValidateSet = btnValidateSet;
        this.cbAddCalendar = cbAddCalendar;
        this.content = content;
        this.dataMatch = dataMatch;
        this.dividerDate = dividerDate;
        this.dividerLast = dividerLast;
        this.imgAddResult = imgAddResult;
        this.imgMatchType = imgMatchType;
        this.ivChallenged = ivChallenged;
        this.ivChallengedPartner = ivChallengedPartner;
        this.ivCurrentPlayer = ivCurrentPlayer;
        this.ivPartner = ivPartner;
        this.llDateTime = llDateTime;
        this.lyAddCalendar = lyAddCalendar;
        this.lyDisabled = lyDisabled;
        this.playerContainer = playerContainer;
        this.pnlCentral = pnlCentral;
        this.pnlPlayers = pnlPlayers;
        this.pnlType = pnlType;
        this.progressBarRRSS = progressBarRRSS;
        this.rlAddSet = rlAddSet;
        this.rlEditSet = rlEditSet;
        this.rlMap = rlMap;
        this.rvPlayers = rvPlayers;
        this.rvSet = rvSet;
        this.siglaChallenged = siglaChallenged;
        this.siglaCurrentPlayer = siglaCurrentPlayer;
        this.siglaPartner = siglaPartner;
        this.siglaPartnerChallenger = siglaPartnerChallenger;
        this.tvCategory = tvCategory;
        this.tvChallenged = tvChallenged;
        this.tvChallengedPartner = tvChallengedPartner;
        this.tvClub = tvClub;
        this.tvCurrentPlayer = tvCurrentPlayer;
        this.tvLabel = tvLabel;
        this.tvPartner = tvPartner;
        this.tvStatus = tvStatus;
        this.tvVersus = tvVersus;
        this.txtAddress = txtAddress;
        this.txtDate = txtDate;
        this.txtTime = txtTime;
    }

    public abstract void setDate(@Nullable java.lang.String date);

    @Nullable
    public java.lang.String getDate() {
        return mDate;
    }

    public abstract void setValidateResult(@Nullable android.view.View.OnClickListener validateResult);

    @Nullable
    public android.view.View.OnClickListener getValidateResult() {
        return mValidateResult;
    }

    public abstract void setConfirmSets(@Nullable android.view.View.OnClickListener confirmSets);

    @Nullable
    public android.view.View.OnClickListener getConfirmSets() {
        return mConfirmSets;
    }

    public abstract void setSiglaCurrentText(@Nullable java.lang.String siglaCurrentText);

    @Nullable
    public java.lang.String getSiglaCurrentText() {
        return mSiglaCurrentText;
    }

    public abstract void setSiglaChallengedText(@Nullable java.lang.String siglaChallengedText);

    @Nullable
    public java.lang.String getSiglaChallengedText() {
        return mSiglaChallengedText;
    }

    public abstract void setTime(@Nullable java.lang.String time);

    @Nullable
    public java.lang.String getTime() {
        return mTime;
    }

    public abstract void setSiglaPartnerText(@Nullable java.lang.String siglaPartnerText);

    @Nullable
    public java.lang.String getSiglaPartnerText() {
        return mSiglaPartnerText;
    }

    public abstract void setShowEditButtons(@Nullable android.view.View.OnClickListener showEditButtons);

    @Nullable
    public android.view.View.OnClickListener getShowEditButtons() {
        return mShowEditButtons;
    }

    public abstract void setEvent(@Nullable com.pm.rrss.data.model.Event event);

    /**
     * Returns the stored reference itself with no copy, so changes made to the Event through it
     * are seen by every holder of that object.
     */
    @Nullable
    public com.pm.rrss.data.model.Event getEvent() {
        return mEvent;
    }

    /**
     * Takes the listener stored in mAddSets, not the public addSets ImageView of the same name.
     */
    public abstract void setAddSets(@Nullable android.view.View.OnClickListener addSets);

    @Nullable
    public android.view.View.OnClickListener getAddSets() {
        return mAddSets;
    }

    public abstract void setHideEditButtons(@Nullable android.view.View.OnClickListener hideEditButtons);

    @Nullable
    public android.view.View.OnClickListener getHideEditButtons() {
        return mHideEditButtons;
    }

    public abstract void setSiglaPartnerChallengerText(@Nullable java.lang.String siglaPartnerChallengerText);

    @Nullable
    public java.lang.String getSiglaPartnerChallengerText() {
        return mSiglaPartnerChallengerText;
    }

    /**
     * A null argument is allowed, and getStatusGeneralBackground then returns null.
     */
    public abstract void setStatusGeneralBackground(@Nullable android.graphics.drawable.Drawable statusGeneralBackground);

    @Nullable
    public android.graphics.drawable.Drawable getStatusGeneralBackground() {
        return mStatusGeneralBackground;
    }

    public abstract void setRmSets(@Nullable android.view.View.OnClickListener rmSets);

    @Nullable
    public android.view.View.OnClickListener getRmSets() {
        return mRmSets;
    }

    @NonNull
    public static EventInfoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, so this overload and the deprecated one give
        // the same result unless a process-wide component has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EventInfoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates event_info_fragment under root; with attachToRoot true the view
        // is added to root during inflation.
        return ViewDataBinding.<EventInfoFragmentBinding>inflateInternal(inflater, com.pm.rrss.R.layout.event_info_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static EventInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EventInfoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the XML root's layout params are not resolved
        // against any parent, and the caller must add getRoot() itself.
        return ViewDataBinding.<EventInfoFragmentBinding>inflateInternal(inflater, com.pm.rrss.R.layout.event_info_fragment, null, false, component);
    }

    public static EventInfoFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EventInfoFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects the view to be the root of event_info_fragment, since that layout id
        // selects the binding that is built.
        return (EventInfoFragmentBinding)bind(component, view, com.pm.rrss.R.layout.event_info_fragment);
    }
}
