/*
 * Binds a filter screen to an EventsFilterViewModel and to listener and text variables set from
 * outside. The screen has an "only mine" checkbox, two date text fields and a state text field.
 * Every setter and each observed LiveData change sets one bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits and updates only the views whose bits
 * are set. The checkbox is two-way: its inverse listener writes the checked state into
 * viewModel.onlyMine, and that LiveData's change comes back to re-check the box. A true isOnlyMine
 * hides two of the inner layouts.
 */
package com.pm.rrss.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pm.rrss.BR;

public class FragmentEventFilterBindingImpl extends FragmentEventFilterBinding {

    /**
     * With no included layouts and no id-only views, mapBindings reaches all seven views through
     * their layout tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatCheckBox mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView2androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.onlyMine.getValue()
            boolean viewModelOnlyMineGet = mboundView2.isChecked();
            // viewModel
            com.pm.rrss.viewmodels.EventsFilterViewModel viewModel = mViewModel;
            // viewModel.onlyMine != null
            boolean viewModelOnlyMineJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelOnlyMine = viewModel.getOnlyMine();

                viewModelOnlyMineJavaLangObjectNull = (viewModelOnlyMine) != (null);
                if (viewModelOnlyMineJavaLangObjectNull) {

                    // LiveData.setValue must run on the main thread, which is where checkbox
                    // callbacks are delivered.
                    viewModelOnlyMine.setValue(((boolean) (viewModelOnlyMineGet)));
                }
            }
        }
    };
    /**
     * Bit map: 0x1 fromDate, 0x2 toDate and 0x4 onlyMine are LiveData changes; 0x8 is isOnlyMine;
     * 0x10, 0x20 and 0x40 are the three click listeners; 0x80 is viewModel; 0x100 is stateText;
     * 0x200 means a full rebind. The all-ones start value is replaced by 0x200 as soon as the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentEventFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The 7 is the number of view slots, so bindings[0..6] are filled from the inflated root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentEventFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 3 is the number of observable slots, matching slots 0–2 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags were needed only to locate views; clearing them leaves each view's tag free.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatCheckBox) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.txtDateFrom.setTag(null);
        this.txtDateTo.setTag(null);
        this.txtState.setTag(null);
        setRootTag(root);
        // Sets 0x200 so the first executeBindings writes every view and attaches the checkbox
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because every mask tested in executeBindings includes
                // 0x200, so this one bit already forces every update.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while any bit awaits executeBindings, which zeroes the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by its BR id to its setter and returns false for ids this layout does not
     * declare, so the caller can tell the value was not applied. A wrong object type for a known
     * id fails at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.isOnlyMine == variableId) {
            setIsOnlyMine((java.lang.Boolean) variable);
        }
        else if (BR.dateFromClickListener == variableId) {
            setDateFromClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.dateToClickListener == variableId) {
            setDateToClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.stateClickListener == variableId) {
            setStateClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.pm.rrss.viewmodels.EventsFilterViewModel) variable);
        }
        else if (BR.stateText == variableId) {
            setStateText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsOnlyMine(@Nullable java.lang.Boolean IsOnlyMine) {
        // Every setter follows one pattern: store the value, OR in its bit under the lock, notify
        // property observers, then request a rebind. Only masks containing that bit (0x208 here)
        // are re-evaluated.
        this.mIsOnlyMine = IsOnlyMine;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isOnlyMine);
        super.requestRebind();
    }
    public void setDateFromClickListener(@Nullable android.view.View.OnClickListener DateFromClickListener) {
        this.mDateFromClickListener = DateFromClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.dateFromClickListener);
        super.requestRebind();
    }
    public void setDateToClickListener(@Nullable android.view.View.OnClickListener DateToClickListener) {
        this.mDateToClickListener = DateToClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.dateToClickListener);
        super.requestRebind();
    }
    public void setStateClickListener(@Nullable android.view.View.OnClickListener StateClickListener) {
        this.mStateClickListener = StateClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.stateClickListener);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.pm.rrss.viewmodels.EventsFilterViewModel ViewModel) {
        // Bit 0x80 is in masks 0x281, 0x282 and 0x284, so a new view model re-reads and
        // re-registers all three LiveData.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public void setStateText(@Nullable java.lang.String StateText) {
        this.mStateText = StateText;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.stateText);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is fromDate, 1 is
        // toDate and 2 is onlyMine. Any other slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFromDate((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelToDate((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelOnlyMine((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFromDate(androidx.lifecycle.MediatorLiveData<java.lang.String> ViewModelFromDate, int fieldId) {
        // LiveData changes arrive as BR._all, so only those mark the bit. Returning true tells the
        // base class to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelToDate(androidx.lifecycle.MediatorLiveData<java.lang.String> ViewModelToDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOnlyMine(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelOnlyMine, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen under the lock so that a setter running meanwhile sets its
        // bit for the next pass rather than losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isOnlyMine = mIsOnlyMine;
        android.view.View.OnClickListener dateFromClickListener = mDateFromClickListener;
        java.lang.String viewModelFromDateGetValue = null;
        android.view.View.OnClickListener dateToClickListener = mDateToClickListener;
        android.view.View.OnClickListener stateClickListener = mStateClickListener;
        com.pm.rrss.viewmodels.EventsFilterViewModel viewModel = mViewModel;
        java.lang.String stateText = mStateText;
        androidx.lifecycle.MediatorLiveData<java.lang.String> viewModelFromDate = null;
        java.lang.String viewModelToDateGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> viewModelToDate = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelOnlyMine = null;
        boolean viewModelOnlyMineGetValue = false;
        java.lang.Boolean viewModelOnlyMineJavaLangObjectFalseViewModelOnlyMineGetValue = null;
        int isOnlyMineViewGONEViewVISIBLE = 0;
        boolean isOnlyMineJavaLangObjectTrue = false;

        // Mask 0x208 means isOnlyMine changed or a full rebind. safeUnbox turns null into false,
        // so null or false leaves both layouts visible and only true gives GONE.
        if ((dirtyFlags & 0x208L) != 0) {

                // read isOnlyMine == true
                isOnlyMineJavaLangObjectTrue = androidx.databinding.ViewDataBinding.safeUnbox(isOnlyMine);
            if((dirtyFlags & 0x208L) != 0) {
                if(isOnlyMineJavaLangObjectTrue) {
                        dirtyFlags |= 0x800L;
                    }
                else {
                        dirtyFlags |= 0x400L;
                    }
            }


                // read isOnlyMine == true ? View.GONE : View.VISIBLE
                isOnlyMineViewGONEViewVISIBLE = ((isOnlyMineJavaLangObjectTrue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The outer guard 0x287 skips all view-model work unless the view model, one of its
        // LiveData, or everything changed. For example, a fromDate change sets only 0x1: 0x281
        // matches but 0x282 and 0x284 do not, so only txtDateFrom is rewritten.
        if ((dirtyFlags & 0x287L) != 0) {

            if ((dirtyFlags & 0x281L) != 0) {

                    // read viewModel.getFromDate()
                    viewModelFromDate = ((viewModel != null) ? (viewModel.getFromDate()) : (null));
                // Re-registering slot 0 with the current LiveData stops observing the previous
                // view model's one. A null view model gives null here, which drops the observation
                // and leaves the text null.
                updateLiveDataRegistration(0, viewModelFromDate);


                    // read viewModel.getFromDate().getValue()
                    viewModelFromDateGetValue = ((viewModelFromDate != null) ? (viewModelFromDate.getValue()) : (null));
            }
            if ((dirtyFlags & 0x282L) != 0) {

                    // read viewModel.getToDate()
                    viewModelToDate = ((viewModel != null) ? (viewModel.getToDate()) : (null));
                updateLiveDataRegistration(1, viewModelToDate);


                    // read viewModel.getToDate().getValue()
                    viewModelToDateGetValue = ((viewModelToDate != null) ? (viewModelToDate.getValue()) : (null));
            }
            if ((dirtyFlags & 0x284L) != 0) {

                    // read viewModel.getOnlyMine()
                    viewModelOnlyMine = ((viewModel != null) ? (viewModel.getOnlyMine()) : (null));
                updateLiveDataRegistration(2, viewModelOnlyMine);


                    // read viewModel.onlyMine.getValue()
                    viewModelOnlyMineJavaLangObjectFalseViewModelOnlyMineGetValue = ((viewModelOnlyMine != null) ? (viewModelOnlyMine.getValue()) : (null));


                    // A null view model, LiveData or value leaves the checkbox unchecked.
                    viewModelOnlyMineGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOnlyMineJavaLangObjectFalseViewModelOnlyMineGetValue);
            }
        }
        if ((dirtyFlags & 0x208L) != 0) {

            this.mboundView1.setVisibility(isOnlyMineViewGONEViewVISIBLE);
            this.mboundView3.setVisibility(isOnlyMineViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x284L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView2, viewModelOnlyMineGetValue);
        }
        // Only a full rebind attaches the inverse listener, so it is set once and not re-added on
        // every change.
        if ((dirtyFlags & 0x200L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView2, (android.widget.CompoundButton.OnCheckedChangeListener) null, mboundView2androidCheckedAttrChanged);
        }
        // Listener bits are kept apart from data bits, so swapping a listener only calls
        // setOnClickListener; a null listener clears it.
        if ((dirtyFlags & 0x210L) != 0) {

            this.txtDateFrom.setOnClickListener(dateFromClickListener);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtDateFrom, viewModelFromDateGetValue);
        }
        if ((dirtyFlags & 0x220L) != 0) {

            this.txtDateTo.setOnClickListener(dateToClickListener);
        }
        if ((dirtyFlags & 0x282L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtDateTo, viewModelToDateGetValue);
        }
        if ((dirtyFlags & 0x240L) != 0) {

            this.txtState.setOnClickListener(stateClickListener);
        }
        // Mask 0x300 means stateText (0x100) changed or a full rebind.
        if ((dirtyFlags & 0x300L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtState, stateText);
        }
    }
}
