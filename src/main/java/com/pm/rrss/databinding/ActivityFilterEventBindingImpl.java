/*
 * Drives the filter screen frame. The constructor fetches the views from the inflated tree, clears
 * their lookup tags and schedules a first full bind. Each setter stores its value, raises a dirty
 * bit under the object's lock, notifies observers and requests a rebind. executeBindings later
 * takes and clears all the bits at once and pushes only the affected values to the back button,
 * the title text and the done button. setVariable routes numeric variable ids to the same setters.
 */
package com.pm.rrss.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pm.rrss.BR;
import com.pm.rrss.R;

/**
 * Filter screen frame: back and done buttons and the title around the filter fragment. Dirty
 * bits: 0x1 title, 0x2 backListener, 0x4 doneListener, 0x8 full rebind.
 */
public class ActivityFilterEventBindingImpl extends ActivityFilterEventBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the container has an id, at slot 4; slots 0 to 3 hold the root and the three bound
        // views, which are found by their layout tags.
        sViewsWithIds.put(R.id.fragment_container_view, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageButton mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.Button mboundView3;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityFilterEventBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Fills a five-slot array, one entry per view kept by this class or its base, which the
        // private constructor then reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityFilterEventBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.fragment.app.FragmentContainerView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the lookup tag now that the view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: 0x8 overlaps every mask checked in executeBindings, so
                // the next pass refreshes all three views whatever bits were set before.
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
        boolean variableSet = true;
        // An unknown id returns false with no side effects; a known id paired with a value of the
        // wrong type throws ClassCastException at the cast.
        if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (BR.backListener == variableId) {
            setBackListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.doneListener == variableId) {
            setDoneListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // The lock makes this read-modify-write of mDirtyFlags atomic with respect to
            // executeBindings, which swaps the flags to 0 under the same lock.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    public void setBackListener(@Nullable android.view.View.OnClickListener BackListener) {
        this.mBackListener = BackListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.backListener);
        super.requestRebind();
    }
    public void setDoneListener(@Nullable android.view.View.OnClickListener DoneListener) {
        this.mDoneListener = DoneListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.doneListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields (count 0), so no field change ever needs
        // handling here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset happen together, so a setter that runs while the views
            // are being updated raises a fresh bit and triggers another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        android.view.View.OnClickListener backListener = mBackListener;
        android.view.View.OnClickListener doneListener = mDoneListener;
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {
            // api target 1

            this.mboundView1.setOnClickListener(backListener);
        }
        // Mask 0x9 is the title bit 0x1 plus the full-rebind bit 0x8. After only setTitle the
        // flags are 0x1: 0x1 & 0xa and 0x1 & 0xc are both 0, so only the text changes.
        if ((dirtyFlags & 0x9L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, title);
        }
        // 0xc is the done bit 0x4 plus 0x8; passing a null listener removes the button's click
        // handler.
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            this.mboundView3.setOnClickListener(doneListener);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): backListener
        flag 2 (0x4L): doneListener
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
