/*
 * Binds one club row, filling three text views, the row's selected state and click, and the delete
 * button's click and visibility from seven variables. All five views are found by their binding
 * tags, since no view is looked up by id alone. Each setter sets its own bit, from 0x1 to 0x40,
 * and requests a rebind. executeBindings rewrites a view only when its variable's bit or the
 * full-refresh bit 0x80 is set. Null Booleans unbox to false, so the row shows unselected and the
 * delete button GONE.
 */
package com.zalletor.zalletor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalletor.zalletor.R;

/**
 * One club row of the booking search: name, location and distance; the row is selected when isSelected; the delete button shows when showDeleteButton.
 */
public class ItemListBookingClubBindingImpl extends ItemListBookingClubBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because every view in the row carries a binding tag, so none needs an id-to-slot
        // entry.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.ImageButton mboundView4;
    /**
     * All bits set until the constructor's invalidateAll sets it to 0x80.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemListBookingClubBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root row at 0, the three text views at 1 to 3 and the image button at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemListBookingClubBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageButton) bindings[4];
        // Clears the marker tag left for mapBindings on the delete button.
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Schedules a full first bind so text, selection, listeners and visibility all get set
        // once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is in every mask below, so a full refresh rewrites all seven bindings.
                mDirtyFlags = 0x80L;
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
        // Each id matches the one its setter passes to notifyPropertyChanged. Unknown ids return
        // false, and a value of the wrong type throws ClassCastException at the cast.
        if (36 == variableId) {
            setDeleteSeleccion((android.view.View.OnClickListener) variable);
        }
        else if (37 == variableId) {
            setDistance((java.lang.String) variable);
        }
        else if (58 == variableId) {
            setIsSelected((java.lang.Boolean) variable);
        }
        else if (61 == variableId) {
            setLocation((java.lang.String) variable);
        }
        else if (69 == variableId) {
            setName((java.lang.String) variable);
        }
        else if (106 == variableId) {
            setSelectRow((android.view.View.OnClickListener) variable);
        }
        else if (114 == variableId) {
            setShowDeleteButton((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDeleteSeleccion(@Nullable android.view.View.OnClickListener DeleteSeleccion) {
        this.mDeleteSeleccion = DeleteSeleccion;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setDistance(@Nullable java.lang.String Distance) {
        this.mDistance = Distance;
        synchronized(this) {
            // Bit 0x2 only reaches the distance text. Example: flags 0x2 pass the 0x82 test and
            // fail every other mask.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setIsSelected(@Nullable java.lang.Boolean IsSelected) {
        this.mIsSelected = IsSelected;
        synchronized(this) {
            // Bit 0x4 drives only the row's selected state. It is tested by mask 0x84.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Override
    public void setLocation(@Nullable java.lang.String Location) {
        this.mLocation = Location;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    public void setName(@Nullable java.lang.String Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public void setSelectRow(@Nullable android.view.View.OnClickListener SelectRow) {
        this.mSelectRow = SelectRow;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }
    @Override
    public void setShowDeleteButton(@Nullable java.lang.Boolean ShowDeleteButton) {
        this.mShowDeleteButton = ShowDeleteButton;
        synchronized(this) {
            // Bit 0x40 is tested with 0x80 in mask 0xc0. It changes only the delete button's
            // visibility, not its listener.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(114);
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
            // Swapping the flags to 0 under the lock means a setter that runs during this pass
            // marks a new bit and requests another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener deleteSeleccion = mDeleteSeleccion;
        java.lang.String distance = mDistance;
        java.lang.Boolean isSelected = mIsSelected;
        java.lang.String location = mLocation;
        java.lang.String name = mName;
        android.view.View.OnClickListener selectRow = mSelectRow;
        java.lang.Boolean showDeleteButton = mShowDeleteButton;
        // 0x90 is the name bit 0x10 plus full refresh. A null name is passed on as is to setText.
        if ((dirtyFlags & 0x90L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, name);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, location);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, distance);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            // safeUnbox turns a null Boolean into false, so the row is not selected until
            // isSelected is true.
            this.mboundView0.setSelected(androidx.databinding.ViewDataBinding.safeUnbox(isSelected));
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            // 0xa0 combines selectRow's bit 0x20 with full refresh. The listener goes on the whole
            // row, not on a single text view.
            this.mboundView0.setOnClickListener(selectRow);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            // 0x81 pairs the delete listener's bit 0x1 with full refresh. The listener is set even
            // while the button is hidden.
            this.mboundView4.setOnClickListener(deleteSeleccion);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // A null or false showDeleteButton gives GONE, which removes the button from layout
            // instead of leaving a blank gap. Only true gives VISIBLE.
            this.mboundView4.setVisibility(((androidx.databinding.ViewDataBinding.safeUnbox(showDeleteButton)) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
        }
    }
}
