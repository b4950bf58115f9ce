/*
 * Binds the event header layout: a clickable row, a title text and an arrow image. Each setter
 * stores its value, ORs a bit into mDirtyFlags under the object lock, notifies listeners and asks
 * for a rebind. executeBindings later takes the bits and updates only the views whose masks match.
 * Every mask also includes 0x10, which invalidateAll sets, so a full rebind rewrites every view.
 */
package com.pm.rrss.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pm.rrss.BR;

/**
 * Day header of the events list: the title, and an arrow turned up while the day is open; a
 * tap calls clickListener. Dirty bits: 0x1 isOpen, 0x2 clickListener, 0x4 dateMatch (only
 * stored), 0x8 title, 0x10 full rebind.
 */
public class ItemEventHeaderBindingImpl extends ItemEventHeaderBinding  {

    /**
     * No included layouts, and no views are looked up by id. All three views are found through
     * their binding positions.
     */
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
    private final android.widget.ImageView mboundView2;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemEventHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Collects the layout's bound views into a 3-slot array, indexed 0 to 2 by their position
        // in the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemEventHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Zero local fields because no variable is an observable object, so onFieldChange never
        // has anything to handle.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout used to locate this view, so the tag does not linger once the
        // binding holds the reference.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        // Tags the root with this binding, so a later bind() on the same root can find this
        // instance.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    /**
     * Replaces all pending bits with the full-rebind bit rather than OR-ing it in; 0x10 alone
     * satisfies every mask in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True between a setter or invalidateAll and the next executeBindings, which clears the flags.
     * Reads under the same lock the setters use.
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
     * Routes a generic variable id to its typed setter and returns false for ids this layout does
     * not declare. A null value for isOpen throws NullPointerException when it is unboxed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.isOpen == variableId) {
            setIsOpen((boolean) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.dateMatch == variableId) {
            setDateMatch((java.util.Date) variable);
        }
        else if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value, marks bit 0x1 under the lock, fires the change for BR.isOpen and schedules
     * a rebind. The other marking setters follow the same steps with their own bit.
     */
    public void setIsOpen(boolean IsOpen) {
        this.mIsOpen = IsOpen;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isOpen);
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
    public void setDateMatch(@Nullable java.util.Date DateMatch) {
        this.mDateMatch = DateMatch;
    }
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so every call reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Copies and clears the dirty bits under the lock, so a setter called while the views update
     * sets new bits for a later pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isOpen = mIsOpen;
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String title = mTitle;
        float isOpenFloat180fFloat0f = 0f;

        // The arrow angle is computed only when isOpen or a full rebind is pending. For example,
        // setIsOpen(true) gives bits 0x1, and 0x1 & 0x11 is not zero, so the angle is 180. The
        // title branch is skipped because 0x1 & 0x18 is 0.
        if ((dirtyFlags & 0x11L) != 0) {

                // read isOpen ? 180f : 0f
                isOpenFloat180fFloat0f = ((isOpen) ? (180f) : (0f));
        }
        // batch finished
        if ((dirtyFlags & 0x12L) != 0) {
            // api target 1

            this.mboundView0.setOnClickListener(clickListener);
        }
        // Only a title change (0x8) or a full rebind (0x10) rewrites the text. A null title is
        // handed to the adapter as it is.
        if ((dirtyFlags & 0x18L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, title);
        }
        // Rotation is applied only on API 11 or later, where View.setRotation exists. On older
        // builds the arrow keeps its layout angle.
        if ((dirtyFlags & 0x11L) != 0) {
            // api target 1

            if(getBuildSdkInt() >= 11) {
            
                this.mboundView2.setRotation(isOpenFloat180fFloat0f);
            }
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isOpen
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): dateMatch
        flag 3 (0x8L): title
        flag 4 (0x10L): null
    flag mapping end*/
    //end
}
