package com.pm.rrss.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pm.rrss.BR;

/**
 * One club of the event clubs list: name, location and distance; the row is selected when
 * isSelected and a tap calls selectRow; the delete mark shows when showDeleteButton. Dirty bits:
 * 0x1 name, 0x2 location, 0x4 isSelected, 0x8 showDeleteButton, 0x10 distance, 0x20 selectRow,
 * 0x40 full rebind.
 */
public class ItemListEventClubBindingImpl extends ItemListEventClubBinding  {

    /**
     * Both are null because no included layouts or id-only views need mapping, so mapBindings
     * finds every view by its binding tag alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slots 1 to 3 hold the name, location and distance texts and slot 4 the delete ImageButton,
     * matching the array mapBindings fills; slot 0 is the row root.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.ImageButton mboundView4;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemListEventClubBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 5 is the number of tagged views, and so the size of the array the private constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemListEventClubBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // Each view is cast from its slot and its tag cleared once found; if the layout's tag
        // numbering changes, these casts and the slot order must change with it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageButton) bindings[4];
        this.mboundView4.setTag(null);
        // Stores this binding on the root so a later bind() on the same view returns this object.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    /**
     * Sets only 0x40. In the constructor this replaces the all-ones start value, so the first pass
     * runs every block through its 0x40 term and the defaults below are never applied blindly.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, a pending full rebind included, means the views are behind the variables.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare; a value of the wrong type, for
        // example a String for isSelected, throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.name == variableId) {
            setName((java.lang.String) variable);
        }
        else if (BR.location == variableId) {
            setLocation((java.lang.String) variable);
        }
        else if (BR.isSelected == variableId) {
            setIsSelected((java.lang.Boolean) variable);
        }
        else if (BR.showDeleteButton == variableId) {
            setShowDeleteButton((java.lang.Boolean) variable);
        }
        else if (BR.distance == variableId) {
            setDistance((java.lang.String) variable);
        }
        else if (BR.selectRow == variableId) {
            setSelectRow((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setName(@Nullable java.lang.String Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.name);
        super.requestRebind();
    }
    public void setLocation(@Nullable java.lang.String Location) {
        this.mLocation = Location;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.location);
        super.requestRebind();
    }
    /**
     * Every setter keeps the same order: store the value, set its bit under the lock, notify
     * observers, request a rebind. Repeated calls before the pass set the same bit again, and the
     * last value wins.
     */
    public void setIsSelected(@Nullable java.lang.Boolean IsSelected) {
        this.mIsSelected = IsSelected;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isSelected);
        super.requestRebind();
    }
    public void setShowDeleteButton(@Nullable java.lang.Boolean ShowDeleteButton) {
        this.mShowDeleteButton = ShowDeleteButton;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.showDeleteButton);
        super.requestRebind();
    }
    public void setDistance(@Nullable java.lang.String Distance) {
        this.mDistance = Distance;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.distance);
        super.requestRebind();
    }
    public void setSelectRow(@Nullable android.view.View.OnClickListener SelectRow) {
        this.mSelectRow = SelectRow;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.selectRow);
        super.requestRebind();
    }

    /**
     * No observable fields are watched, so this never handles a change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under one lock sends changes made during this pass to the next one
        // instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String name = mName;
        java.lang.String location = mLocation;
        java.lang.Boolean isSelected = mIsSelected;
        java.lang.Boolean showDeleteButton = mShowDeleteButton;
        java.lang.String distance = mDistance;
        android.view.View.OnClickListener selectRow = mSelectRow;
        // Defaults for when the delete bits are clear; the visibility block below is then skipped,
        // so these are never written to the view.
        boolean showDeleteButtonUnbox = false;
        int showDeleteButtonViewVISIBLEViewGONE = 0;

        // Runs for showDeleteButton (0x8) or a full rebind (0x40). safeUnbox turns null into
        // false, so null or false gives GONE and true gives VISIBLE; unlike INVISIBLE, GONE also
        // frees the button's space in the layout.
        if ((dirtyFlags & 0x48L) != 0) {

                // read showDeleteButton
                showDeleteButtonUnbox = androidx.databinding.ViewDataBinding.safeUnbox(showDeleteButton);

                // read showDeleteButton ? View.VISIBLE : View.GONE
                showDeleteButtonViewVISIBLEViewGONE = ((showDeleteButtonUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x41L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, name);
        }
        // 0x42 is location or full rebind. Example: setLocation then setDistance before a pass
        // leaves 0x12; 0x12 & 0x42 = 0x2 and 0x12 & 0x50 = 0x10, so both texts update, while name
        // (0x41), selection (0x44) and listener (0x60) are skipped.
        if ((dirtyFlags & 0x42L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, location);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, distance);
        }
        // A null isSelected becomes false. setSelected marks the root as selected and passes the
        // state down to its children, where any state-based drawables can react to it.
        if ((dirtyFlags & 0x44L) != 0) {
            // api target 1

            this.mboundView0.setSelected(androidx.databinding.ViewDataBinding.safeUnbox(isSelected));
        }
        // 0x60 is selectRow or full rebind; a null listener clears the one set before.
        if ((dirtyFlags & 0x60L) != 0) {
            // api target 1

            this.mboundView0.setOnClickListener(selectRow);
        }
        // Uses the value computed above under the same 0x48 test, so the view always receives a
        // freshly computed VISIBLE or GONE.
        if ((dirtyFlags & 0x48L) != 0) {
            // api target 1

            this.mboundView4.setVisibility(showDeleteButtonViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): name
        flag 1 (0x2L): location
        flag 2 (0x4L): isSelected
        flag 3 (0x8L): showDeleteButton
        flag 4 (0x10L): distance
        flag 5 (0x20L): selectRow
        flag 6 (0x40L): null
    flag mapping end*/
    //end
}
