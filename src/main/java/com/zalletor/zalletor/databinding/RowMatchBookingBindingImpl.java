/*
 * Binds one booking row layout to a set of values: four player names, four short "sigla" texts, a
 * status text and two status drawables, a click listener, an EventEx model and a showType integer.
 * Each setter stores its value, ORs one bit into the shared long mask mDirtyFlags under the object
 * lock, notifies that property id and requests a rebind. executeBindings later takes and clears
 * the mask and writes only the views whose bits are set. invalidateAll sets bit 0x8000, and every
 * view-writing test includes that bit, so the first pass after construction fills every bound
 * view. setVariable routes integer ids to the matching setter.
 */
package com.zalletor.zalletor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalletor.zalletor.R;

public class RowMatchBookingBindingImpl extends RowMatchBookingBinding {

    /**
     * Null because the row has no included sub-layouts to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to fixed slots 20 to 22 of the bindings array, so mapBindings can place
        // these id-only views next to the bound views in slots 0 to 19.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ibDelete, 20);
        sViewsWithIds.put(R.id.pnlCentral, 21);
        sViewsWithIds.put(R.id.imgMatchType, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * The 23 passed to mapBindings is the array length, covering slots 0 through 22, the highest
     * of which is the id-mapped imgMatchType slot.
     */
    public RowMatchBookingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the view type the parent constructor expects, in the parent's argument
     * order. The 0 passed to super is the count of observed local fields, which is why
     * onFieldChange has nothing to handle.
     */
    private RowMatchBookingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[20]
            , (android.widget.ImageView) bindings[22]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[11]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[15]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[18]
            );
        // Clearing the tags removes the markers used while locating the bound views, so they do
        // not stay on the views afterwards.
        this.ivChallenged.setTag(null);
        this.ivChallengedPartner.setTag(null);
        this.ivCurrentPlayer.setTag(null);
        this.ivPartner.setTag(null);
        // Slot 0 is the row's outer LinearLayout. It is not passed to the parent and is kept here
        // only so executeBindings can attach the click listener to it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pnlPlayers.setTag(null);
        this.pnlType.setTag(null);
        this.siglaChallenged.setTag(null);
        this.siglaCurrentPlayer.setTag(null);
        this.siglaPartner.setTag(null);
        this.siglaPartnerChallenger.setTag(null);
        this.tvChallenged.setTag(null);
        this.tvChallengedPartner.setTag(null);
        this.tvCurrentPlayer.setTag(null);
        this.tvDate.setTag(null);
        this.tvGroupName.setTag(null);
        this.tvPartner.setTag(null);
        this.tvStatus.setTag(null);
        this.tvTime.setTag(null);
        this.tvVersus.setTag(null);
        // Links the root view to this binding before the first rebind is scheduled, so the binding
        // can later be found from the root view.
        setRootTag(root);
        // Ensures a full first bind even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of ORing drops any pending bits, which is harmless because
                // 0x8000 alone makes every view-writing group in executeBindings run.
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is set, including a lone 0x8000 from invalidateAll. With no
        // child bindings there is nothing else to check.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids are the property constants also passed to notifyPropertyChanged by each setter. An
        // id not listed returns false so the caller can tell that nothing was set. A value of the
        // wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (128 == variableId) {
            setStatusBorder((android.graphics.drawable.Drawable) variable);
        }
        else if (137 == variableId) {
            setTeam2FirstPlayerName((java.lang.String) variable);
        }
        else if (130 == variableId) {
            setStatusText((java.lang.String) variable);
        }
        else if (135 == variableId) {
            setTeam1SecondPlayerName((java.lang.String) variable);
        }
        else if (18 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (41 == variableId) {
            setEventEx((com.pm.rrss.data.model.EventEx) variable);
        }
        else if (117 == variableId) {
            setShowType((java.lang.Integer) variable);
        }
        else if (121 == variableId) {
            setSiglaPartnerChallengerText((java.lang.String) variable);
        }
        else if (119 == variableId) {
            setSiglaCurrentPlayerText((java.lang.String) variable);
        }
        else if (129 == variableId) {
            setStatusGeneralBackground((android.graphics.drawable.Drawable) variable);
        }
        else if (118 == variableId) {
            setSiglaChallengedText((java.lang.String) variable);
        }
        else if (139 == variableId) {
            setTeam2SecondPlayerName((java.lang.String) variable);
        }
        else if (133 == variableId) {
            setTeam1FirstPlayerName((java.lang.String) variable);
        }
        else if (155 == variableId) {
            setViewModel((com.zalletor.zalletor.v2.ui.booking.BookingViewModel) variable);
        }
        else if (122 == variableId) {
            setSiglaPartnerText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatusBorder(@Nullable android.graphics.drawable.Drawable StatusBorder) {
        // The field is written before the bit is set, so a rebind triggered by the bit always sees
        // the new drawable. Bit 0x1 drives only the pnlPlayers background.
        this.mStatusBorder = StatusBorder;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(128);
        super.requestRebind();
    }
    @Override
    public void setTeam2FirstPlayerName(@Nullable java.lang.String Team2FirstPlayerName) {
        // Bit 0x2 drives only the tvChallenged text.
        this.mTeam2FirstPlayerName = Team2FirstPlayerName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(137);
        super.requestRebind();
    }
    @Override
    public void setStatusText(@Nullable java.lang.String StatusText) {
        // Bit 0x4 drives only the tvStatus text. The status background is controlled separately by
        // bit 0x200.
        this.mStatusText = StatusText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }
    @Override
    public void setTeam1SecondPlayerName(@Nullable java.lang.String Team1SecondPlayerName) {
        // Bit 0x8 drives only the tvPartner text.
        this.mTeam1SecondPlayerName = Team1SecondPlayerName;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // Bit 0x10 drives the listener on the outer LinearLayout, so a click anywhere on the row
        // reaches it. Passing null sets a null listener on the root.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setEventEx(@Nullable com.pm.rrss.data.model.EventEx EventEx) {
        // Bit 0x20 drives the four avatar images, the date and time hints, the group name text and
        // the tvVersus text, all read from this one object in executeBindings.
        this.mEventEx = EventEx;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Override
    public void setShowType(@Nullable java.lang.Integer ShowType) {
        // Bit 0x40 drives the visibility of both pnlType and tvGroupName. The integer is used as
        // the visibility value itself.
        this.mShowType = ShowType;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(117);
        super.requestRebind();
    }
    @Override
    public void setSiglaPartnerChallengerText(@Nullable java.lang.String SiglaPartnerChallengerText) {
        // Bit 0x80 drives the siglaPartnerChallenger text and also whether that view is shown.
        this.mSiglaPartnerChallengerText = SiglaPartnerChallengerText;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(121);
        super.requestRebind();
    }
    @Override
    public void setSiglaCurrentPlayerText(@Nullable java.lang.String SiglaCurrentPlayerText) {
        // Bit 0x100 drives the siglaCurrentPlayer text and its visibility.
        this.mSiglaCurrentPlayerText = SiglaCurrentPlayerText;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(119);
        super.requestRebind();
    }
    @Override
    public void setStatusGeneralBackground(@Nullable android.graphics.drawable.Drawable StatusGeneralBackground) {
        // Bit 0x200 drives only the tvStatus background.
        this.mStatusGeneralBackground = StatusGeneralBackground;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }
    @Override
    public void setSiglaChallengedText(@Nullable java.lang.String SiglaChallengedText) {
        // Bit 0x400 drives the siglaChallenged text and its visibility.
        this.mSiglaChallengedText = SiglaChallengedText;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }
    @Override
    public void setTeam2SecondPlayerName(@Nullable java.lang.String Team2SecondPlayerName) {
        // Bit 0x800 drives only the tvChallengedPartner text.
        this.mTeam2SecondPlayerName = Team2SecondPlayerName;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(139);
        super.requestRebind();
    }
    @Override
    public void setTeam1FirstPlayerName(@Nullable java.lang.String Team1FirstPlayerName) {
        // Bit 0x1000 drives only the tvCurrentPlayer text.
        this.mTeam1FirstPlayerName = Team1FirstPlayerName;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.zalletor.zalletor.v2.ui.booking.BookingViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }
    @Override
    public void setSiglaPartnerText(@Nullable java.lang.String SiglaPartnerText) {
        // Bit 0x4000 drives the siglaPartner text and its visibility. Its group test is 0xc000,
        // which is this bit together with 0x8000.
        this.mSiglaPartnerText = SiglaPartnerText;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(122);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, as set by the 0 passed to super, so no field change can
        // ever mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the mask in one locked step means a setter called while views are
        // being written sets bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied into locals once, so every view in this pass is written from one
        // consistent set of values, even if a setter runs meanwhile.
        android.graphics.drawable.Drawable statusBorder = mStatusBorder;
        java.lang.String team2FirstPlayerName = mTeam2FirstPlayerName;
        java.lang.String statusText = mStatusText;
        java.lang.String team1SecondPlayerName = mTeam1SecondPlayerName;
        android.view.View.OnClickListener clickListener = mClickListener;
        com.pm.rrss.data.model.EventEx eventEx = mEventEx;
        java.lang.Integer showType = mShowType;
        java.lang.String siglaPartnerChallengerText = mSiglaPartnerChallengerText;
        java.lang.String siglaCurrentPlayerText = mSiglaCurrentPlayerText;
        android.graphics.drawable.Drawable statusGeneralBackground = mStatusGeneralBackground;
        java.lang.String siglaChallengedText = mSiglaChallengedText;
        java.lang.String team2SecondPlayerName = mTeam2SecondPlayerName;
        java.lang.String team1FirstPlayerName = mTeam1FirstPlayerName;
        java.lang.String siglaPartnerText = mSiglaPartnerText;

            java.lang.String eventExTeam1SecondAvatar = null;
            java.lang.String eventExTeam2Avatar = null;
            java.lang.String eventExTeam2SecondAvatar = null;
            com.pm.rrss.data.model.Event eventExEvent = null;
            java.lang.String eventExTeam1Avatar = null;
            java.lang.String eventEventSetsToString = null;
            com.pm.rrss.data.model.GroupEx eventGroup = null;
            java.lang.String eventEventMatchDate = null;
            java.lang.String eventEventHour = null;
            com.pm.rrss.data.model.Group groupGroup = null;
            java.lang.String groupNameGroup = null;
            // The EventEx chain is read level by level, each step only when its parent is
            // non-null. For example, an eventEx whose event is null still yields its avatars, but
            // the date, hour, sets text and group name stay null.
            if ((dirtyFlags & 0x8020L) != 0) {
                if (eventEx != null) {
                    // read eventEx.team1SecondAvatar
                    eventExTeam1SecondAvatar = eventEx.getTeam1SecondAvatar();
                    // read eventEx.team2Avatar
                    eventExTeam2Avatar = eventEx.getTeam2Avatar();
                    // read eventEx.team2SecondAvatar
                    eventExTeam2SecondAvatar = eventEx.getTeam2SecondAvatar();
                    // read eventEx.event
                    eventExEvent = eventEx.getEvent();
                    // read eventEx.team1Avatar
                    eventExTeam1Avatar = eventEx.getTeam1Avatar();
                }
                if (eventExEvent != null) {
                    // read eventEx.event.setsToString
                    eventEventSetsToString = eventExEvent.getSetsToString();
                    // read eventEx.event.group
                    eventGroup = eventExEvent.getGroup();
                    // read eventEx.event.matchDate
                    eventEventMatchDate = eventExEvent.getMatchDate();
                    // read eventEx.event.hour
                    eventEventHour = eventExEvent.getHour();
                }
                if (eventGroup != null) {
                    // read eventEx.event.group.group
                    groupGroup = eventGroup.getGroup();
                }
                if (groupGroup != null) {
                    // read eventEx.event.group.group.nameGroup
                    groupNameGroup = groupGroup.getNameGroup();
                }
        }

        int showTypeGetValue = 0;
        boolean siglaPartnerChallengerTextIsNull = false;
        boolean siglaCurrentPlayerTextIsNull = false;
        boolean siglaChallengedTextIsNull = false;
        boolean siglaPartnerTextIsNull = false;
        boolean siglaPartnerChallengerTextIsEmpty = false;
        boolean siglaCurrentPlayerTextIsEmpty = false;
        boolean siglaChallengedTextIsEmpty = false;
        boolean siglaPartnerTextIsEmpty = false;
        boolean hideSiglaPartnerChallenger = false;
        boolean hideSiglaPartner = false;
        boolean hideSiglaCurrentPlayer = false;
        boolean hideSiglaChallenged = false;
        int siglaPartnerChallengerVisibility = 0;
        int siglaPartnerVisibility = 0;
        int siglaCurrentPlayerVisibility = 0;
        int siglaChallengedVisibility = 0;
        // showType is used directly as the visibility of the type panel and group name
        if ((dirtyFlags & 0x8040L) != 0) {
                // safeUnbox turns a null Integer into 0, which equals View.VISIBLE. A null
                // showType therefore shows both pnlType and tvGroupName.
                showTypeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(showType);
        }
        // read siglaPartnerChallengerText == null
        if ((dirtyFlags & 0x8080L) != 0) {
                // The null test records a derived bit in the local mask: 0x20000 when the text is
                // null and 0x10000 when it is not. The non-null bit is what allows isEmpty to be
                // called at 426.
                siglaPartnerChallengerTextIsNull = (siglaPartnerChallengerText) == (null);
            if((dirtyFlags & 0x8080L) != 0) {
                if(siglaPartnerChallengerTextIsNull) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
        }
        // read siglaCurrentPlayerText == null
        if ((dirtyFlags & 0x8100L) != 0) {
                // The same null split for the current-player text uses 0x800000 for null and
                // 0x400000 for non-null. Only the non-null bit gates the isEmpty call at 432.
                siglaCurrentPlayerTextIsNull = (siglaCurrentPlayerText) == (null);
            if((dirtyFlags & 0x8100L) != 0) {
                if(siglaCurrentPlayerTextIsNull) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
        }
        // read siglaChallengedText == null
        if ((dirtyFlags & 0x8400L) != 0) {
                // The challenged text uses 0x80000000 for null and 0x40000000 for non-null. These
                // values exceed the int range, so the long literals are needed.
                siglaChallengedTextIsNull = (siglaChallengedText) == (null);
            if((dirtyFlags & 0x8400L) != 0) {
                if(siglaChallengedTextIsNull) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }
        }
        // read siglaPartnerText == null
        if ((dirtyFlags & 0xc000L) != 0) {
                // The partner text uses 0x200000 for null and 0x100000 for non-null, inside its
                // own 0xc000 group.
                siglaPartnerTextIsNull = (siglaPartnerText) == (null);
            if((dirtyFlags & 0xc000L) != 0) {
                if(siglaPartnerTextIsNull) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
        }
        // read siglaPartnerChallengerText.isEmpty()
        if ((dirtyFlags & 0x10000L) != 0) {
            // Runs only when the non-null bit was just set, so isEmpty is never called on null.
            // When the text is null, the empty flag keeps its default false, and the null flag
            // alone decides visibility.
            if (siglaPartnerChallengerText != null) {
                siglaPartnerChallengerTextIsEmpty = siglaPartnerChallengerText.isEmpty();
            }
        }
        // read siglaCurrentPlayerText.isEmpty()
        if ((dirtyFlags & 0x400000L) != 0) {
            if (siglaCurrentPlayerText != null) {
                siglaCurrentPlayerTextIsEmpty = siglaCurrentPlayerText.isEmpty();
            }
        }
        // read siglaChallengedText.isEmpty()
        if ((dirtyFlags & 0x40000000L) != 0) {
            if (siglaChallengedText != null) {
                siglaChallengedTextIsEmpty = siglaChallengedText.isEmpty();
            }
        }
        // read siglaPartnerText.isEmpty()
        if ((dirtyFlags & 0x100000L) != 0) {
            if (siglaPartnerText != null) {
                siglaPartnerTextIsEmpty = siglaPartnerText.isEmpty();
            }
        }
        if ((dirtyFlags & 0x8080L) != 0) {
                // The view is hidden when the text is null or empty. A null text gives GONE
                // through the first branch, "" gives null false and empty true, so GONE, and any
                // non-empty text gives VISIBLE.
                hideSiglaPartnerChallenger = ((siglaPartnerChallengerTextIsNull) ? (true) : (siglaPartnerChallengerTextIsEmpty));
            if((dirtyFlags & 0x8080L) != 0) {
                if(hideSiglaPartnerChallenger) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }
                // read hideSiglaPartnerChallenger ? GONE : VISIBLE
                siglaPartnerChallengerVisibility = ((hideSiglaPartnerChallenger) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0xc000L) != 0) {
                // Same hide rule for the partner text: a null or "" siglaPartnerText makes the
                // view GONE, and anything else makes it VISIBLE.
                hideSiglaPartner = ((siglaPartnerTextIsNull) ? (true) : (siglaPartnerTextIsEmpty));
            if((dirtyFlags & 0xc000L) != 0) {
                if(hideSiglaPartner) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }
                // read hideSiglaPartner ? GONE : VISIBLE
                siglaPartnerVisibility = ((hideSiglaPartner) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x8100L) != 0) {
                // Same rule for the current-player text. The result is recorded as bit 0x2000000
                // when hidden or 0x1000000 when shown.
                hideSiglaCurrentPlayer = ((siglaCurrentPlayerTextIsNull) ? (true) : (siglaCurrentPlayerTextIsEmpty));
            if((dirtyFlags & 0x8100L) != 0) {
                if(hideSiglaCurrentPlayer) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
                // read hideSiglaCurrentPlayer ? GONE : VISIBLE
                siglaCurrentPlayerVisibility = ((hideSiglaCurrentPlayer) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x8400L) != 0) {
                // Same rule for the challenged text, recorded as bit 0x80000 when hidden or
                // 0x40000 when shown.
                hideSiglaChallenged = ((siglaChallengedTextIsNull) ? (true) : (siglaChallengedTextIsEmpty));
            if((dirtyFlags & 0x8400L) != 0) {
                if(hideSiglaChallenged) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
                // read hideSiglaChallenged ? GONE : VISIBLE
                siglaChallengedVisibility = ((hideSiglaChallenged) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // Images load through the shared bindImagePlayerFromUrl adapter, which receives each
        // avatar string as read, including null when the EventEx or its avatar is absent. The team
        // 1 avatars go to ivCurrentPlayer and ivPartner, and the team 2 avatars go to ivChallenged
        // and ivChallengedPartner.
        if ((dirtyFlags & 0x8020L) != 0) {
            com.pm.rrss.adapters.BindingAdaptersKt.bindImagePlayerFromUrl(this.ivChallenged, eventExTeam2Avatar);
            com.pm.rrss.adapters.BindingAdaptersKt.bindImagePlayerFromUrl(this.ivChallengedPartner, eventExTeam2SecondAvatar);
            com.pm.rrss.adapters.BindingAdaptersKt.bindImagePlayerFromUrl(this.ivCurrentPlayer, eventExTeam1Avatar);
            com.pm.rrss.adapters.BindingAdaptersKt.bindImagePlayerFromUrl(this.ivPartner, eventExTeam1SecondAvatar);
            // Date and hour are set as hints, not text, so they appear only while tvDate and
            // tvTime hold no text of their own.
            this.tvDate.setHint(eventEventMatchDate);
            // TextViewBindingAdapter.setText skips the write when the new text matches the current
            // one, so repeated passes with the same group name do not reset the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGroupName, groupNameGroup);
            this.tvTime.setHint(eventEventHour);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVersus, eventEventSetsToString);
        }
        if ((dirtyFlags & 0x8010L) != 0) {
            // The listener goes on the root row view rather than on a child, so the whole row is
            // the click target.
            this.mboundView0.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x8001L) != 0) {
            // The statusBorder drawable becomes the background of the players panel. The status
            // label gets its own background from a separate value at 550.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.pnlPlayers, statusBorder);
        }
        if ((dirtyFlags & 0x8040L) != 0) {
            // Both views always receive the same visibility, so the type panel and the group name
            // appear and disappear together.
            this.pnlType.setVisibility(showTypeGetValue);
            this.tvGroupName.setVisibility(showTypeGetValue);
        }
        if ((dirtyFlags & 0x8400L) != 0) {
            // The text is written before the visibility, and it is written even when the view is
            // about to be hidden, so the view already holds the current value if it is shown again
            // later.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.siglaChallenged, siglaChallengedText);
            this.siglaChallenged.setVisibility(siglaChallengedVisibility);
        }
        if ((dirtyFlags & 0x8100L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.siglaCurrentPlayer, siglaCurrentPlayerText);
            this.siglaCurrentPlayer.setVisibility(siglaCurrentPlayerVisibility);
        }
        if ((dirtyFlags & 0xc000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.siglaPartner, siglaPartnerText);
            this.siglaPartner.setVisibility(siglaPartnerVisibility);
        }
        if ((dirtyFlags & 0x8080L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.siglaPartnerChallenger, siglaPartnerChallengerText);
            this.siglaPartnerChallenger.setVisibility(siglaPartnerChallengerVisibility);
        }
        // Team 2's first player name fills tvChallenged, and its second player name fills
        // tvChallengedPartner at 541.
        if ((dirtyFlags & 0x8002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChallenged, team2FirstPlayerName);
        }
        if ((dirtyFlags & 0x8800L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChallengedPartner, team2SecondPlayerName);
        }
        // 0x9000 is the team1FirstPlayerName bit 0x1000 combined with the 0x8000 full-rebind bit.
        if ((dirtyFlags & 0x9000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCurrentPlayer, team1FirstPlayerName);
        }
        // Team 1's second player name fills tvPartner. Team 1's first player name goes to
        // tvCurrentPlayer at 544.
        if ((dirtyFlags & 0x8008L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPartner, team1SecondPlayerName);
        }
        if ((dirtyFlags & 0x8200L) != 0) {
            // tvStatus takes its background and its text from two independent bits, so either can
            // change without rewriting the other.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvStatus, statusGeneralBackground);
        }
        if ((dirtyFlags & 0x8004L) != 0) {
            // The status text is written through the same adapter, so an unchanged statusText
            // leaves the label untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatus, statusText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): statusBorder
        flag 1 (0x2L): team2FirstPlayerName
        flag 2 (0x4L): statusText
        flag 3 (0x8L): team1SecondPlayerName
        flag 4 (0x10L): clickListener
        flag 5 (0x20L): eventEx
        flag 6 (0x40L): showType
        flag 7 (0x80L): siglaPartnerChallengerText
        flag 8 (0x100L): siglaCurrentPlayerText
        flag 9 (0x200L): statusGeneralBackground
        flag 10 (0x400L): siglaChallengedText
        flag 11 (0x800L): team2SecondPlayerName
        flag 12 (0x1000L): team1FirstPlayerName
        flag 14 (0x4000L): siglaPartnerText
        flag 15 (0x8000L): invalidateAll
        flag 16 (0x10000L): siglaPartnerChallengerText != null
        flag 17 (0x20000L): siglaPartnerChallengerText == null
        flag 18 (0x40000L): siglaChallenged shown
        flag 19 (0x80000L): siglaChallenged hidden
        flag 20 (0x100000L): siglaPartnerText != null
        flag 21 (0x200000L): siglaPartnerText == null
        flag 22 (0x400000L): siglaCurrentPlayerText != null
        flag 23 (0x800000L): siglaCurrentPlayerText == null
        flag 24 (0x1000000L): siglaCurrentPlayer shown
        flag 25 (0x2000000L): siglaCurrentPlayer hidden
        flag 26 (0x4000000L): siglaPartnerChallenger shown
        flag 27 (0x8000000L): siglaPartnerChallenger hidden
        flag 28 (0x10000000L): siglaPartner shown
        flag 29 (0x20000000L): siglaPartner hidden
        flag 30 (0x40000000L): siglaChallengedText != null
        flag 31 (0x80000000L): siglaChallengedText == null
    flag mapping end*/
}
