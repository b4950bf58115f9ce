/*
 * Binds one time-slot row: the time string goes into tvTime, and the select listener goes onto
 * pnlLine, which is the root layout. setSelectOnClick marks bit 0x1, setTime marks bit 0x4 and
 * invalidateAll marks bit 0x8. Each of these requests a rebind, and executeBindings applies only
 * the parts whose bits are set.
 */
package com.zalletor.zalletor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemListTimeBindingImpl extends ItemListTimeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    public ItemListTimeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots, both handed to the superclass as fields: 0 is pnlLine, the root, and 1 is
        // tvTime.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemListTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.pnlLine.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        // Marks everything dirty last, after the fields are set and the root is linked, so the
        // first pass fills both views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 appears in both masks below, 0x9 and 0xc, so a full refresh sets both the
                // listener and the text.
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
        // Dispatches three ids to their setters and returns false for any other. A value of the
        // wrong type throws ClassCastException at the cast.
        if (105 == variableId) {
            setSelectOnClick((android.view.View.OnClickListener) variable);
        }
        else if (111 == variableId) {
            setSelectedTime((java.lang.String) variable);
        }
        else if (144 == variableId) {
            setTime((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelectOnClick(@Nullable android.view.View.OnClickListener SelectOnClick) {
        // The field is stored before bit 0x1 is set, so the pass that sees the bit also sees the
        // new listener.
        this.mSelectOnClick = SelectOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }
    @Override
    public void setSelectedTime(@Nullable java.lang.String SelectedTime) {
        this.mSelectedTime = SelectedTime;
    }
    @Override
    public void setTime(@Nullable java.lang.String Time) {
        this.mTime = Time;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(144);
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
        // The bits are copied and cleared under the lock, so a setter running during the pass sets
        // a new bit for a later one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener selectOnClick = mSelectOnClick;
        java.lang.String time = mTime;

        if ((dirtyFlags & 0x9L) != 0) {

            // pnlLine is the root, so the listener covers the whole row. A null value removes any
            // earlier listener.
            this.pnlLine.setOnClickListener(selectOnClick);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // A null time gives tvTime null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, time);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
