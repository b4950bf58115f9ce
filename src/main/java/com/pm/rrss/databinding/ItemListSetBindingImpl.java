/*
 * Keeps one set row's views in step with a SetMatchEx and four click listeners. Each setter stores
 * its value, raises one dirty bit under the object's lock and asks for a rebind. Later,
 * executeBindings takes and clears all bits at once and rewrites only the views whose bits are up.
 * The three texts come from set.getSet() and are turned into strings, while each of the four image
 * buttons takes one listener. The constructor ends with invalidateAll, so the first pass writes
 * every view.
 */
package com.pm.rrss.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pm.rrss.BR;

/**
 * One set of a match result: its number and both scores, each with a remove and an add
 * button. Dirty bits: 0x1 set, 0x2 addT1ClickListener, 0x4 addT2ClickListener, 0x8
 * rmT1ClickListener, 0x10 rmT2ClickListener, 0x20 full rebind.
 */
public class ItemListSetBindingImpl extends ItemListSetBinding  {

    /**
     * Both tables are null: the layout has no included layouts and no views looked up by id, so
     * mapBindings fills the array from the layout's bound views alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Text views 1, 3 and 6 show numberSet, t1Set and t2Set. Buttons 2 and 4 take the rm and add
     * listeners for T1, and buttons 5 and 7 take those for T2.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageButton mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.ImageButton mboundView4;
    @NonNull
    private final android.widget.ImageButton mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.ImageButton mboundView7;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemListSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings returns an array of 8 slots, one per bound view index 0 to 7, and the
        // private constructor reads it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemListSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Zero local fields means no observable object is tracked, so onFieldChange never has a
        // case to handle.
        super(bindingComponent, root, 0
            );
        // Each cast assumes the layout puts that view type at that index; a mismatch throws
        // ClassCastException here. Clearing the tag removes the marker the view carried for
        // binding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageButton) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageButton) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageButton) bindings[7];
        this.mboundView7.setTag(null);
        // Ties this binding to the root view before the first rebind is requested.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits rather than OR-ing them. Every mask in executeBindings
                // includes 0x20, so the next pass rewrites all seven bound views whatever was
                // pending.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first pass clears the constructor's 0x20, and
            // again after any setter runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.set == variableId) {
            setSet((com.pm.rrss.data.model.SetMatchEx) variable);
        }
        else if (BR.addT1ClickListener == variableId) {
            setAddT1ClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.addT2ClickListener == variableId) {
            setAddT2ClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.rmT1ClickListener == variableId) {
            setRmT1ClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.rmT2ClickListener == variableId) {
            setRmT2ClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written outside the lock and only the bit is raised inside it.
     * notifyPropertyChanged informs observers of this binding, and requestRebind schedules the
     * pass that reads the new value.
     */
    public void setSet(@Nullable com.pm.rrss.data.model.SetMatchEx Set) {
        this.mSet = Set;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.set);
        super.requestRebind();
    }
    /**
     * Same steps with bit 0x2; on its own this bit only reaches button 4 in the next pass, through
     * the 0x22 mask.
     */
    public void setAddT1ClickListener(@Nullable android.view.View.OnClickListener AddT1ClickListener) {
        this.mAddT1ClickListener = AddT1ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.addT1ClickListener);
        super.requestRebind();
    }
    public void setAddT2ClickListener(@Nullable android.view.View.OnClickListener AddT2ClickListener) {
        this.mAddT2ClickListener = AddT2ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.addT2ClickListener);
        super.requestRebind();
    }
    /**
     * Bit 0x8 alone reaches only button 2, through the 0x28 mask.
     */
    public void setRmT1ClickListener(@Nullable android.view.View.OnClickListener RmT1ClickListener) {
        this.mRmT1ClickListener = RmT1ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.rmT1ClickListener);
        super.requestRebind();
    }
    public void setRmT2ClickListener(@Nullable android.view.View.OnClickListener RmT2ClickListener) {
        this.mRmT2ClickListener = RmT2ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.rmT2ClickListener);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so a field change never marks anything dirty and the
     * result is always false.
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
        // Bits are copied and cleared in one locked step. A setter that runs during this pass
        // raises a fresh bit and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once here, and the locals are used for the rest of the pass.
        com.pm.rrss.data.model.SetMatchEx set = mSet;
        android.view.View.OnClickListener addT1ClickListener = mAddT1ClickListener;
        android.view.View.OnClickListener addT2ClickListener = mAddT2ClickListener;
        android.view.View.OnClickListener rmT1ClickListener = mRmT1ClickListener;
        android.view.View.OnClickListener rmT2ClickListener = mRmT2ClickListener;
        com.pm.rrss.data.model.SetMatch setSet = null;
        // These zeros stay in place when set or set.getSet() is null, so all three texts then show
        // "0".
        int setSetNumberSet = 0;
        int setSetT1Set = 0;
        int setSetT2Set = 0;
        java.lang.String stringValueOfSetSetNumberSet = null;
        java.lang.String stringValueOfSetSetT1Set = null;
        java.lang.String stringValueOfSetSetT2Set = null;

        // 0x21 is the set bit or the full-rebind bit. Example: after only setRmT1ClickListener the
        // bits are 0x8; 0x8 & 0x21 is 0, so no text is rebuilt, and only the 0x28 test below
        // passes.
        if ((dirtyFlags & 0x21L) != 0) {

                // read set.set
                setSet = ((set != null) ? (set.getSet()) : (null));

                // read set.set.numberSet, set.set.t1Set, set.set.t2Set
                if (setSet != null) {
                    // Only reached with a non-null inner set; the three ints are turned into
                    // strings with String.valueOf just below.
                    setSetNumberSet = setSet.getNumberSet();
                    setSetT1Set = setSet.getT1Set();
                    setSetT2Set = setSet.getT2Set();
                }

                // read String.valueOf(set.set.numberSet)
                stringValueOfSetSetNumberSet = java.lang.String.valueOf(setSetNumberSet);

                // read String.valueOf(set.set.t1Set)
                stringValueOfSetSetT1Set = java.lang.String.valueOf(setSetT1Set);

                // read String.valueOf(set.set.t2Set)
                stringValueOfSetSetT2Set = java.lang.String.valueOf(setSetT2Set);
        }
        // batch finished
        if ((dirtyFlags & 0x21L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, stringValueOfSetSetNumberSet);
            // The two score texts are written in the same step as the number, so a new set always
            // refreshes all three together.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, stringValueOfSetSetT1Set);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, stringValueOfSetSetT2Set);
        }
        // 0x28 is the rmT1 bit 0x8 or full rebind. The listener is passed on as stored, including
        // null.
        if ((dirtyFlags & 0x28L) != 0) {
            // api target 1

            this.mboundView2.setOnClickListener(rmT1ClickListener);
        }
        // 0x22 is the addT1 bit 0x2 or full rebind.
        if ((dirtyFlags & 0x22L) != 0) {
            // api target 1

            this.mboundView4.setOnClickListener(addT1ClickListener);
        }
        // 0x30 is the rmT2 bit 0x10 or full rebind.
        if ((dirtyFlags & 0x30L) != 0) {
            // api target 1

            this.mboundView5.setOnClickListener(rmT2ClickListener);
        }
        // 0x24 is the addT2 bit 0x4 or full rebind.
        if ((dirtyFlags & 0x24L) != 0) {
            // api target 1

            this.mboundView7.setOnClickListener(addT2ClickListener);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): set
        flag 1 (0x2L): addT1ClickListener
        flag 2 (0x4L): addT2ClickListener
        flag 3 (0x8L): rmT1ClickListener
        flag 4 (0x10L): rmT2ClickListener
        flag 5 (0x20L): null
    flag mapping end*/
    //end
}
