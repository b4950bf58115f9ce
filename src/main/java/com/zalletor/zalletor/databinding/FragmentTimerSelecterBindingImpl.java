/*
 * Binds the time-picker layout, keeping accept and cancel click listeners on its two buttons. The
 * two lists are found by id and passed to the base class. Each setter records a dirty bit (0x1
 * accept, 0x2 cancel) and requests a rebind. executeBindings applies each listener only when its
 * bit or the full-refresh bit 0x4 is set.
 */
package com.zalletor.zalletor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalletor.zalletor.R;

/**
 * Time picker dialog: hour and minute lists, accept and cancel buttons.
 */
public class FragmentTimerSelecterBindingImpl extends FragmentTimerSelecterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps the two list ids to slots 1 and 2. The bound buttons take slots 3 and 4 and the
        // root takes slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.listHour, 1);
        sViewsWithIds.put(R.id.listMinutes, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView3;
    @NonNull
    private final android.widget.Button mboundView4;
    /**
     * All bits set until the constructor's invalidateAll sets it to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentTimerSelecterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, the two lists and the two buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentTimerSelecterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        // Clears the marker tag that mapBindings used to find the button.
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Schedules a full first bind so both buttons get their listeners, even if those listeners
        // are null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 sits in both masks in executeBindings, so a full refresh reapplies both
                // listeners.
                mDirtyFlags = 0x4L;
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
        // Ids 3 and 12 match the ones the setters pass to notifyPropertyChanged. Any other id
        // returns false and stores nothing.
        if (3 == variableId) {
            setAcceptButtonListener((android.view.View.OnClickListener) variable);
        }
        else if (12 == variableId) {
            setCancelButtonListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAcceptButtonListener(@Nullable android.view.View.OnClickListener AcceptButtonListener) {
        this.mAcceptButtonListener = AcceptButtonListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        // The rebind runs later, not inside this call, so several setter calls in a row are
        // applied in one pass.
        super.requestRebind();
    }
    @Override
    public void setCancelButtonListener(@Nullable android.view.View.OnClickListener CancelButtonListener) {
        this.mCancelButtonListener = CancelButtonListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields, there is never a change to react to, so this always returns
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock keeps a concurrent setter's bit for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener acceptButtonListener = mAcceptButtonListener;
        android.view.View.OnClickListener cancelButtonListener = mCancelButtonListener;
        // 0x5 is accept's bit 0x1 plus full-refresh 0x4. Example: flags 0x2 from
        // setCancelButtonListener fail this test and pass the 0x6 test below, so only the cancel
        // button is updated.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView3.setOnClickListener(acceptButtonListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView4.setOnClickListener(cancelButtonListener);
        }
    }
}
