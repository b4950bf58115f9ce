/*
 * Keeps a group-member row in step with a player and a click listener. Each setter stores its
 * value, marks its bit in mDirtyFlags under the lock, notifies observers and requests a rebind.
 * executeBindings then takes and clears the bits and writes only the views whose inputs changed.
 * The player's picture path and name are read together and go to the picture and text views, and
 * the listener is set on the row root. The constructor's invalidateAll sets the full bit 0x4,
 * which makes the first pass write every view.
 */
package com.pm.rrss.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pm.rrss.BR;

/**
 * One player already added to the new group: picture and name; a tap calls clickListener.
 * Dirty bits: 0x1 player, 0x2 clickListener, 0x4 full rebind.
 */
public class RowAddedMemberBindingImpl extends RowAddedMemberBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final de.hdodenhof.circleimageview.CircleImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public RowAddedMemberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Three bound views are collected, at indices 0 to 2, and the private constructor casts
        // each one to its type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RowAddedMemberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (de.hdodenhof.circleimageview.CircleImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Once the tags are cleared, setRootTag stores this binding on the root so bind() can find
        // it again.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than ORed, since the full bit alone makes every
                // block run.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true from a setter call until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id leaves the binding unchanged and returns false. A wrong value type throws
        // ClassCastException.
        boolean variableSet = true;
        if (BR.player == variableId) {
            setPlayer((com.pm.rrss.data.model.Player) variable);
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
     * The same player set twice still causes a full rewrite of the picture and name, because no
     * comparison is made.
     */
    public void setPlayer(@Nullable com.pm.rrss.data.model.Player Player) {
        this.mPlayer = Player;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.player);
        super.requestRebind();
    }
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing in one locked step means a setter that runs during the pass
            // marks work for the next pass.
            mDirtyFlags = 0;
        }
        com.pm.rrss.data.model.Player player = mPlayer;
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String playerPath = null;
        java.lang.String playerNamePlayer = null;

        // The mask 0x5 is player 0x1 plus the full bit 0x4. For a null player, both the path and
        // the name become null.
        if ((dirtyFlags & 0x5L) != 0) {

                // read player.path
                playerPath = ((player != null) ? (player.getPath()) : (null));

                // read player.namePlayer
                playerNamePlayer = ((player != null) ? (player.getNamePlayer()) : (null));
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            this.mboundView0.setOnClickListener(clickListener);
        }
        // A changed click listener alone (0x2) does not enter this block, so the picture is not
        // reloaded. A null path is passed on to the image adapter unchanged.
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            com.pm.rrss.adapters.BindingAdaptersKt.bindImagePlayerFromUrl(this.mboundView1, playerPath);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, playerNamePlayer);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): player
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
