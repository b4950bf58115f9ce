/*
 * Binds one availability day item: three TextViews show the day name, day number and month, and
 * the root LinearLayout takes the selected state and click listener. Each setter stores its value,
 * sets its own bit in mDirtyFlags, notifies observers and requests a rebind. executeBindings then
 * copies and clears the bits under the lock and updates only the views whose bit, or the
 * full-invalidate bit 0x20, is set. setVariable lets callers that only know variable ids reach the
 * same setters.
 */
package com.zalletor.zalletor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalletor.zalletor.R;

/**
 * One day of the date strip: day number, day name and month texts; the selected day is shown selected; selectDate handles the tap.
 */
public class AvailabilityDaysItemBindingImpl extends AvailabilityDaysItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because no view in this layout has an id, so all four slots come from mapBindings
        // without an id map.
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
    /**
     * Bits: 0x1 dayNumber, 0x2 dayText, 0x4 isSelected, 0x8 monthText, 0x10 selectDate and 0x20
     * full invalidate. All bits set at start keeps hasPendingBindings true until the first pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AvailabilityDaysItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root LinearLayout at 0 and the TextViews at 1, 2 and 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AvailabilityDaysItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        setRootTag(root);
        // Forces one pass that writes every view, using the null defaults for any variable not yet
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is included in every mask in executeBindings, so this bit alone refreshes
                // all five bindings.
                mDirtyFlags = 0x20L;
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
        // Returns false for an id this layout does not declare and changes nothing. A value of the
        // wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        if (34 == variableId) {
            setDayNumber((java.lang.String) variable);
        }
        else if (35 == variableId) {
            setDayText((java.lang.String) variable);
        }
        else if (58 == variableId) {
            setIsSelected((java.lang.Boolean) variable);
        }
        else if (67 == variableId) {
            setMonthText((java.lang.String) variable);
        }
        else if (102 == variableId) {
            setSelectDate((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDayNumber(@Nullable java.lang.String DayNumber) {
        this.mDayNumber = DayNumber;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies with the same id setVariable uses for dayNumber (34). Each setter below follows
        // this pattern with its own bit and id.
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setDayText(@Nullable java.lang.String DayText) {
        this.mDayText = DayText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setIsSelected(@Nullable java.lang.Boolean IsSelected) {
        this.mIsSelected = IsSelected;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Override
    public void setMonthText(@Nullable java.lang.String MonthText) {
        this.mMonthText = MonthText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
    @Override
    public void setSelectDate(@Nullable android.view.View.OnClickListener SelectDate) {
        this.mSelectDate = SelectDate;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(102);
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
            // Snapshot and reset happen under the lock, so a setter running afterwards sets its
            // bit again and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dayNumber = mDayNumber;
        java.lang.String dayText = mDayText;
        java.lang.Boolean isSelected = mIsSelected;
        java.lang.String monthText = mMonthText;
        android.view.View.OnClickListener selectDate = mSelectDate;
        // Example: after setDayText alone the flags are 0x2. 0x2 & 0x22 is nonzero, so the day
        // name is written, while 0x2 & 0x21 is 0 and the day number TextView is left alone.
        if ((dirtyFlags & 0x22L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dayText);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // mboundView2 shows dayNumber while mboundView1 shows dayText, so the slot order
            // differs from the variable order.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dayNumber);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, monthText);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // safeUnbox turns a null isSelected into false, so an unset value shows the item as
            // not selected.
            this.mboundView0.setSelected(androidx.databinding.ViewDataBinding.safeUnbox(isSelected));
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Passing null clears any earlier click listener on the item.
            this.mboundView0.setOnClickListener(selectDate);
        }
    }
}
