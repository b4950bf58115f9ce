/*
 * Binds the reservations layout and keeps three click listeners on its button and two text views
 * up to date. The constructor looks up nine views, passes five of them to the base class and keeps
 * the root, the button and the two text views here. Each setter stores its value, sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears the bits and reattaches
 * only the listeners whose own bit, or the full-refresh bit 0x10, is set.
 */
package com.zalletor.zalletor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalletor.zalletor.R;

/**
 * Reservations screen: book-a-court button, next/old bookings tabs with their clicks, the refresh layout and both lists.
 */
public class FragmentReservationsBindingImpl extends FragmentReservationsBinding {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression go into slots 4 to 8. These come after
        // the bound views, which fill slots 0 to 3, so the private constructor can cast each slot
        // to its known type.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ly_refresh, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
        sViewsWithIds.put(R.id.reservationsNewList, 6);
        sViewsWithIds.put(R.id.reservationsOldList, 7);
        sViewsWithIds.put(R.id.viewBase, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to 0x10.
     * Either value makes hasPendingBindings report true until the first executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentReservationsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a nine-slot array: slots 0 to 3 come from
        // tagged bound views and slots 4 to 8 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentReservationsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are watched, so onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.view.View) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag that mapBindings matched on, so the view's tag is left unset.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root, so a later bind on the same view finds it instead of
        // mapping again.
        setRootTag(root);
        // Forces a first full bind so the listeners get applied even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask tested in executeBindings, so after an invalidate all
                // three listeners are set again, including null ones.
                mDirtyFlags = 0x10L;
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
        // Each id matches the one its setter passes to notifyPropertyChanged. An unknown id
        // returns false so the caller knows this layout lacks that variable. A value of the wrong
        // type throws ClassCastException at the cast.
        if (77 == variableId) {
            setOnBookCourtClick((android.view.View.OnClickListener) variable);
        }
        else if (79 == variableId) {
            setOnNextBookClick((android.view.View.OnClickListener) variable);
        }
        else if (80 == variableId) {
            setOnOldBookClick((android.view.View.OnClickListener) variable);
        }
        else if (155 == variableId) {
            setViewModel((com.zalletor.zalletor.v2.ui.booking.BookingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnBookCourtClick(@Nullable android.view.View.OnClickListener OnBookCourtClick) {
        this.mOnBookCourtClick = OnBookCourtClick;
        synchronized(this) {
            // Bit 0x1 only reaches the book-court button. For example, flags 0x1 match mask 0x11
            // but not 0x12 or 0x14.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }
    @Override
    public void setOnNextBookClick(@Nullable android.view.View.OnClickListener OnNextBookClick) {
        this.mOnNextBookClick = OnNextBookClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }
    @Override
    public void setOnOldBookClick(@Nullable android.view.View.OnClickListener OnOldBookClick) {
        this.mOnOldBookClick = OnOldBookClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.zalletor.zalletor.v2.ui.booking.BookingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(155);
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
        // Reading and zeroing the flags together under the lock means a setter that runs during
        // the rebind sets a fresh bit and triggers another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onBookCourtClick = mOnBookCourtClick;
        android.view.View.OnClickListener onNextBookClick = mOnNextBookClick;
        android.view.View.OnClickListener onOldBookClick = mOnOldBookClick;
        com.zalletor.zalletor.v2.ui.booking.BookingViewModel viewModel = mViewModel;
        // 0x11 is bit 0x1 plus the full-refresh bit. Example: after setOnNextBookClick alone the
        // flags are 0x2, so only the next-bookings text view gets a new listener.
        if ((dirtyFlags & 0x11L) != 0) {
            this.mboundView1.setOnClickListener(onBookCourtClick);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.mboundView2.setOnClickListener(onNextBookClick);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.mboundView3.setOnClickListener(onOldBookClick);
        }
    }
}
