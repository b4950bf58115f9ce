/*
 * Hands the caller's click listeners to the two buttons of the state-choice layout, and looks up
 * the list of states by id only to pass it to the base class. Each setter stores its listener,
 * sets one dirty bit under the object lock and requests a rebind. executeBindings later takes and
 * clears every bit in one locked step, then sets only the listeners whose own bit or the
 * full-rebind bit is set. Because the constructor ends with invalidateAll, the first pass sets
 * both listeners, even while they are still null.
 */
package com.pm.rrss.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pm.rrss.BR;
import com.pm.rrss.R;

/**
 * Bottom sheet listing the state choices, with cancel and accept buttons. Dirty bits: 0x1
 * acceptButtonListener, 0x2 cancelButtonListener, 0x4 full rebind.
 */
public class FragmentEventStateBottomDialogBindingImpl extends FragmentEventStateBottomDialogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The list takes slot 3 of the bindings array. Slots 0 to 2 are the root and the two
        // buttons, which are found by tag rather than by id.
        sViewsWithIds.put(R.id.listStates, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentEventStateBottomDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The array has 4 slots: the root, the two buttons and the list. This count has to be one
        // more than the highest slot used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentEventStateBottomDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Zero local fields means no observable object is watched, so onFieldChange never has work
        // to do.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs the bit. Bit 0x4 alone makes every check in
                // executeBindings pass, so all the views are rebound.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a binding pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An id this layout does not declare returns false and touches nothing. A value of the
        // wrong type fails its cast with a ClassCastException.
        if (BR.acceptButtonListener == variableId) {
            setAcceptButtonListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.cancelButtonListener == variableId) {
            setCancelButtonListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAcceptButtonListener(@Nullable android.view.View.OnClickListener AcceptButtonListener) {
        this.mAcceptButtonListener = AcceptButtonListener;
        // The lock keeps this OR from racing with executeBindings, which reads and clears the
        // flags.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.acceptButtonListener);
        // This only schedules a pass. The button gets the new listener when executeBindings next
        // runs.
        super.requestRebind();
    }
    public void setCancelButtonListener(@Nullable android.view.View.OnClickListener CancelButtonListener) {
        this.mCancelButtonListener = CancelButtonListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.cancelButtonListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the flags and zeroing them in one locked step means a setter that runs during
            // the pass sets a fresh bit and a fresh request, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener acceptButtonListener = mAcceptButtonListener;
        // The cancel listener goes to the first button (mboundView1) under mask 0x6, which is
        // 0x2|0x4. The accept listener goes to the second button under mask 0x5.
        android.view.View.OnClickListener cancelButtonListener = mCancelButtonListener;
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            this.mboundView1.setOnClickListener(cancelButtonListener);
        }
        // Mask 0x5 is 0x1|0x4. If only setCancelButtonListener ran, the flags are 0x2, and 0x2 &
        // 0x5 = 0, so the accept button keeps its listener.
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            this.mboundView2.setOnClickListener(acceptButtonListener);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): acceptButtonListener
        flag 1 (0x2L): cancelButtonListener
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
