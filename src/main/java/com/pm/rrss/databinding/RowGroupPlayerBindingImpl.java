/*
 * Locates the row's views into an array and keeps three variables, each with its own dirty bit.
 * Each setter stores its value, sets its bit and asks for a rebind. executeBindings then takes and
 * clears the bits under the lock and touches only the views whose inputs changed. The constructor
 * calls invalidateAll, and every mask in executeBindings includes 0x8, so the first pass writes
 * all bound views.
 */
package com.pm.rrss.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pm.rrss.BR;
import com.pm.rrss.R;

/**
 * One player row: ranking position, picture and full name; a tap calls clickListener. The
 * group settings list inflates the same layout without binding and fills tvTitle, tvAdmin and
 * ivIcon itself. Dirty bits: 0x1 player, 0x2 clickListener, 0x4 position, 0x8 full rebind.
 */
public class RowGroupPlayerBindingImpl extends RowGroupPlayerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // ivIcon and tvAdmin have ids but no bound values, so they are placed by id at array
        // indices 4 and 5; the other four views are found by their tags at indices 0 to 3.
        sViewsWithIds.put(R.id.ivIcon, 4);
        sViewsWithIds.put(R.id.tvAdmin, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public RowGroupPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 6 is the array size, one slot for each index 0 to 5 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RowGroupPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // bindings[4] becomes ivIcon, [2] ivImage, [5] tvAdmin and [3] tvTitle, matching the index
        // plan above.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // The tags were only needed to locate these views during mapping, so they are cleared.
        this.ivImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvTitle.setTag(null);
        // Stores this binding on the root view so a later bind on the same view can find it.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces any pending bits rather than adding to them, but 0x8 alone already
                // selects every update in executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown variable id returns false so a caller setting variables by id can tell it was
        // ignored.
        boolean variableSet = true;
        if (BR.player == variableId) {
            setPlayer((com.pm.rrss.data.model.Player) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.position == variableId) {
            setPosition((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPlayer(@Nullable com.pm.rrss.data.model.Player Player) {
        this.mPlayer = Player;
        synchronized(this) {
            // The same lock guards the read-and-clear in executeBindings, so a bit set while a
            // pass runs is kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.player);
        // Several setters called in a row share one scheduled pass, because requestRebind skips
        // scheduling when one is already pending.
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
    public void setPosition(@Nullable java.lang.String Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so field changes never mark this binding dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and zeroed in one locked step, so this pass handles exactly the
            // changes made up to now.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pm.rrss.data.model.Player player = mPlayer;
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String position = mPosition;
        java.lang.String playerPath = null;
        java.lang.String playerCompleteName = null;

        // 0x9 is the player bit or the full-rebind bit. For example, after setPlayer alone the
        // flags are 0x1: 0x1 & 0x9 is nonzero, while 0x1 & 0xa and 0x1 & 0xc are zero, so only the
        // image and the title are updated.
        if ((dirtyFlags & 0x9L) != 0) {

                // read player.path
                playerPath = ((player != null) ? (player.getPath()) : (null));

                // read player.getCompleteName()
                playerCompleteName = ((player != null) ? (player.getCompleteName()) : (null));
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {
            // api target 1

            this.mboundView0.setOnClickListener(clickListener);
        }
        // 0xc is the position bit or the full-rebind bit.
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, position);
        }
        // This uses the same mask as the read above, so the values just computed are the ones
        // written; a null player sends a null path and a null name.
        if ((dirtyFlags & 0x9L) != 0) {
            // api target 1

            com.pm.rrss.adapters.BindingAdaptersKt.bindImagePlayerFromUrl(this.ivImage, playerPath);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, playerCompleteName);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): player
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): position
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
