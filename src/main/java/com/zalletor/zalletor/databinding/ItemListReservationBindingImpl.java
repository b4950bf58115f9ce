/*
 * Binds one reservation row to its views. A History supplies the club name, a
 * SpannableStringBuilder supplies the date and time text, isCancelable decides whether the cancel
 * icon is shown, and two listeners serve the row and the icon. Setters record bits in mDirtyFlags
 * and request a rebind, and executeBindings applies only the changed parts, with bit 0x40 standing
 * for a full refresh. The club-name TextView is two-way: a text watcher attached on a full refresh
 * writes edited text back into the History's club.
 */
package com.zalletor.zalletor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemListReservationBindingImpl extends ItemListReservationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no id-only views, mapBindings relies on layout tags alone for all four slots.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView3;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of history.club.name
            //         is history.club.setName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // history
            com.zalletor.zalletor.model.History history = mHistory;
            // history != null
            boolean historyJavaLangObjectNull = false;
            // history.club
            com.zalletor.zalletor.model.ClubHistory historyClub = null;
            // history.club != null
            boolean historyClubJavaLangObjectNull = false;



            historyJavaLangObjectNull = (history) != (null);
            if (historyJavaLangObjectNull) {


                historyClub = history.getClub();

                historyClubJavaLangObjectNull = (historyClub) != (null);
                if (historyClubJavaLangObjectNull) {




                    historyClub.setName(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    public ItemListReservationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root, 1 the club-name text, 2 txtDate for the superclass, and 3 the
        // cancel icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemListReservationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unpacks the slots, clears the bound views' tags and links the root to this binding.
        // invalidateAll runs last so the first pass sets every view and attaches the text watcher.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.txtDate.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask below. The watcher block tests 0x40 alone, so the
                // watcher is attached only on a full refresh.
                mDirtyFlags = 0x40L;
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
        // Maps six ids to their setters and returns false for any other id. A value of the wrong
        // type throws ClassCastException at the cast.
        if (50 == variableId) {
            setIsCancelable((java.lang.Boolean) variable);
        }
        else if (11 == variableId) {
            setCancelBookListener((android.view.View.OnClickListener) variable);
        }
        else if (18 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (48 == variableId) {
            setHistory((com.zalletor.zalletor.model.History) variable);
        }
        else if (144 == variableId) {
            setTime((android.text.SpannableStringBuilder) variable);
        }
        else if (103 == variableId) {
            setSelectListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsCancelable(@Nullable java.lang.Boolean IsCancelable) {
        // A null Boolean is accepted here and is treated as false when bound.
        this.mIsCancelable = IsCancelable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public void setCancelBookListener(@Nullable android.view.View.OnClickListener CancelBookListener) {
        this.mCancelBookListener = CancelBookListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
    }
    @Override
    public void setHistory(@Nullable com.zalletor.zalletor.model.History History) {
        this.mHistory = History;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    @Override
    public void setTime(@Nullable android.text.SpannableStringBuilder Time) {
        this.mTime = Time;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(144);
        super.requestRebind();
    }
    @Override
    public void setSelectListener(@Nullable android.view.View.OnClickListener SelectListener) {
        this.mSelectListener = SelectListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(103);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing is reported as changed.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a setter called during the pass
        // schedules a new one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isCancelable = mIsCancelable;
        android.view.View.OnClickListener cancelBookListener = mCancelBookListener;
        com.zalletor.zalletor.model.History history = mHistory;
        android.text.SpannableStringBuilder time = mTime;
        android.view.View.OnClickListener selectListener = mSelectListener;
        boolean isCancelableJavaLangBooleanFalse = false;
        java.lang.String historyClubName = null;
        com.zalletor.zalletor.model.ClubHistory historyClub = null;
        java.lang.Boolean isCancelableJavaLangBoolean = null;
        int isCancelableAndroidVisibleVInvi = 0;

        // safeUnbox turns null into false. Null or false hides the cancel icon with GONE, and true
        // shows it; the literal 0 is View.VISIBLE.
        if ((dirtyFlags & 0x41L) != 0) {



                isCancelableJavaLangBoolean = isCancelable;
                // read safeUnbox(isCancelable)
                isCancelableJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(isCancelableJavaLangBoolean);
            if((dirtyFlags & 0x41L) != 0) {
                if(isCancelableJavaLangBooleanFalse) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read (isCancelable) ? View.VISIBLE : View.GONE
                isCancelableAndroidVisibleVInvi = ((isCancelableJavaLangBooleanFalse) ? (0) : (android.view.View.GONE));
        }

        // A null history, or a history whose club is null, leaves the name null, so mboundView1
        // gets null text.
        if ((dirtyFlags & 0x48L) != 0) {


                if (history != null) {
                    // read history.club
                    historyClub = history.getClub();
                }

                if (historyClub != null) {
                    // read history.club.name
                    historyClubName = historyClub.getName();
                }
        }
        if ((dirtyFlags & 0x60L) != 0) {

            this.mboundView0.setOnClickListener(selectListener);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            // On a full refresh this text is set before the watcher below is attached, so the
            // first binding does not write the name back into the club. On later passes a changed
            // name set here reaches the attached watcher, which stores the same value back.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, historyClubName);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            // The cancel icon has its own listener, separate from selectListener on the root, and
            // a null value removes it.
            this.mboundView3.setOnClickListener(cancelBookListener);
        }
        if ((dirtyFlags & 0x41L) != 0) {

                this.mboundView3.setVisibility(isCancelableAndroidVisibleVInvi);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            // The builder is passed as a CharSequence, so its spans reach txtDate along with the
            // text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtDate, time);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
