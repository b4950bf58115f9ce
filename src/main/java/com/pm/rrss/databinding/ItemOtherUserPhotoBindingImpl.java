/*
 * Keeps the views of a picture-message row in step with five variables. Each setter stores its
 * value, ORs its bit into mDirtyFlags, notifies property observers and requests a rebind.
 * executeBindings later takes and clears the bits under the lock, then updates only the views
 * whose inputs changed. Every view block also tests the full-rebind bit, so the invalidateAll call
 * in the constructor makes the first pass write every bound view. Setters and executeBindings may
 * run on different threads, so mDirtyFlags is read and written only inside synchronized(this).
 */
package com.pm.rrss.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pm.rrss.BR;

/**
 * A picture message of another player: day header, author picture and name, the picture and
 * time; a tap on the picture calls clickListener. Dirty bits: 0x1 player, 0x2 message, 0x4
 * visitiblityDate, 0x8 dateMessage, 0x10 clickListener, 0x20 full rebind.
 */
public class ItemOtherUserPhotoBindingImpl extends ItemOtherUserPhotoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final de.hdodenhof.circleimageview.CircleImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final com.pm.rrss.components.RoundedCornersImageView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemOtherUserPhotoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings collects the views of root into an array indexed by binding position. The
        // count 6 must cover indices 0 to 5, which the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemOtherUserPhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's lookup tag is cleared once the view has been found. setRootTag then stores
        // this binding on the root, so bind() can find it again later.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (de.hdodenhof.circleimageview.CircleImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.pm.rrss.components.RoundedCornersImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // The listeners section is empty because the click listener is a plain variable applied in
        // executeBindings.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than ORed, because 0x20 alone already makes every
                // block in executeBindings run.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This returns true while any bit is set, for example after setMessage but before the
            // next executeBindings pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false and changes nothing. A value of the wrong type fails at the
        // cast with ClassCastException.
        boolean variableSet = true;
        if (BR.player == variableId) {
            setPlayer((com.pm.rrss.data.model.Player) variable);
        }
        else if (BR.message == variableId) {
            setMessage((com.pm.rrss.data.model.Message) variable);
        }
        else if (BR.visitiblityDate == variableId) {
            setVisitiblityDate((java.lang.Boolean) variable);
        }
        else if (BR.dateMessage == variableId) {
            setDateMessage((java.lang.String) variable);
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
     * The setter marks the view dirty and rebinds even when the same value is passed again,
     * because nothing compares it with the old value.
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
    public void setVisitiblityDate(@Nullable java.lang.Boolean VisitiblityDate) {
        this.mVisitiblityDate = VisitiblityDate;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.visitiblityDate);
        super.requestRebind();
    }
    public void setDateMessage(@Nullable java.lang.String DateMessage) {
        this.mDateMessage = DateMessage;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.dateMessage);
        super.requestRebind();
    }
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields, no local field id can match, so the method always reports no
        // change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step. A setter that runs during the
            // pass therefore sets a fresh bit for the next pass, and its update is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pm.rrss.data.model.Player player = mPlayer;
        com.pm.rrss.data.model.Message message = mMessage;
        java.lang.Boolean visitiblityDate = mVisitiblityDate;
        java.lang.String dateMessage = mDateMessage;
        android.view.View.OnClickListener clickListener = mClickListener;
        boolean visitiblityDateUnbox = false;
        int visitiblityDateViewVISIBLEViewGONE = 0;
        java.lang.String playerPath = null;
        java.lang.String playerCompleteName = null;
        java.lang.String messageHour = null;

        // The mask 0x24 is the visitiblityDate bit 0x4 plus the full bit 0x20. safeUnbox turns
        // null into false, so a null value hides the date line: null becomes false, which becomes
        // View.GONE.
        if ((dirtyFlags & 0x24L) != 0) {

                // read visitiblityDate
                visitiblityDateUnbox = androidx.databinding.ViewDataBinding.safeUnbox(visitiblityDate);

                // read visitiblityDate ? View.VISIBLE : View.GONE
                visitiblityDateViewVISIBLEViewGONE = ((visitiblityDateUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // The mask 0x21 is player plus the full bit. A null player gives a null path and a null
        // name, and both are still passed on to the views.
        if ((dirtyFlags & 0x21L) != 0) {

                // read player.path
                playerPath = ((player != null) ? (player.getPath()) : (null));

                // read player.getCompleteName()
                playerCompleteName = ((player != null) ? (player.getCompleteName()) : (null));
        }

        // The mask 0x22 is message plus the full bit. The hour is null when the message is null.
        if ((dirtyFlags & 0x22L) != 0) {

                // read message.getHour()
                messageHour = ((message != null) ? (message.getHour()) : (null));
        }
        // batch finished
        if ((dirtyFlags & 0x28L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dateMessage);
        }
        // The date view gets its visibility from mask 0x24 and its text from dateMessage under
        // mask 0x28. Setting one of these variables does not re-apply the other.
        if ((dirtyFlags & 0x24L) != 0) {
            // api target 1

            this.mboundView1.setVisibility(visitiblityDateViewVISIBLEViewGONE);
        }
        // bindImagePlayerFromUrl receives the path string, which is null when no player is set.
        if ((dirtyFlags & 0x21L) != 0) {
            // api target 1

            com.pm.rrss.adapters.BindingAdaptersKt.bindImagePlayerFromUrl(this.mboundView2, playerPath);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, playerCompleteName);
        }
        // The picture adapter receives the whole message object, which may be null, rather than a
        // single field of it.
        if ((dirtyFlags & 0x22L) != 0) {
            // api target 1

            com.pm.rrss.adapters.BindingAdaptersKt.bindImageFromMessage(this.mboundView4, message);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, messageHour);
        }
        // The mask 0x30 is clickListener plus the full bit. Passing null removes any listener set
        // before.
        if ((dirtyFlags & 0x30L) != 0) {
            // api target 1

            this.mboundView4.setOnClickListener(clickListener);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): player
        flag 1 (0x2L): message
        flag 2 (0x4L): visitiblityDate
        flag 3 (0x8L): dateMessage
        flag 4 (0x10L): clickListener
        flag 5 (0x20L): null
    flag mapping end*/
    //end
}
