/*
 * Concrete binding for the event row. Each setter stores its value, sets one bit in mDirtyFlags
 * under the object's lock and asks for a rebind; executeBindings later takes and clears those bits
 * and writes only the affected values into the views. The event object supplies date, hour, club
 * name and the four avatar URLs through reads that check each step for null. The string variables
 * drive names, status, initials and unread count, and each text that may be empty also hides its
 * view when it is. The constructor gathers the views through mapBindings and ends with
 * invalidateAll, so the first pass refreshes every view.
 */
package com.pm.rrss.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pm.rrss.BR;
import com.pm.rrss.R;

/**
 * One match of the events lists: date, hour, status, match type, unread messages, the four
 * players with their pictures, initials and names, and the club. A tap calls clickListener.
 * Dirty bits: 0x1 eventEx, 0x2 background, 0x4 statusText, 0x8 statusBorder, 0x10 to 0x80 the
 * four player names, 0x100 unreadMessages, 0x200 showType, 0x400 to 0x2000 the four initials,
 * 0x4000 clickListener, 0x8000 full rebind.
 */
public class RowEventSocialBindingImpl extends RowEventSocialBinding  {

    /**
     * No included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * pnlPlayers has an id but no expression, so it is found by id and put in slot 19, the last of
     * the 20 slots given to mapBindings. Views with expressions fill slots 0 to 18.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pnlPlayers, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Views without ids, held only here: mboundView1 shows the match date, 2 the hour, 5 the
     * unread count, 14 to 17 the player names and 18 the club name. mboundView0 is the root and
     * takes the background and click listener.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView5;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public RowEventSocialBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings walks the inflated tree and returns the views indexed by slot, which the
        // private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private RowEventSocialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // A local field count of 0 means no observable object is watched, which is why
        // onFieldChange has no cases. Slots map as 3 status, 4 match type, 6/8/10/12 the avatars
        // and 7/9/11/13 the initials.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[10]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[12]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[6]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tag on each view once mapBindings has used it to find that view.
        this.imgMatchType.setTag(null);
        this.ivChallenged.setTag(null);
        this.ivChallengedPartner.setTag(null);
        this.ivCurrentPlayer.setTag(null);
        this.ivPartner.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.siglaChallenged.setTag(null);
        this.siglaCurrentPlayer.setTag(null);
        this.siglaPartner.setTag(null);
        this.siglaPartnerChallenger.setTag(null);
        this.tvStatus.setTag(null);
        // Stores this binding on the root, so DataBindingUtil.getBinding on that view returns it
        // rather than nothing.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the bits. 0x8000 alone matches every mask in
                // executeBindings, so the next pass rewrites all views.
                mDirtyFlags = 0x8000L;
        }
        // Setters called before the pass runs only add bits, so they are all applied in that one
        // pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x8000 left by invalidateAll, means some view still lags
            // behind its variable.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.eventEx == variableId) {
            setEventEx((com.pm.rrss.data.model.EventEx) variable);
        }
        else if (BR.background == variableId) {
            setBackground((android.graphics.drawable.Drawable) variable);
        }
        else if (BR.statusText == variableId) {
            setStatusText((java.lang.String) variable);
        }
        else if (BR.statusBorder == variableId) {
            setStatusBorder((android.graphics.drawable.Drawable) variable);
        }
        else if (BR.team1FirstPlayerName == variableId) {
            setTeam1FirstPlayerName((java.lang.String) variable);
        }
        else if (BR.team1SecondPlayerName == variableId) {
            setTeam1SecondPlayerName((java.lang.String) variable);
        }
        else if (BR.team2FirstPlayerName == variableId) {
            setTeam2FirstPlayerName((java.lang.String) variable);
        }
        else if (BR.team2SecondPlayerName == variableId) {
            setTeam2SecondPlayerName((java.lang.String) variable);
        }
        else if (BR.unreadMessages == variableId) {
            setUnreadMessages((java.lang.String) variable);
        }
        else if (BR.showType == variableId) {
            // Unboxes an Integer, so a null value throws NullPointerException.
            setShowType((int) variable);
        }
        else if (BR.siglaCurrentPlayerText == variableId) {
            setSiglaCurrentPlayerText((java.lang.String) variable);
        }
        else if (BR.siglaPartnerText == variableId) {
            setSiglaPartnerText((java.lang.String) variable);
        }
        else if (BR.siglaChallengedText == variableId) {
            setSiglaChallengedText((java.lang.String) variable);
        }
        else if (BR.siglaPartnerChallengerText == variableId) {
            setSiglaPartnerChallengerText((java.lang.String) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only bit 0x1, yet that bit drives date, hour, club name and all four avatars, so replacing
     * the event refreshes all of them together. notifyPropertyChanged informs observers of this
     * binding; the views wait for the rebind.
     */
    public void setEventEx(@Nullable com.pm.rrss.data.model.EventEx EventEx) {
        this.mEventEx = EventEx;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.eventEx);
        super.requestRebind();
    }
    /**
     * No equality check is made in any setter: passing the same value again still sets the bit and
     * triggers a rebind.
     */
    public void setBackground(@Nullable android.graphics.drawable.Drawable Background) {
        this.mBackground = Background;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.background);
        super.requestRebind();
    }
    public void setStatusText(@Nullable java.lang.String StatusText) {
        this.mStatusText = StatusText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.statusText);
        super.requestRebind();
    }
    public void setStatusBorder(@Nullable android.graphics.drawable.Drawable StatusBorder) {
        this.mStatusBorder = StatusBorder;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.statusBorder);
        super.requestRebind();
    }
    public void setTeam1FirstPlayerName(@Nullable java.lang.String Team1FirstPlayerName) {
        this.mTeam1FirstPlayerName = Team1FirstPlayerName;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.team1FirstPlayerName);
        super.requestRebind();
    }
    public void setTeam1SecondPlayerName(@Nullable java.lang.String Team1SecondPlayerName) {
        this.mTeam1SecondPlayerName = Team1SecondPlayerName;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.team1SecondPlayerName);
        super.requestRebind();
    }
    public void setTeam2FirstPlayerName(@Nullable java.lang.String Team2FirstPlayerName) {
        this.mTeam2FirstPlayerName = Team2FirstPlayerName;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.team2FirstPlayerName);
        super.requestRebind();
    }
    public void setTeam2SecondPlayerName(@Nullable java.lang.String Team2SecondPlayerName) {
        this.mTeam2SecondPlayerName = Team2SecondPlayerName;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.team2SecondPlayerName);
        super.requestRebind();
    }
    public void setUnreadMessages(@Nullable java.lang.String UnreadMessages) {
        this.mUnreadMessages = UnreadMessages;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.unreadMessages);
        super.requestRebind();
    }
    /**
     * Stored as given, with no range check. executeBindings uses it as a visibility value.
     */
    public void setShowType(int ShowType) {
        this.mShowType = ShowType;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.showType);
        super.requestRebind();
    }
    public void setSiglaCurrentPlayerText(@Nullable java.lang.String SiglaCurrentPlayerText) {
        this.mSiglaCurrentPlayerText = SiglaCurrentPlayerText;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.siglaCurrentPlayerText);
        super.requestRebind();
    }
    public void setSiglaPartnerText(@Nullable java.lang.String SiglaPartnerText) {
        this.mSiglaPartnerText = SiglaPartnerText;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.siglaPartnerText);
        super.requestRebind();
    }
    public void setSiglaChallengedText(@Nullable java.lang.String SiglaChallengedText) {
        this.mSiglaChallengedText = SiglaChallengedText;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.siglaChallengedText);
        super.requestRebind();
    }
    public void setSiglaPartnerChallengerText(@Nullable java.lang.String SiglaPartnerChallengerText) {
        this.mSiglaPartnerChallengerText = SiglaPartnerChallengerText;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.siglaPartnerChallengerText);
        super.requestRebind();
    }
    /**
     * Bit 0x4000 is tested together with 0x8000 by the 0xc000 mask that sets the root's listener.
     */
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    /**
     * Returns false for every id. With no local fields registered, no observed change ever sets a
     * bit here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the bits in one locked step, so a setter running during this pass sets
        // its bit for a following pass instead of having it lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads every variable once, so each view in this pass gets one value even if a setter
        // runs meanwhile.
        com.pm.rrss.data.model.EventEx eventEx = mEventEx;
        android.graphics.drawable.Drawable background = mBackground;
        java.lang.String statusText = mStatusText;
        android.graphics.drawable.Drawable statusBorder = mStatusBorder;
        java.lang.String team1FirstPlayerName = mTeam1FirstPlayerName;
        java.lang.String team1SecondPlayerName = mTeam1SecondPlayerName;
        java.lang.String team2FirstPlayerName = mTeam2FirstPlayerName;
        java.lang.String team2SecondPlayerName = mTeam2SecondPlayerName;
        java.lang.String unreadMessages = mUnreadMessages;
        int showType = mShowType;
        java.lang.String siglaCurrentPlayerText = mSiglaCurrentPlayerText;
        java.lang.String siglaPartnerText = mSiglaPartnerText;
        java.lang.String siglaChallengedText = mSiglaChallengedText;
        java.lang.String siglaPartnerChallengerText = mSiglaPartnerChallengerText;
        android.view.View.OnClickListener clickListener = mClickListener;
        // Derived values start as null, false or 0. Each is computed only under the same mask as
        // the view write that uses it, so a default is never written to a view.
        com.pm.rrss.data.model.Event eventExEvent = null;
        java.lang.String eventExEventMatchDate = null;
        java.lang.String eventExEventHour = null;
        com.pm.rrss.data.model.Club eventExEventClub = null;
        java.lang.String eventExEventClubName = null;
        java.lang.String eventExTeam1Avatar = null;
        java.lang.String eventExTeam1SecondAvatar = null;
        java.lang.String eventExTeam2Avatar = null;
        java.lang.String eventExTeam2SecondAvatar = null;
        boolean unreadMessagesEmpty = false;
        int unreadMessagesEmptyViewGONEViewVISIBLE = 0;
        boolean siglaCurrentPlayerTextEmpty = false;
        int siglaCurrentPlayerTextEmptyViewGONEViewVISIBLE = 0;
        boolean siglaPartnerTextEmpty = false;
        int siglaPartnerTextEmptyViewGONEViewVISIBLE = 0;
        boolean siglaChallengedTextEmpty = false;
        int siglaChallengedTextEmptyViewGONEViewVISIBLE = 0;
        boolean siglaPartnerChallengerTextEmpty = false;
        int siglaPartnerChallengerTextEmptyViewGONEViewVISIBLE = 0;

        // Each read checks the step before it for null, so a null eventEx, event or club yields
        // null for everything that depends on it, while the avatar reads need only eventEx. For
        // example, an event whose club is null still gets its date and hour, with a null club
        // name.
        if ((dirtyFlags & 0x8001L) != 0) {

                // read eventEx.event
                eventExEvent = ((eventEx != null) ? (eventEx.getEvent()) : (null));

                // read eventEx.event.matchDate
                eventExEventMatchDate = ((eventExEvent != null) ? (eventExEvent.getMatchDate()) : (null));

                // read eventEx.event.hour
                eventExEventHour = ((eventExEvent != null) ? (eventExEvent.getHour()) : (null));

                // read eventEx.event.club
                eventExEventClub = ((eventExEvent != null) ? (eventExEvent.getClub()) : (null));

                // read eventEx.event.club.name
                eventExEventClubName = ((eventExEventClub != null) ? (eventExEventClub.getName()) : (null));

                // read eventEx.getTeam1Avatar()
                eventExTeam1Avatar = ((eventEx != null) ? (eventEx.getTeam1Avatar()) : (null));

                // read eventEx.getTeam1SecondAvatar()
                eventExTeam1SecondAvatar = ((eventEx != null) ? (eventEx.getTeam1SecondAvatar()) : (null));

                // read eventEx.getTeam2Avatar()
                eventExTeam2Avatar = ((eventEx != null) ? (eventEx.getTeam2Avatar()) : (null));

                // read eventEx.getTeam2SecondAvatar()
                eventExTeam2SecondAvatar = ((eventEx != null) ? (eventEx.getTeam2SecondAvatar()) : (null));
        }

        // TextUtils.isEmpty is true for null and for a zero-length string, so either one gives
        // GONE. A value such as "3" gives VISIBLE.
        if ((dirtyFlags & 0x8100L) != 0) {

                // read TextUtils.isEmpty(unreadMessages)
                unreadMessagesEmpty = android.text.TextUtils.isEmpty(unreadMessages);

                // read TextUtils.isEmpty(unreadMessages) ? View.GONE : View.VISIBLE
                unreadMessagesEmptyViewGONEViewVISIBLE = ((unreadMessagesEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // The same rule applies to each of the four initials. 0x8400 covers only the current
        // player's initial, so changing another initial leaves this view alone.
        if ((dirtyFlags & 0x8400L) != 0) {

                // read TextUtils.isEmpty(siglaCurrentPlayerText)
                siglaCurrentPlayerTextEmpty = android.text.TextUtils.isEmpty(siglaCurrentPlayerText);

                // read TextUtils.isEmpty(siglaCurrentPlayerText) ? View.GONE : View.VISIBLE
                siglaCurrentPlayerTextEmptyViewGONEViewVISIBLE = ((siglaCurrentPlayerTextEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        if ((dirtyFlags & 0x8800L) != 0) {

                // read TextUtils.isEmpty(siglaPartnerText)
                siglaPartnerTextEmpty = android.text.TextUtils.isEmpty(siglaPartnerText);

                // read TextUtils.isEmpty(siglaPartnerText) ? View.GONE : View.VISIBLE
                siglaPartnerTextEmptyViewGONEViewVISIBLE = ((siglaPartnerTextEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // 0x9000 is 0x8000 | 0x1000, and 0xa000 below is 0x8000 | 0x2000, for the two
        // challenged-side initials.
        if ((dirtyFlags & 0x9000L) != 0) {

                // read TextUtils.isEmpty(siglaChallengedText)
                siglaChallengedTextEmpty = android.text.TextUtils.isEmpty(siglaChallengedText);

                // read TextUtils.isEmpty(siglaChallengedText) ? View.GONE : View.VISIBLE
                siglaChallengedTextEmptyViewGONEViewVISIBLE = ((siglaChallengedTextEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        if ((dirtyFlags & 0xa000L) != 0) {

                // read TextUtils.isEmpty(siglaPartnerChallengerText)
                siglaPartnerChallengerTextEmpty = android.text.TextUtils.isEmpty(siglaPartnerChallengerText);

                // read TextUtils.isEmpty(siglaPartnerChallengerText) ? View.GONE : View.VISIBLE
                siglaPartnerChallengerTextEmptyViewGONEViewVISIBLE = ((siglaPartnerChallengerTextEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0xc000L) != 0) {
            // api target 1

            this.mboundView0.setOnClickListener(clickListener);
        }
        // Runs for the background bit or a full rebind. A null drawable clears the row background.
        if ((dirtyFlags & 0x8002L) != 0) {
            // api target 1

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, background);
        }
        // The avatar URLs go to the project adapter bindImagePlayerFromUrl. It receives null when
        // eventEx or that avatar is null.
        if ((dirtyFlags & 0x8001L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, eventExEventMatchDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, eventExEventHour);
            com.pm.rrss.adapters.BindingAdaptersKt.bindImagePlayerFromUrl(this.ivCurrentPlayer, eventExTeam1Avatar);
            com.pm.rrss.adapters.BindingAdaptersKt.bindImagePlayerFromUrl(this.ivPartner, eventExTeam1SecondAvatar);
            com.pm.rrss.adapters.BindingAdaptersKt.bindImagePlayerFromUrl(this.ivChallenged, eventExTeam2Avatar);
            com.pm.rrss.adapters.BindingAdaptersKt.bindImagePlayerFromUrl(this.ivChallengedPartner, eventExTeam2SecondAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, eventExEventClubName);
        }
        // Example: setStatusText then setStatusBorder before a pass gives bits 0xC. 0xC & 0x8004 =
        // 0x4 updates the text, 0xC & 0x8008 = 0x8 updates the background, and 0xC & 0x8001 = 0
        // leaves the event views untouched.
        if ((dirtyFlags & 0x8004L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatus, statusText);
        }
        if ((dirtyFlags & 0x8008L) != 0) {
            // api target 1

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvStatus, statusBorder);
        }
        // showType is passed as a visibility value, so it must be View.VISIBLE, INVISIBLE or GONE.
        // Its starting value of 0 equals View.VISIBLE.
        if ((dirtyFlags & 0x8200L) != 0) {
            // api target 1

            this.imgMatchType.setVisibility(showType);
        }
        // The text is written even when the view is about to be hidden, so it is correct again
        // once a later value makes the view visible.
        if ((dirtyFlags & 0x8100L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, unreadMessages);
            this.mboundView5.setVisibility(unreadMessagesEmptyViewGONEViewVISIBLE);
        }
        // Initials hide their view when empty, which keeps a missing player from showing a blank
        // label.
        if ((dirtyFlags & 0x8400L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.siglaCurrentPlayer, siglaCurrentPlayerText);
            this.siglaCurrentPlayer.setVisibility(siglaCurrentPlayerTextEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x8800L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.siglaPartner, siglaPartnerText);
            this.siglaPartner.setVisibility(siglaPartnerTextEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x9000L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.siglaChallenged, siglaChallengedText);
            this.siglaChallenged.setVisibility(siglaChallengedTextEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xa000L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.siglaPartnerChallenger, siglaPartnerChallengerText);
            this.siglaPartnerChallenger.setVisibility(siglaPartnerChallengerTextEmptyViewGONEViewVISIBLE);
        }
        // Player names have no empty check: a null or empty name gives an empty text, and the
        // view's visibility is never changed here.
        if ((dirtyFlags & 0x8010L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, team1FirstPlayerName);
        }
        if ((dirtyFlags & 0x8020L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, team1SecondPlayerName);
        }
        if ((dirtyFlags & 0x8040L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, team2FirstPlayerName);
        }
        // The last write of the pass. mDirtyFlags is not touched again, so only setters called
        // after the snapshot leave work pending.
        if ((dirtyFlags & 0x8080L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, team2SecondPlayerName);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): eventEx
        flag 1 (0x2L): background
        flag 2 (0x4L): statusText
        flag 3 (0x8L): statusBorder
        flag 4 (0x10L): team1FirstPlayerName
        flag 5 (0x20L): team1SecondPlayerName
        flag 6 (0x40L): team2FirstPlayerName
        flag 7 (0x80L): team2SecondPlayerName
        flag 8 (0x100L): unreadMessages
        flag 9 (0x200L): showType
        flag 10 (0x400L): siglaCurrentPlayerText
        flag 11 (0x800L): siglaPartnerText
        flag 12 (0x1000L): siglaChallengedText
        flag 13 (0x2000L): siglaPartnerChallengerText
        flag 14 (0x4000L): clickListener
        flag 15 (0x8000L): null
    flag mapping end*/
    //end
}
