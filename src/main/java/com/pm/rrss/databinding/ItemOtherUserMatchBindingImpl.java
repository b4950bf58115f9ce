/*
 * Keeps one match-message row in step with nine variables: a Player, a Message, a click listener,
 * four strings, a Boolean and a date header text. Setters store a value, raise their own bit and
 * request a rebind. executeBindings takes and clears the bits under the lock. It then derives the
 * header visibility and the player and message values, but only when their inputs changed. Finally
 * it writes each view whose mask matches. Bit 0x200, set by invalidateAll at construction, is in
 * every mask, so the first pass fills every view.
 */
package com.pm.rrss.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pm.rrss.BR;

/**
 * A match message of another player: day header, author, event type, match date, time and
 * hour text; a tap on the box calls clickListener. Dirty bits: 0x1 player, 0x2 message, 0x4
 * clickListener, 0x8 typeEventText, 0x10 matchDate, 0x20 matchTime, 0x40 matchHour, 0x80
 * visitiblityDate, 0x100 dateMessage, 0x200 full rebind.
 */
public class ItemOtherUserMatchBindingImpl extends ItemOtherUserMatchBinding  {

    /**
     * Both tables are null: there are no included layouts and no views looked up by id.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * View 1 is the date header (text and visibility) and view 2 the box that takes the click
     * listener. View 3 is the round image from player.path and view 4 the complete name. Views 5
     * to 8 show typeEventText, matchDate, matchTime and matchHour in that order, and view 9 shows
     * message.getHour().
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final de.hdodenhof.circleimageview.CircleImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemOtherUserMatchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Ten slots, one per bound view index 0 to 9, read by index in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemOtherUserMatchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Zero local fields: no observable object is tracked, so onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // The round image view comes from the circleimageview library; the cast fails if the
        // layout puts another type at index 3.
        this.mboundView3 = (de.hdodenhof.circleimageview.CircleImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Ties this binding to the root view before invalidateAll requests the first pass.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits with 0x200 alone. Every mask below contains it, so one pass
                // rewrites all nine bound views.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until a pass clears the bits, including the constructor's 0x200.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.player == variableId) {
            setPlayer((com.pm.rrss.data.model.Player) variable);
        }
        else if (BR.message == variableId) {
            setMessage((com.pm.rrss.data.model.Message) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.typeEventText == variableId) {
            setTypeEventText((java.lang.String) variable);
        }
        else if (BR.matchDate == variableId) {
            setMatchDate((java.lang.String) variable);
        }
        else if (BR.matchTime == variableId) {
            setMatchTime((java.lang.String) variable);
        }
        else if (BR.matchHour == variableId) {
            setMatchHour((java.lang.String) variable);
        }
        else if (BR.visitiblityDate == variableId) {
            setVisitiblityDate((java.lang.Boolean) variable);
        }
        else if (BR.dateMessage == variableId) {
            setDateMessage((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written outside the lock and only the bit is raised inside it. The scheduled
     * pass then reads the new value.
     */
    public void setPlayer(@Nullable com.pm.rrss.data.model.Player Player) {
        this.mPlayer = Player;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.player);
        super.requestRebind();
    }
    public void setMessage(@Nullable com.pm.rrss.data.model.Message Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    public void setTypeEventText(@Nullable java.lang.String TypeEventText) {
        this.mTypeEventText = TypeEventText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.typeEventText);
        super.requestRebind();
    }
    public void setMatchDate(@Nullable java.lang.String MatchDate) {
        this.mMatchDate = MatchDate;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.matchDate);
        super.requestRebind();
    }
    public void setMatchTime(@Nullable java.lang.String MatchTime) {
        this.mMatchTime = MatchTime;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.matchTime);
        super.requestRebind();
    }
    public void setMatchHour(@Nullable java.lang.String MatchHour) {
        this.mMatchHour = MatchHour;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.matchHour);
        super.requestRebind();
    }
    /**
     * Null is accepted here; the pass turns it into false, so the header is hidden.
     */
    public void setVisitiblityDate(@Nullable java.lang.Boolean VisitiblityDate) {
        this.mVisitiblityDate = VisitiblityDate;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.visitiblityDate);
        super.requestRebind();
    }
    public void setDateMessage(@Nullable java.lang.String DateMessage) {
        this.mDateMessage = DateMessage;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.dateMessage);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so this always returns false and never marks anything
     * dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step means a setter called during the pass raises a
        // new bit for a later pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once, and the locals serve the whole pass.
        com.pm.rrss.data.model.Player player = mPlayer;
        com.pm.rrss.data.model.Message message = mMessage;
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String typeEventText = mTypeEventText;
        java.lang.String matchDate = mMatchDate;
        java.lang.String matchTime = mMatchTime;
        java.lang.String matchHour = mMatchHour;
        java.lang.Boolean visitiblityDate = mVisitiblityDate;
        java.lang.String dateMessage = mDateMessage;
        boolean visitiblityDateUnbox = false;
        int visitiblityDateViewVISIBLEViewGONE = 0;
        java.lang.String playerPath = null;
        java.lang.String playerCompleteName = null;
        java.lang.String messageHour = null;

        // 0x280 is the visitiblityDate bit 0x80 or full rebind. safeUnbox turns null into false,
        // so null or false gives View.GONE and only true gives View.VISIBLE.
        if ((dirtyFlags & 0x280L) != 0) {

                // read visitiblityDate
                visitiblityDateUnbox = androidx.databinding.ViewDataBinding.safeUnbox(visitiblityDate);

                // read visitiblityDate ? View.VISIBLE : View.GONE
                visitiblityDateViewVISIBLEViewGONE = ((visitiblityDateUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // 0x201 is the player bit or full rebind. A null player leaves both path and name null,
        // and those nulls are written to the views.
        if ((dirtyFlags & 0x201L) != 0) {

                // read player.path
                playerPath = ((player != null) ? (player.getPath()) : (null));

                // read player.getCompleteName()
                playerCompleteName = ((player != null) ? (player.getCompleteName()) : (null));
        }

        // 0x202 is the message bit or full rebind; a null message gives a null hour text.
        if ((dirtyFlags & 0x202L) != 0) {

                // read message.getHour()
                messageHour = ((message != null) ? (message.getHour()) : (null));
        }
        // batch finished
        if ((dirtyFlags & 0x300L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dateMessage);
        }
        // Header text (mask 0x300) and visibility (mask 0x280) are separate tests. Example: after
        // only setDateMessage the bits are 0x100; 0x100 passes 0x300 but 0x100 & 0x280 is 0, so
        // the current visibility is kept.
        if ((dirtyFlags & 0x280L) != 0) {
            // api target 1

            this.mboundView1.setVisibility(visitiblityDateViewVISIBLEViewGONE);
        }
        // The listener goes on the inner box, view 2, not on the root layout.
        if ((dirtyFlags & 0x204L) != 0) {
            // api target 1

            this.mboundView2.setOnClickListener(clickListener);
        }
        // Image and name share the player bit, so any new Player calls bindImagePlayerFromUrl
        // again along with the name update.
        if ((dirtyFlags & 0x201L) != 0) {
            // api target 1

            com.pm.rrss.adapters.BindingAdaptersKt.bindImagePlayerFromUrl(this.mboundView3, playerPath);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, playerCompleteName);
        }
        // Each of the four strings has its own bit. Example: setMatchTime raises 0x20, which
        // passes only the 0x220 test, so only view 7 is rewritten.
        if ((dirtyFlags & 0x208L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, typeEventText);
        }
        if ((dirtyFlags & 0x210L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, matchDate);
        }
        if ((dirtyFlags & 0x220L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, matchTime);
        }
        if ((dirtyFlags & 0x240L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, matchHour);
        }
        // Uses the message bit again, so the hour text changes only with a new Message or a full
        // rebind.
        if ((dirtyFlags & 0x202L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, messageHour);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): player
        flag 1 (0x2L): message
        flag 2 (0x4L): clickListener
        flag 3 (0x8L): typeEventText
        flag 4 (0x10L): matchDate
        flag 5 (0x20L): matchTime
        flag 6 (0x40L): matchHour
        flag 7 (0x80L): visitiblityDate
        flag 8 (0x100L): dateMessage
        flag 9 (0x200L): null
    flag mapping end*/
    //end
}
