/*
 * Binds an event-info screen to plain variables: an Event model, several text strings and click
 * listeners, plus a status drawable. Each setter stores its value, ORs one bit into mDirtyFlags
 * under the object's lock and requests a rebind. The binding framework then runs executeBindings,
 * which takes and clears the bits and writes only the affected values into the views. Inside that
 * pass, extra high bits are added to a local copy of the flags to record which branch each null
 * check took, so strings and model fields are only read once they are known to be non-null. The
 * constructor ends with invalidateAll, whose catch-all bit 0x4000 is part of every update mask, so
 * the first pass writes every bound view.
 */
package com.pm.rrss.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pm.rrss.BR;
import com.pm.rrss.R;

/**
 * Concrete binding for EventInfoFragmentBinding. The superclass receives the typed view fields,
 * and the m-prefixed variable fields used here are inherited, since this class declares only
 * mboundView0 and the flags.
 */
public class EventInfoFragmentBindingImpl extends EventInfoFragmentBinding  {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots in the bindings array for views reached by id. Slots 22
     * through 51 are filled this way, and executeBindings writes to none of these views; they are
     * only passed on to the superclass.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Filled once when the class loads. Each slot number must match the index the private
        // constructor casts. For example, R.id.btnDate goes to slot 36, which is cast as the third
        // argument, an ImageButton.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvStatus, 22);
        sViewsWithIds.put(R.id.pnlPlayers, 23);
        sViewsWithIds.put(R.id.tvCurrentPlayer, 24);
        sViewsWithIds.put(R.id.tvPartner, 25);
        sViewsWithIds.put(R.id.tvChallenged, 26);
        sViewsWithIds.put(R.id.tvChallengedPartner, 27);
        sViewsWithIds.put(R.id.pnlCentral, 28);
        sViewsWithIds.put(R.id.pnlType, 29);
        sViewsWithIds.put(R.id.imgMatchType, 30);
        sViewsWithIds.put(R.id.ly_disabled, 31);
        sViewsWithIds.put(R.id.dataMatch, 32);
        sViewsWithIds.put(R.id.rlMap, 33);
        sViewsWithIds.put(R.id.btnGoMap, 34);
        sViewsWithIds.put(R.id.llDateTime, 35);
        sViewsWithIds.put(R.id.btnDate, 36);
        sViewsWithIds.put(R.id.btnTime, 37);
        sViewsWithIds.put(R.id.divider_date, 38);
        sViewsWithIds.put(R.id.ly_add_calendar, 39);
        sViewsWithIds.put(R.id.cb_add_calendar, 40);
        sViewsWithIds.put(R.id.tvLabel, 41);
        sViewsWithIds.put(R.id.divider_last, 42);
        sViewsWithIds.put(R.id.rlAddSet, 43);
        sViewsWithIds.put(R.id.imgAddResult, 44);
        sViewsWithIds.put(R.id.btnDeleteResult, 45);
        sViewsWithIds.put(R.id.rlEditSet, 46);
        sViewsWithIds.put(R.id.rvSet, 47);
        sViewsWithIds.put(R.id.player_container, 48);
        sViewsWithIds.put(R.id.rvPlayers, 49);
        sViewsWithIds.put(R.id.progressBarRRSS, 50);
        sViewsWithIds.put(R.id.btn_invite, 51);
    }
    /**
     * Root RelativeLayout from slot 0. This class holds it directly rather than passing it to the
     * superclass.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * The array size 52 is one more than the highest slot in sViewsWithIds (51), so every mapped
     * view has a place. mapBindings walks the view tree once and fills the array, which the
     * private constructor then consumes.
     */
    public EventInfoFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its expected widget type and passes the views to the superclass in its
     * parameter order. If a layout change gave a slot a different widget type, the cast would
     * throw ClassCastException here.
     */
    private EventInfoFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 after root is the number of observable local fields. This matches onFieldChange,
        // which reacts to no field.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[20]
            , (android.widget.Button) bindings[21]
            , (android.widget.ImageButton) bindings[36]
            , (android.widget.Button) bindings[45]
            , (android.widget.ImageButton) bindings[34]
            , (android.widget.Button) bindings[18]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.Button) bindings[16]
            , (android.widget.ImageButton) bindings[37]
            , (android.widget.Button) bindings[17]
            , (android.widget.Switch) bindings[40]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.view.View) bindings[38]
            , (android.view.View) bindings[42]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[30]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[6]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[8]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.ProgressBar) bindings[50]
            , (android.widget.RelativeLayout) bindings[43]
            , (android.widget.RelativeLayout) bindings[46]
            , (android.widget.RelativeLayout) bindings[33]
            , (androidx.recyclerview.widget.RecyclerView) bindings[49]
            , (androidx.recyclerview.widget.RecyclerView) bindings[47]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[12]
            , (android.widget.EditText) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        // Every view that executeBindings writes to has its tag reset to null once it has been
        // located. The root is handled the same way below.
        this.addSets.setTag(null);
        this.btnConfirmSet.setTag(null);
        this.btnHide.setTag(null);
        this.btnRm.setTag(null);
        this.btnShowSet.setTag(null);
        this.btnValidateSet.setTag(null);
        this.content.setTag(null);
        this.ivChallenged.setTag(null);
        this.ivChallengedPartner.setTag(null);
        this.ivCurrentPlayer.setTag(null);
        this.ivPartner.setTag(null);
        // The root is assigned here because it is not among the superclass arguments.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.siglaChallenged.setTag(null);
        this.siglaCurrentPlayer.setTag(null);
        this.siglaPartner.setTag(null);
        this.siglaPartnerChallenger.setTag(null);
        this.tvCategory.setTag(null);
        this.tvClub.setTag(null);
        this.tvVersus.setTag(null);
        this.txtAddress.setTag(null);
        this.txtDate.setTag(null);
        this.txtTime.setTag(null);
        // setRootTag links the root view to this binding so the binding can later be looked up
        // from the view.
        setRootTag(root);
        // Runs last, so every view field is already assigned before the first rebind is scheduled.
        invalidateAll();
    }

    /**
     * Replaces the flags rather than ORing into them. Since each mask in executeBindings includes
     * 0x4000, the next pass recomputes and writes everything. For example, 0x4000 & 0x4020 is
     * non-zero, so txtTime is written even if setTime was never called.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        // requestRebind schedules executeBindings rather than binding at once, so several setter
        // calls in a row are collapsed into one pass.
        requestRebind();
    }

    /**
     * True while any bit is set, that is, after a setter or invalidateAll has run and before
     * executeBindings has taken the flags.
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
     * Dispatches a BR id to its typed setter. Passing a value of the wrong type for a known id
     * throws ClassCastException at the cast. An unknown id changes nothing and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.date == variableId) {
            setDate((java.lang.String) variable);
        }
        else if (BR.validateResult == variableId) {
            setValidateResult((android.view.View.OnClickListener) variable);
        }
        else if (BR.confirmSets == variableId) {
            setConfirmSets((android.view.View.OnClickListener) variable);
        }
        else if (BR.siglaCurrentText == variableId) {
            setSiglaCurrentText((java.lang.String) variable);
        }
        else if (BR.siglaChallengedText == variableId) {
            setSiglaChallengedText((java.lang.String) variable);
        }
        else if (BR.time == variableId) {
            setTime((java.lang.String) variable);
        }
        else if (BR.siglaPartnerText == variableId) {
            setSiglaPartnerText((java.lang.String) variable);
        }
        else if (BR.showEditButtons == variableId) {
            setShowEditButtons((android.view.View.OnClickListener) variable);
        }
        else if (BR.event == variableId) {
            setEvent((com.pm.rrss.data.model.Event) variable);
        }
        else if (BR.AddSets == variableId) {
            setAddSets((android.view.View.OnClickListener) variable);
        }
        else if (BR.hideEditButtons == variableId) {
            setHideEditButtons((android.view.View.OnClickListener) variable);
        }
        else if (BR.siglaPartnerChallengerText == variableId) {
            setSiglaPartnerChallengerText((java.lang.String) variable);
        }
        else if (BR.statusGeneralBackground == variableId) {
            setStatusGeneralBackground((android.graphics.drawable.Drawable) variable);
        }
        else if (BR.RmSets == variableId) {
            setRmSets((android.view.View.OnClickListener) variable);
        }
        else {
            // Returning false lets the caller tell that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter keeps the same order: store the value, OR in its own bit under the lock, notify
     * property observers, then request a rebind. Bit 0x1 here makes executeBindings refresh
     * txtDate only.
     */
    public void setDate(@Nullable java.lang.String Date) {
        this.mDate = Date;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.date);
        super.requestRebind();
    }
    /**
     * Bit 0x2, so only the click listener of btnValidateSet is rebound.
     */
    public void setValidateResult(@Nullable android.view.View.OnClickListener ValidateResult) {
        this.mValidateResult = ValidateResult;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.validateResult);
        super.requestRebind();
    }
    /**
     * Bit 0x4, so only the click listener of btnConfirmSet is rebound.
     */
    public void setConfirmSets(@Nullable android.view.View.OnClickListener ConfirmSets) {
        this.mConfirmSets = ConfirmSets;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.confirmSets);
        super.requestRebind();
    }
    /**
     * Bit 0x8 drives the text of siglaCurrentPlayer and its visibility, which depends on whether
     * this string is null or empty.
     */
    public void setSiglaCurrentText(@Nullable java.lang.String SiglaCurrentText) {
        this.mSiglaCurrentText = SiglaCurrentText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.siglaCurrentText);
        super.requestRebind();
    }
    /**
     * Bit 0x10 drives the text and visibility of siglaChallenged, using the same null-or-empty
     * rule.
     */
    public void setSiglaChallengedText(@Nullable java.lang.String SiglaChallengedText) {
        this.mSiglaChallengedText = SiglaChallengedText;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.siglaChallengedText);
        super.requestRebind();
    }
    /**
     * Bit 0x20, so only txtTime is refreshed.
     */
    public void setTime(@Nullable java.lang.String Time) {
        this.mTime = Time;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.time);
        super.requestRebind();
    }
    /**
     * Bit 0x40 drives the text and visibility of siglaPartner.
     */
    public void setSiglaPartnerText(@Nullable java.lang.String SiglaPartnerText) {
        this.mSiglaPartnerText = SiglaPartnerText;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.siglaPartnerText);
        super.requestRebind();
    }
    /**
     * Bit 0x80, so only the click listener of btnShowSet is rebound.
     */
    public void setShowEditButtons(@Nullable android.view.View.OnClickListener ShowEditButtons) {
        this.mShowEditButtons = ShowEditButtons;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.showEditButtons);
        super.requestRebind();
    }
    /**
     * Bit 0x100 triggers the widest update: content visibility, four avatars, category, club, sets
     * text and address are all recomputed from this object. Passing null hides content and sends
     * null to each of those image and text views.
     */
    public void setEvent(@Nullable com.pm.rrss.data.model.Event Event) {
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }
    /**
     * Bit 0x200, so only the click listener of addSets is rebound.
     */
    public void setAddSets(@Nullable android.view.View.OnClickListener AddSets) {
        this.mAddSets = AddSets;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.AddSets);
        super.requestRebind();
    }
    /**
     * Bit 0x400, so only the click listener of btnHide is rebound.
     */
    public void setHideEditButtons(@Nullable android.view.View.OnClickListener HideEditButtons) {
        this.mHideEditButtons = HideEditButtons;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.hideEditButtons);
        super.requestRebind();
    }
    /**
     * Bit 0x800 drives the text and visibility of siglaPartnerChallenger.
     */
    public void setSiglaPartnerChallengerText(@Nullable java.lang.String SiglaPartnerChallengerText) {
        this.mSiglaPartnerChallengerText = SiglaPartnerChallengerText;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.siglaPartnerChallengerText);
        super.requestRebind();
    }
    public void setStatusGeneralBackground(@Nullable android.graphics.drawable.Drawable StatusGeneralBackground) {
        this.mStatusGeneralBackground = StatusGeneralBackground;
    }
    /**
     * Bit 0x2000. btnRm is updated under mask 0x6000, which is this bit plus the catch-all.
     */
    public void setRmSets(@Nullable android.view.View.OnClickListener RmSets) {
        this.mRmSets = RmSets;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.RmSets);
        super.requestRebind();
    }

    /**
     * Always false. With zero observable local fields registered, no field change ever requests a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes a snapshot of the flags, computes each derived value only when one of its inputs is
     * dirty, then writes the views in the same groups.
     */
    @Override
    protected void executeBindings() {
        // Reading and zeroing the flags in one locked step means a setter that runs during this
        // pass sets a fresh bit. That setter then gets its own later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied into locals once, so the whole pass works on one consistent set of
        // values.
        java.lang.String date = mDate;
        android.view.View.OnClickListener validateResult = mValidateResult;
        android.view.View.OnClickListener confirmSets = mConfirmSets;
        java.lang.String siglaCurrentText = mSiglaCurrentText;
        java.lang.String siglaChallengedText = mSiglaChallengedText;
        java.lang.String time = mTime;
        java.lang.String siglaPartnerText = mSiglaPartnerText;
        android.view.View.OnClickListener showEditButtons = mShowEditButtons;
        com.pm.rrss.data.model.Event mEvent = this.mEvent;
        android.view.View.OnClickListener addSets = mAddSets;
        android.view.View.OnClickListener hideEditButtons = mHideEditButtons;
        java.lang.String siglaPartnerChallengerText = mSiglaPartnerChallengerText;
        android.view.View.OnClickListener rmSets = mRmSets;

        // These defaults stand when a group is not dirty. They are never written out, because the
        // matching view update is skipped by the same mask.
        boolean siglaCurrentTextIsNull = false;
        boolean siglaChallengedTextIsNull = false;
        boolean siglaPartnerTextIsNull = false;
        boolean siglaPartnerChallengerTextIsNull = false;
        boolean isSiglaCurrentTextEmpty = false;
        boolean isSiglaChallengedTextEmpty = false;
        boolean isSiglaPartnerTextEmpty = false;
        boolean isSiglaPartnerChallengerEmpty = false;
        boolean showSiglaCurrent = false;
        boolean showSiglaChallenged = false;
        boolean showSiglaPartner = false;
        boolean showSiglaPartnerChallenger = false;
        int siglaCurrentVisibility = 0;
        int siglaChallengedVisibility = 0;
        int siglaPartnerVisibility = 0;
        int siglaPartnerChallengerVisibility = 0;
        boolean mEventIsNull = false;
        int mEventIdMatchRSS = 0;
        boolean idMatchRSSIsZero = false;
        boolean hideContent = false;
        int variableContent = 0;
        com.pm.rrss.data.model.Team mEventTeam1 = null;
        com.pm.rrss.data.model.Team mEventTeam2 = null;
        com.pm.rrss.data.model.Category mCategory = null;
        com.pm.rrss.data.model.Club mClub = null;
        boolean categoryIsNotNull = false;
        boolean clubIsNotNull = false;
        int variableCategory = 0;
        int clubVisible = 0;
        java.lang.String mCategoryName = null;
        java.lang.String mClubName = null;
        java.lang.String mEventAddress = null;
        java.lang.String mEventSetsToString = null;
        java.lang.String mEventTeam1Team1Avatar = null;
        java.lang.String mEventTeam1Team2Avatar = null;
        java.lang.String mEventTeam2Team1Avatar = null;
        java.lang.String mEventTeam2Team2Avatar = null;

        // Runs on bit 0x8 or the catch-all. The null result is recorded as a branch bit in the
        // local copy: 0x1000000000 for null, 0x800000000 for non-null. Only the non-null bit lets
        // the isEmpty check further down run.
        if ((dirtyFlags & 0x4008L) != 0) {
                // read siglaCurrentText == null
                siglaCurrentTextIsNull = (siglaCurrentText) == (null);
            if((dirtyFlags & 0x4008L) != 0) {
                if(siglaCurrentTextIsNull) {
                        dirtyFlags |= 0x1000000000L;
                } else {
                        dirtyFlags |= 0x800000000L;
                }
            }
        }
        // The same pattern for siglaChallengedText: 0x4000000000 if null, 0x2000000000 if not.
        if ((dirtyFlags & 0x4010L) != 0) {
                // read siglaChallengedText == null
                siglaChallengedTextIsNull = (siglaChallengedText) == (null);
            if((dirtyFlags & 0x4010L) != 0) {
                if(siglaChallengedTextIsNull) {
                        dirtyFlags |= 0x4000000000L;
                } else {
                        dirtyFlags |= 0x2000000000L;
                }
            }
        }
        // The same pattern for siglaPartnerText: 0x100000 if null, 0x80000 if not.
        if ((dirtyFlags & 0x4040L) != 0) {
                // read siglaPartnerText == null
                siglaPartnerTextIsNull = (siglaPartnerText) == (null);
            if((dirtyFlags & 0x4040L) != 0) {
                if(siglaPartnerTextIsNull) {
                        dirtyFlags |= 0x100000L;
                } else {
                        dirtyFlags |= 0x80000L;
                }
            }
        }
        // Event group, run on bit 0x100 or the catch-all. Each model getter is called once here.
        // With a null event every read is skipped and the locals stay null, which later hides
        // content and sends null to each text and image view.
        if ((dirtyFlags & 0x4100L) != 0) {
                if (mEvent != null) {
                    // read mEvent.team1
                    mEventTeam1 = mEvent.getTeam1();
                    // read mEvent.setsToString
                    mEventSetsToString = mEvent.getSetsToString();
                    // read mEvent.category
                    mCategory = mEvent.getCategory();
                    // read mEvent.club
                    mClub = mEvent.getClub();
                    // read mEvent.address
                    mEventAddress = mEvent.getAddress();
                    // read mEvent.team2
                    mEventTeam2 = mEvent.getTeam2();
                }
                // read mEvent == null
                mEventIsNull = (mEvent) == (null);
            if((dirtyFlags & 0x4100L) != 0) {
                if(mEventIsNull) {
                        // The event-present bit 0x2000000 is what later permits the getIdMatchRSS
                        // read.
                        dirtyFlags |= 0x4000000L;
                } else {
                        dirtyFlags |= 0x2000000L;
                }
            }

                // team1 supplies the two avatars of the current player's side. A null team1 leaves
                // both avatar strings null.
                if (mEventTeam1 != null) {
                    // read mEvent.team1.team1Avatar
                    mEventTeam1Team1Avatar = mEventTeam1.getTeam1Avatar();
                    // read mEvent.team1.team2Avatar
                    mEventTeam1Team2Avatar = mEventTeam1.getTeam2Avatar();
                }
                // read mEvent.category != null ? mEvent.category.name : null
                mCategoryName = (mCategory != null) ? mCategory.getName() : null;
                // read mEvent.category != null
                categoryIsNotNull = (mCategory) != (null);
                // read mEvent.club != null
                clubIsNotNull = (mClub) != (null);
            // A category name is read only through a non-null category, so a missing category
            // gives a null name and, below, a GONE label. Club follows the same rule.
            if((dirtyFlags & 0x4100L) != 0) {
                if(categoryIsNotNull) {
                        dirtyFlags |= 0x40000L;
                } else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x4100L) != 0) {
                if(clubIsNotNull) {
                        dirtyFlags |= 0x400000000L;
                } else {
                        dirtyFlags |= 0x200000000L;
                }
            }
                // read mEvent.club != null ? mEvent.club.name : null
                mClubName = (mClub != null) ? mClub.getName() : null;
                // team2 supplies the challenged side. For example, an event with a category but no
                // club makes tvCategory VISIBLE and tvClub GONE.
                if (mEventTeam2 != null) {
                    // read mEvent.team2.team2Avatar
                    mEventTeam2Team2Avatar = mEventTeam2.getTeam2Avatar();
                    // read mEvent.team2.team1Avatar
                    mEventTeam2Team1Avatar = mEventTeam2.getTeam1Avatar();
                }
                // read categoryIsNotNull ? View.VISIBLE : View.GONE
                variableCategory = (categoryIsNotNull) ? View.VISIBLE : View.GONE;
                // read clubIsNotNull ? View.VISIBLE : View.GONE
                clubVisible = (clubIsNotNull) ? View.VISIBLE : View.GONE;
        }
        // The same pattern for siglaPartnerChallengerText: 0x10000000 if null, 0x8000000 if not.
        if ((dirtyFlags & 0x4800L) != 0) {
                // read siglaPartnerChallengerText == null
                siglaPartnerChallengerTextIsNull = (siglaPartnerChallengerText) == (null);
            if((dirtyFlags & 0x4800L) != 0) {
                if(siglaPartnerChallengerTextIsNull) {
                        dirtyFlags |= 0x10000000L;
                } else {
                        dirtyFlags |= 0x8000000L;
                }
            }
        }

        // Runs only on the non-null branch, so isEmpty is never called on null. On the null branch
        // the empty flag keeps its false default, and the null flag alone decides the result.
        if ((dirtyFlags & 0x8000000L) != 0) {
                if (siglaPartnerChallengerText != null) {
                    // read siglaPartnerChallengerText.isEmpty()
                    isSiglaPartnerChallengerEmpty = siglaPartnerChallengerText.isEmpty();
                }
        }
        // The non-null branch bit for siglaChallengedText gates this isEmpty call.
        if ((dirtyFlags & 0x2000000000L) != 0) {
                if (siglaChallengedText != null) {
                    // read siglaChallengedText.isEmpty()
                    isSiglaChallengedTextEmpty = siglaChallengedText.isEmpty();
                }
        }
        // Gated on the event-present bit. An idMatchRSS of 0 counts as no match and later hides
        // content.
        if ((dirtyFlags & 0x2000000L) != 0) {
                // read mEvent.idMatchRSS
                mEventIdMatchRSS = (mEvent != null) ? mEvent.getIdMatchRSS() : 0;
                idMatchRSSIsZero = mEventIdMatchRSS == 0;
        }
        // The non-null branch bit for siglaPartnerText gates this isEmpty call.
        if ((dirtyFlags & 0x80000L) != 0) {
                if (siglaPartnerText != null) {
                    // read siglaPartnerText.isEmpty()
                    isSiglaPartnerTextEmpty = siglaPartnerText.isEmpty();
                }
        }
        // The non-null branch bit for siglaCurrentText gates this isEmpty call.
        if ((dirtyFlags & 0x800000000L) != 0) {
                if (siglaCurrentText != null) {
                    // read siglaCurrentText.isEmpty()
                    isSiglaCurrentTextEmpty = siglaCurrentText.isEmpty();
                }
        }

        // The label is VISIBLE when the text is null or empty and GONE otherwise. For example,
        // null gives true || false, so VISIBLE; "AB" gives false || false, so GONE.
        if ((dirtyFlags & 0x4040L) != 0) {
                // read siglaPartnerText == null ? true : siglaPartnerText.isEmpty()
                showSiglaPartner = siglaPartnerTextIsNull || isSiglaPartnerTextEmpty;
            if((dirtyFlags & 0x4040L) != 0) {
                if(showSiglaPartner) {
                        dirtyFlags |= 0x40000000L;
                } else {
                        dirtyFlags |= 0x20000000L;
                }
            }
                siglaPartnerVisibility = (showSiglaPartner) ? View.VISIBLE : View.GONE;
        }
        // A null event, or one whose idMatchRSS is 0, sets content to GONE. An event with
        // idMatchRSS 7 gives false || false, so content becomes VISIBLE. When the event is null,
        // idMatchRSSIsZero keeps its false default, but the null check already decides the result.
        if ((dirtyFlags & 0x4100L) != 0) {
                // read mEvent == null ? true : mEvent.idMatchRSS == 0
                hideContent = mEventIsNull || idMatchRSSIsZero;
            if((dirtyFlags & 0x4100L) != 0) {
                if(hideContent) {
                        dirtyFlags |= 0x100000000L;
                } else {
                        dirtyFlags |= 0x80000000L;
                }
            }
                variableContent = (hideContent) ? View.GONE : View.VISIBLE;
        }
        // Same null-or-empty rule for siglaPartnerChallenger.
        if ((dirtyFlags & 0x4800L) != 0) {
                // read siglaPartnerChallengerText == null ? true : siglaPartnerChallengerText.isEmpty()
                showSiglaPartnerChallenger = siglaPartnerChallengerTextIsNull || isSiglaPartnerChallengerEmpty;
            if((dirtyFlags & 0x4800L) != 0) {
                if(showSiglaPartnerChallenger) {
                        dirtyFlags |= 0x1000000L;
                } else {
                        dirtyFlags |= 0x800000L;
                }
            }
                siglaPartnerChallengerVisibility = (showSiglaPartnerChallenger) ? View.VISIBLE : View.GONE;
        }
        // Same null-or-empty rule for siglaCurrentPlayer.
        if ((dirtyFlags & 0x4008L) != 0) {
                // read siglaCurrentText == null ? true : siglaCurrentText.isEmpty()
                showSiglaCurrent = siglaCurrentTextIsNull || isSiglaCurrentTextEmpty;
            if((dirtyFlags & 0x4008L) != 0) {
                if(showSiglaCurrent) {
                        dirtyFlags |= 0x10000L;
                } else {
                        dirtyFlags |= 0x8000L;
                }
            }
                siglaCurrentVisibility = (showSiglaCurrent) ? View.VISIBLE : View.GONE;
        }
        // Same null-or-empty rule for siglaChallenged.
        if ((dirtyFlags & 0x4010L) != 0) {
                // read siglaChallengedText == null ? true : siglaChallengedText.isEmpty()
                showSiglaChallenged = siglaChallengedTextIsNull || isSiglaChallengedTextEmpty;
            if((dirtyFlags & 0x4010L) != 0) {
                if(showSiglaChallenged) {
                        dirtyFlags |= 0x400000L;
                } else {
                        dirtyFlags |= 0x200000L;
                }
            }
                siglaChallengedVisibility = (showSiglaChallenged) ? View.VISIBLE : View.GONE;
        }

        // View writes start here. Each uses the same mask as its inputs, so a listener is
        // reassigned only when its own setter ran or everything was invalidated.
        if ((dirtyFlags & 0x4200L) != 0) {
            this.addSets.setOnClickListener(addSets);
        }
        if ((dirtyFlags & 0x4004L) != 0) {
            this.btnConfirmSet.setOnClickListener(confirmSets);
        }
        if ((dirtyFlags & 0x4400L) != 0) {
            this.btnHide.setOnClickListener(hideEditButtons);
        }
        // btnRm uses mask 0x6000, the rmSets bit 0x2000 plus the catch-all.
        if ((dirtyFlags & 0x6000L) != 0) {
            this.btnRm.setOnClickListener(rmSets);
        }
        if ((dirtyFlags & 0x4080L) != 0) {
            this.btnShowSet.setOnClickListener(showEditButtons);
        }
        if ((dirtyFlags & 0x4002L) != 0) {
            this.btnValidateSet.setOnClickListener(validateResult);
        }
        // All event-derived views are written together, so one setEvent refreshes content
        // visibility, the four avatars and the category, club, sets and address texts. The avatars
        // go through the project's bindImagePlayerFromUrl adapter.
        if ((dirtyFlags & 0x4100L) != 0) {
            this.content.setVisibility(variableContent);
            // The avatars are mapped as follows: team2.team1Avatar to ivChallenged,
            // team2.team2Avatar to ivChallengedPartner, team1.team1Avatar to ivCurrentPlayer, and
            // team1.team2Avatar to ivPartner.
            com.pm.rrss.adapters.BindingAdaptersKt.bindImagePlayerFromUrl(this.ivChallenged, mEventTeam2Team1Avatar);
            com.pm.rrss.adapters.BindingAdaptersKt.bindImagePlayerFromUrl(this.ivChallengedPartner, mEventTeam2Team2Avatar);
            com.pm.rrss.adapters.BindingAdaptersKt.bindImagePlayerFromUrl(this.ivCurrentPlayer, mEventTeam1Team1Avatar);
            com.pm.rrss.adapters.BindingAdaptersKt.bindImagePlayerFromUrl(this.ivPartner, mEventTeam1Team2Avatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCategory, mCategoryName);
            this.tvCategory.setVisibility(variableCategory);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvClub, mClubName);
            this.tvClub.setVisibility(clubVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVersus, mEventSetsToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtAddress, mEventAddress);
        }
        // Each of these views gets its text and the visibility computed above in the same step.
        // Text and visibility therefore always come from the same pass.
        if ((dirtyFlags & 0x4010L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.siglaChallenged, siglaChallengedText);
            this.siglaChallenged.setVisibility(siglaChallengedVisibility);
        }
        if ((dirtyFlags & 0x4008L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.siglaCurrentPlayer, siglaCurrentText);
            this.siglaCurrentPlayer.setVisibility(siglaCurrentVisibility);
        }
        if ((dirtyFlags & 0x4040L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.siglaPartner, siglaPartnerText);
            this.siglaPartner.setVisibility(siglaPartnerVisibility);
        }
        if ((dirtyFlags & 0x4800L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.siglaPartnerChallenger, siglaPartnerChallengerText);
            this.siglaPartnerChallenger.setVisibility(siglaPartnerChallengerVisibility);
        }
        // The date and time strings are written to their views exactly as they were set, with no
        // formatting in this class.
        if ((dirtyFlags & 0x4001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtDate, date);
        }
        if ((dirtyFlags & 0x4020L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTime, time);
        }
    }
    // one bit per variable; 0x4000L rebinds everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
