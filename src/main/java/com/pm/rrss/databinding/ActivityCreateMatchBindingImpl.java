/*
 * Copies seven values (date, time, an Event and four player names) into the views of the
 * create-match screen. Each setter stores its value, sets one bit in mDirtyFlags and asks for a
 * rebind; executeBindings later reads and clears those bits and updates only the views whose bits
 * were set. The constructor finds all 34 views through mapBindings, hands them to
 * ActivityCreateMatchBinding, and calls invalidateAll so the first pass fills every bound view.
 * mDirtyFlags is the state shared by the setters and executeBindings, and every access to it
 * synchronizes on this.
 */
package com.pm.rrss.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pm.rrss.BR;
import com.pm.rrss.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityCreateMatchBindingImpl extends ActivityCreateMatchBinding {

    /**
     * Null because this layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have no binding expression to array slots 14 to 33. Slots 0 to 13
     * hold the root and the bound views, which mapBindings locates by their layout tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 14);
        sViewsWithIds.put(R.id.pnlPlayers, 15);
        sViewsWithIds.put(R.id.btnAddCurrentPlayer, 16);
        sViewsWithIds.put(R.id.btnAddPartner, 17);
        sViewsWithIds.put(R.id.btnAddChallenged, 18);
        sViewsWithIds.put(R.id.btnAddChallengedPartner, 19);
        sViewsWithIds.put(R.id.pnlCentral, 20);
        sViewsWithIds.put(R.id.btnGoMap, 21);
        sViewsWithIds.put(R.id.btnDate, 22);
        sViewsWithIds.put(R.id.btnTime, 23);
        sViewsWithIds.put(R.id.ly_add_calendar, 24);
        sViewsWithIds.put(R.id.cb_add_calendar, 25);
        sViewsWithIds.put(R.id.tvLabel, 26);
        sViewsWithIds.put(R.id.divider_last, 27);
        sViewsWithIds.put(R.id.pnlPickPlayer, 28);
        sViewsWithIds.put(R.id.tvTitle, 29);
        sViewsWithIds.put(R.id.btnClosePlayers, 30);
        sViewsWithIds.put(R.id.listPlayers, 31);
        sViewsWithIds.put(R.id.btn_invite, 32);
        sViewsWithIds.put(R.id.progressBar, 33);
    }

    // dirty flag
    private long mDirtyFlags = -1L;
    /**
     * The LinearLayout in slot 1 is not a parent field, so it is kept here only so its tag can be
     * cleared.
     */
    @NonNull
    private final LinearLayout mboundView1;

    /**
     * 34 is the size of the bindings array and must be greater than the highest slot used, 33.
     */
    public ActivityCreateMatchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }

    private ActivityCreateMatchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the order of the parent constructor's parameters. The 0 means no
        // observable local fields are tracked, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (ImageButton) bindings[18]
                , (ImageButton) bindings[19]
                , (ImageButton) bindings[16]
                , (ImageButton) bindings[17]
                , (ImageButton) bindings[30]
                , (ImageButton) bindings[22]
                , (ImageButton) bindings[21]
                , (LinearLayout) bindings[32]
                , (ImageButton) bindings[23]
                , (Switch) bindings[25]
                , (RelativeLayout) bindings[0]
                , (View) bindings[27]
                , (CircleImageView) bindings[6]
                , (CircleImageView) bindings[9]
                , (CircleImageView) bindings[2]
                , (CircleImageView) bindings[5]
                , (RecyclerView) bindings[31]
                , (LinearLayout) bindings[24]
                , (RelativeLayout) bindings[20]
                , (RelativeLayout) bindings[28]
                , (RelativeLayout) bindings[15]
                , (ProgressBar) bindings[33]
                , (View) bindings[14]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[3]
                , (TextView) bindings[26]
                , (TextView) bindings[4]
                , (TextView) bindings[29]
                , (TextView) bindings[10]
                , (AppCompatEditText) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[13]
        );
        // Clears the tags of the views found by tag once the array has been filled.
        this.content.setTag(null);
        this.ivChallenged.setTag(null);
        this.ivChallengedPartner.setTag(null);
        this.ivCurrentPlayer.setTag(null);
        this.ivPartner.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvChallenged.setTag(null);
        this.tvChallengedPartner.setTag(null);
        this.tvCurrentPlayer.setTag(null);
        this.tvPartner.setTag(null);
        this.tvVersus.setTag(null);
        this.txtAddress.setTag(null);
        this.txtDate.setTag(null);
        this.txtTime.setTag(null);
        setRootTag(root);
        // Until this call mDirtyFlags is -1L (all bits set). Afterwards it is 0x80, so
        // hasPendingBindings stays true until the first executeBindings.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, because bit 0x80 is part of every mask in executeBindings and on
     * its own makes every bound view refresh.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, so it reports a pending update from either a setter or
     * invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches a BR id to its setter and returns false for ids this layout does not use. A value
     * of the wrong type for a known id fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.date == variableId) {
            setDate((java.lang.String) variable);
        }
        else if (BR.team1UserName == variableId) {
            setTeam1UserName((java.lang.String) variable);
        }
        else if (BR.event == variableId) {
            setEvent((com.pm.rrss.data.model.Event) variable);
        }
        else if (BR.team2PartnerName == variableId) {
            setTeam2PartnerName((java.lang.String) variable);
        }
        else if (BR.team2UserName == variableId) {
            setTeam2UserName((java.lang.String) variable);
        }
        else if (BR.team1PartnerName == variableId) {
            setTeam1PartnerName((java.lang.String) variable);
        }
        else if (BR.time == variableId) {
            setTime((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter follows the same steps: store the field, OR in its own bit (date 0x1,
     * team1UserName 0x2, event 0x4, team2PartnerName 0x8, team2UserName 0x10, team1PartnerName
     * 0x20, time 0x40), notify observers, then request a rebind. Null is accepted and is later
     * passed on to the view.
     */
    public void setDate(@Nullable java.lang.String Date) {
        this.mDate = Date;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.date);
        super.requestRebind();
    }
    public void setTeam1UserName(@Nullable java.lang.String Team1UserName) {
        this.mTeam1UserName = Team1UserName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.team1UserName);
        super.requestRebind();
    }
    public void setEvent(@Nullable com.pm.rrss.data.model.Event Event) {
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }
    public void setTeam2PartnerName(@Nullable java.lang.String Team2PartnerName) {
        this.mTeam2PartnerName = Team2PartnerName;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.team2PartnerName);
        super.requestRebind();
    }
    public void setTeam2UserName(@Nullable java.lang.String Team2UserName) {
        this.mTeam2UserName = Team2UserName;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.team2UserName);
        super.requestRebind();
    }
    public void setTeam1PartnerName(@Nullable java.lang.String Team1PartnerName) {
        this.mTeam1PartnerName = Team1PartnerName;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.team1PartnerName);
        super.requestRebind();
    }
    public void setTime(@Nullable java.lang.String Time) {
        this.mTime = Time;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.time);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so no field change ever marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the flags and resets them inside the lock, so a setter called during
        // the binding pass marks a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String date = mDate;
        java.lang.String team1UserName = mTeam1UserName;
        com.pm.rrss.data.model.Event event = mEvent;
        java.lang.String eventTeam1Team2Avatar = null;
        java.lang.String eventSetsToString = null;
        java.lang.String eventTeam2Team1Avatar = null;
        java.lang.String eventAddress = null;
        java.lang.String eventTeam1Team1Avatar = null;
        java.lang.String team2PartnerName = mTeam2PartnerName;
        com.pm.rrss.data.model.Team eventTeam2 = null;
        java.lang.String eventTeam2Team2Avatar = null;
        java.lang.String team2UserName = mTeam2UserName;
        com.pm.rrss.data.model.Team eventTeam1 = null;
        java.lang.String team1PartnerName = mTeam1PartnerName;
        java.lang.String time = mTime;

        // 0x84 matches when event changed or after invalidateAll. If event or either of its teams
        // is null, the related locals stay null and null is passed to the views.
        if ((dirtyFlags & 0x84L) != 0) {
                if (event != null) {
                    // read event.team1
                    eventTeam1 = event.getTeam1();
                    // read event.setsToString
                    eventSetsToString = event.getSetsToString();
                    // read event.address
                    eventAddress = event.getAddress();
                    // read event.team2
                    eventTeam2 = event.getTeam2();
                }

                // Team 1's team1Avatar goes to ivCurrentPlayer and its team2Avatar to ivPartner.
                if (eventTeam1 != null) {
                    // read event.team1.team2Avatar
                    eventTeam1Team2Avatar = eventTeam1.getTeam2Avatar();
                    // read event.team1.team1Avatar
                    eventTeam1Team1Avatar = eventTeam1.getTeam1Avatar();
                }

                // Team 2's team1Avatar goes to ivChallenged and its team2Avatar to
                // ivChallengedPartner.
                if (eventTeam2 != null) {
                    // read event.team2.team2Avatar
                    eventTeam2Team2Avatar = eventTeam2.getTeam2Avatar();
                    // read event.team2.team1Avatar
                    eventTeam2Team1Avatar = eventTeam2.getTeam1Avatar();
                }
        }
        // The six event-derived views update together, because they depend on a single flag.
        if ((dirtyFlags & 0x84L) != 0) {
            com.pm.rrss.adapters.BindingAdaptersKt.bindImagePlayerFromUrl(this.ivChallenged, eventTeam2Team1Avatar);
            com.pm.rrss.adapters.BindingAdaptersKt.bindImagePlayerFromUrl(this.ivChallengedPartner, eventTeam2Team2Avatar);
            com.pm.rrss.adapters.BindingAdaptersKt.bindImagePlayerFromUrl(this.ivCurrentPlayer, eventTeam1Team1Avatar);
            com.pm.rrss.adapters.BindingAdaptersKt.bindImagePlayerFromUrl(this.ivPartner, eventTeam1Team2Avatar);
            // tvVersus shows the event's setsToString text, not the team names.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVersus, eventSetsToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtAddress, eventAddress);
        }
        // Each name view has its own mask: its variable's bit ORed with 0x80. For example, 0x90 is
        // team2UserName (0x10) plus 0x80.
        if ((dirtyFlags & 0x90L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChallenged, team2UserName);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChallengedPartner, team2PartnerName);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCurrentPlayer, team1UserName);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPartner, team1PartnerName);
        }
        // Example: setDate and then setTime before a pass leave flags 0x41. Only the 0x81 and 0xc0
        // tests match, so only txtDate and txtTime are set, and the event views and name views are
        // left alone.
        if ((dirtyFlags & 0x81L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtDate, date);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTime, time);
        }
    }
    /* flag mapping
        flag 0 (0x1L): date
        flag 1 (0x2L): team1UserName
        flag 2 (0x4L): event
        flag 3 (0x8L): team2PartnerName
        flag 4 (0x10L): team2UserName
        flag 5 (0x20L): team1PartnerName
        flag 6 (0x40L): time
        flag 7 (0x80L): null
    flag mapping end*/
}
