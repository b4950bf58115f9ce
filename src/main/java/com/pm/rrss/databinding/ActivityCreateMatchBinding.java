/*
 * Gives typed access to the views of the activity_create_match layout that carry ids. It also
 * holds seven bindable variables: the date and time texts, an Event, and the user and partner
 * names of two teams. A binding is obtained either by inflating the layout through the static
 * inflate methods or by wrapping an already inflated root with bind. Both routes pass the layout
 * id to ViewDataBinding together with a binding component, which is DataBindingUtil's default when
 * none is given. The views are fixed at construction. The variables change only through the
 * abstract setters, and the getters read those values back from the protected m-fields.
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
 * Base binding for activity_create_match.xml: its views with ids and its variables; the setters are in the
 * concrete binding.
 */
public abstract class ActivityCreateMatchBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageButton btnAddChallenged;
    @NonNull
    public final android.widget.ImageButton btnAddChallengedPartner;
    @NonNull
    public final android.widget.ImageButton btnAddCurrentPlayer;
    @NonNull
    public final android.widget.ImageButton btnAddPartner;
    @NonNull
    public final android.widget.ImageButton btnClosePlayers;
    @NonNull
    public final android.widget.ImageButton btnDate;
    @NonNull
    public final android.widget.ImageButton btnGoMap;
    @NonNull
    public final android.widget.LinearLayout btnInvite;
    @NonNull
    public final android.widget.ImageButton btnTime;
    @NonNull
    public final android.widget.Switch cbAddCalendar;
    @NonNull
    public final android.widget.RelativeLayout content;
    /**
     * Declared only as a plain View, so widget-specific calls on it need a cast.
     */
    @NonNull
    public final android.view.View dividerLast;
    /**
     * The four player avatars are CircleImageView widgets from the hdodenhof library rather than
     * plain ImageViews.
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
    public final androidx.recyclerview.widget.RecyclerView listPlayers;
    @NonNull
    public final android.widget.LinearLayout lyAddCalendar;
    @NonNull
    public final android.widget.RelativeLayout pnlCentral;
    @NonNull
    public final android.widget.RelativeLayout pnlPickPlayer;
    @NonNull
    public final android.widget.RelativeLayout pnlPlayers;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    /**
     * Declared only as a plain View, like dividerLast, so toolbar methods need a cast to the real
     * widget type.
     */
    @NonNull
    public final android.view.View toolbar;
    @NonNull
    public final android.widget.TextView tvChallenged;
    @NonNull
    public final android.widget.TextView tvChallengedPartner;
    @NonNull
    public final android.widget.TextView tvCurrentPlayer;
    @NonNull
    public final android.widget.TextView tvLabel;
    @NonNull
    public final android.widget.TextView tvPartner;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvVersus;
    /**
     * This is the only editable text view here; txtDate and txtTime are plain TextViews.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText txtAddress;
    @NonNull
    public final android.widget.TextView txtDate;
    @NonNull
    public final android.widget.TextView txtTime;
    /**
     * The bindable fields start as null and change only through the setters. This class never
     * writes them itself.
     */
    @Bindable
    protected java.lang.String mDate;
    @Bindable
    protected java.lang.String mTeam1UserName;
    /**
     * The Event is the only variable that is not a String.
     */
    @Bindable
    protected com.pm.rrss.data.model.Event mEvent;
    @Bindable
    protected java.lang.String mTeam2PartnerName;
    @Bindable
    protected java.lang.String mTeam2UserName;
    @Bindable
    protected java.lang.String mTeam1PartnerName;
    @Bindable
    protected java.lang.String mTime;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields it tracks. The view
     * arguments follow the same order as the fields they fill.
     */
    protected ActivityCreateMatchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageButton btnAddChallenged
        , android.widget.ImageButton btnAddChallengedPartner
        , android.widget.ImageButton btnAddCurrentPlayer
        , android.widget.ImageButton btnAddPartner
        , android.widget.ImageButton btnClosePlayers
        , android.widget.ImageButton btnDate
        , android.widget.ImageButton btnGoMap
        , android.widget.LinearLayout btnInvite
        , android.widget.ImageButton btnTime
        , android.widget.Switch cbAddCalendar
        , android.widget.RelativeLayout content
        , android.view.View dividerLast
        , de.hdodenhof.circleimageview.CircleImageView ivChallenged
        , de.hdodenhof.circleimageview.CircleImageView ivChallengedPartner
        , de.hdodenhof.circleimageview.CircleImageView ivCurrentPlayer
        , de.hdodenhof.circleimageview.CircleImageView ivPartner
        , androidx.recyclerview.widget.RecyclerView listPlayers
        , android.widget.LinearLayout lyAddCalendar
        , android.widget.RelativeLayout pnlCentral
        , android.widget.RelativeLayout pnlPickPlayer
        , android.widget.RelativeLayout pnlPlayers
        , android.widget.ProgressBar progressBar
        , android.view.View toolbar
        , android.widget.TextView tvChallenged
        , android.widget.TextView tvChallengedPartner
        , android.widget.TextView tvCurrentPlayer
        , android.widget.TextView tvLabel
        , android.widget.TextView tvPartner
        , android.widget.TextView tvTitle
        , android.widget.TextView tvVersus
        , androidx.appcompat.widget.AppCompatEditText txtAddress
        , android.widget.TextView txtDate
        , android.widget.TextView txtTime
    ) {
        // Java requires the super call first; it registers the root view and the component before
        // the view fields are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAddChallenged = btnAddChallenged;
        this.btnAddChallengedPartner = btnAddChallengedPartner;
        this.btnAddCurrentPlayer = btnAddCurrentPlayer;
        this.btnAddPartner = btnAddPartner;
        this.btnClosePlayers = btnClosePlayers;
        this.btnDate = btnDate;
        this.btnGoMap = btnGoMap;
        this.btnInvite = btnInvite;
        this.btnTime = btnTime;
        this.cbAddCalendar = cbAddCalendar;
        this.content = content;
        this.dividerLast = dividerLast;
        this.ivChallenged = ivChallenged;
        this.ivChallengedPartner = ivChallengedPartner;
        this.ivCurrentPlayer = ivCurrentPlayer;
        this.ivPartner = ivPartner;
        this.listPlayers = listPlayers;
        this.lyAddCalendar = lyAddCalendar;
        this.pnlCentral = pnlCentral;
        this.pnlPickPlayer = pnlPickPlayer;
        this.pnlPlayers = pnlPlayers;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.tvChallenged = tvChallenged;
        this.tvChallengedPartner = tvChallengedPartner;
        this.tvCurrentPlayer = tvCurrentPlayer;
        this.tvLabel = tvLabel;
        this.tvPartner = tvPartner;
        this.tvTitle = tvTitle;
        this.tvVersus = tvVersus;
        this.txtAddress = txtAddress;
        this.txtDate = txtDate;
        this.txtTime = txtTime;
    }

    /**
     * Abstract setter. getDate returns only what an implementation has stored in mDate, and it
     * stays null until then. The same pattern holds for each variable below.
     */
    public abstract void setDate(@Nullable java.lang.String date);

    @Nullable
    public java.lang.String getDate() {
        return mDate;
    }

    public abstract void setTeam1UserName(@Nullable java.lang.String team1UserName);

    @Nullable
    public java.lang.String getTeam1UserName() {
        return mTeam1UserName;
    }

    public abstract void setEvent(@Nullable com.pm.rrss.data.model.Event event);

    @Nullable
    public com.pm.rrss.data.model.Event getEvent() {
        return mEvent;
    }

    public abstract void setTeam2PartnerName(@Nullable java.lang.String team2PartnerName);

    @Nullable
    public java.lang.String getTeam2PartnerName() {
        return mTeam2PartnerName;
    }

    public abstract void setTeam2UserName(@Nullable java.lang.String team2UserName);

    @Nullable
    public java.lang.String getTeam2UserName() {
        return mTeam2UserName;
    }

    public abstract void setTeam1PartnerName(@Nullable java.lang.String team1PartnerName);

    @Nullable
    public java.lang.String getTeam1PartnerName() {
        return mTeam1PartnerName;
    }

    public abstract void setTime(@Nullable java.lang.String time);

    @Nullable
    public java.lang.String getTime() {
        return mTime;
    }

    /**
     * Inflates with the default component. As with LayoutInflater, when root is null, attachToRoot
     * has no effect and the root view is not added to any parent.
     */
    @NonNull
    public static ActivityCreateMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overload taking an explicit component. The layout id tells inflateInternal which
     * layout to build and which binding class to return.
     */
    @NonNull
    @Deprecated
    public static ActivityCreateMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityCreateMatchBinding>inflateInternal(inflater, com.pm.rrss.R.layout.activity_create_match, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must place getRoot() in the
     * view hierarchy itself.
     */
    @NonNull
    public static ActivityCreateMatchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCreateMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityCreateMatchBinding>inflateInternal(inflater, com.pm.rrss.R.layout.activity_create_match, null, false, component);
    }

    /**
     * Wraps a view that is already inflated instead of inflating a new one. The view must be the
     * root of an activity_create_match layout.
     */
    public static ActivityCreateMatchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCreateMatchBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind looks up the binding by the layout id, and the cast narrows the result to
        // this type.
        return (ActivityCreateMatchBinding)bind(component, view, com.pm.rrss.R.layout.activity_create_match);
    }
}
