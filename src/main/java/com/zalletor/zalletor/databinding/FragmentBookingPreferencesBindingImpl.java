/*
 * Binds a booking-preferences screen to a BookingViewModel: six MediatorLiveData filters drive
 * five duration buttons, two spinners, a switch and two price labels, while prices and a
 * toggle-group listener arrive through setters. Setters and LiveData observers only set bits in
 * mDirtyFlags and request a rebind, and executeBindings later takes those bits and updates just
 * the views whose masks match. The two spinners and the switch also push user changes back into
 * their LiveData through inverse listeners, and those changes return as field changes on the next
 * pass.
 */
package com.zalletor.zalletor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MediatorLiveData;

import com.zalletor.zalletor.R;
import com.zalletor.zalletor.v2.ui.booking.BookingViewModel;

public class FragmentBookingPreferencesBindingImpl extends FragmentBookingPreferencesBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only pnlFlexTime is located by id, at slot 13 of the 14-slot bindings array; it is
        // handed to the super constructor and nothing in executeBindings updates it.
        sViewsWithIds.put(R.id.pnlFlexTime, 13);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // Inverse Binding Event Handlers
    private InverseBindingListener courtListandroidSelectedItemPositionAttrChanged = new InverseBindingListener() {
        // Attached to courtList only in a pass that has flag 0x800 set. It copies the spinner's
        // selected position into courtFilterIdx; that LiveData change reaches
        // onChangeViewModelCourtFilterIdx, sets flag 0x8, and the next pass re-applies the
        // position to the spinner.
        @Override
        public void onChange() {
            // write the spinner selection back into viewModel.courtFilterIdx
            int selectedPosition = courtList.getSelectedItemPosition();
            BookingViewModel viewModel = mViewModel;
            // With no view model set, or a view model returning a null LiveData, the user's
            // selection is simply not recorded.
            if (viewModel != null) {
                MediatorLiveData<java.lang.Integer> courtFilterIdx = viewModel.getCourtFilterIdx();
                if (courtFilterIdx != null) {
                    // LiveData.setValue must run on the main thread, which holds here because the
                    // spinner reports selections from UI callbacks.
                    courtFilterIdx.setValue(selectedPosition);
                }
            }
        }
    };
    /**
     * Same write-back as the court listener, for coverList into coverFilterIdx, which sets flag
     * 0x20 on the return trip.
     */
    private InverseBindingListener coverListandroidSelectedItemPositionAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write the spinner selection back into viewModel.coverFilterIdx
            int selectedPosition = coverList.getSelectedItemPosition();
            BookingViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MediatorLiveData<java.lang.Integer> coverFilterIdx = viewModel.getCoverFilterIdx();
                if (coverFilterIdx != null) {
                    coverFilterIdx.setValue(selectedPosition);
                }
            }
        }
    };
    /**
     * Write-back for the switch: its checked state goes into indFlex, which sets flag 0x2 and
     * re-applies the state on the next pass.
     */
    private InverseBindingListener fragmentNewReservationFiltersTbTimeAnyandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write the switch state back into viewModel.indFlex
            boolean checked = fragmentNewReservationFiltersTbTimeAny.isChecked();
            BookingViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MediatorLiveData<java.lang.Boolean> indFlex = viewModel.getIndFlex();
                if (indFlex != null) {
                    indFlex.setValue(checked);
                }
            }
        }
    };

    public FragmentBookingPreferencesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 14-element array, slots 0 to 13, with the views of the layout; the
        // private constructor then picks typed views out of it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentBookingPreferencesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The 6 is the number of LiveData observer slots, matching the local field ids 0 to 5
        // handled in onFieldChange; the casts must agree with the view types in the layout or
        // construction fails with ClassCastException.
        super(bindingComponent, root, 6
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[11]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[12]
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[13]
            , (com.google.android.material.slider.RangeSlider) bindings[4]
            , (com.google.android.material.button.MaterialButtonToggleGroup) bindings[5]
            );
        // Clears the tags that mapBindings used to find each bound view.
        this.btn1h.setTag(null);
        this.btn1hm.setTag(null);
        this.btn2h.setTag(null);
        this.btn2hm.setTag(null);
        this.btn3h.setTag(null);
        this.courtList.setTag(null);
        this.coverList.setTag(null);
        this.fragmentNewReservationFiltersTbTimeAny.setTag(null);
        this.lblMaxPrice.setTag(null);
        this.lblMinPrice.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceRangeSlider.setTag(null);
        this.togleGroup.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; the views show no view-model data until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x800 still triggers every block, because each mask in
                // executeBindings includes 0x800. For example, 0x800 & 0xc01 is nonzero, so the
                // max price label is rebuilt, and 0x800 alone also reattaches the three inverse
                // listeners.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value of mDirtyFlags, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id routes to one typed setter. An unknown id returns false and leaves every field
        // unchanged. A value of the wrong type throws ClassCastException.
        if (24 == variableId) {
            setCourtOnClick((android.widget.AdapterView.OnItemSelectedListener) variable);
        }
        else if (25 == variableId) {
            setCoverOnClick((android.widget.AdapterView.OnItemSelectedListener) variable);
        }
        else if (87 == variableId) {
            setPrices((Float[]) variable);
        }
        else if (17 == variableId) {
            setChangeDurationListener((com.google.android.material.button.MaterialButtonToggleGroup.OnButtonCheckedListener) variable);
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
    public void setCourtOnClick(@Nullable android.widget.AdapterView.OnItemSelectedListener CourtOnClick) {
        this.mCourtOnClick = CourtOnClick;
    }
    @Override
    public void setCoverOnClick(@Nullable android.widget.AdapterView.OnItemSelectedListener CoverOnClick) {
        this.mCoverOnClick = CoverOnClick;
    }
    @Override
    public void setPrices(@Nullable Float[] Prices) {
        this.mPrices = Prices;
        synchronized(this) {
            // Flag 0x100 is tested only by the 0x900 mask, so a new prices array reaches the
            // slider on the next pass and nothing else is recomputed.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }
    @Override
    public void setChangeDurationListener(@Nullable com.google.android.material.button.MaterialButtonToggleGroup.OnButtonCheckedListener ChangeDurationListener) {
        this.mChangeDurationListener = ChangeDurationListener;
        synchronized(this) {
            // Flag 0x200 meets only the 0xa00 mask, which re-adds the listener to togleGroup.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.zalletor.zalletor.v2.ui.booking.BookingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x400 is part of every mask that reads the view model (0xc01 to 0xc20 and
            // 0xc00), so a new view model re-reads all six LiveData and moves each observer to the
            // new instances.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each observer slot to its dirty bit: slot 0 to 0x1, slot 1 to 0x2, on up to slot 5
        // to 0x20. A true result asks the base class to schedule a rebind, and an unknown slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMaxPriceFilter((androidx.lifecycle.MediatorLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelIndFlex((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelDurationFilter((androidx.lifecycle.MediatorLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelCourtFilterIdx((androidx.lifecycle.MediatorLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelMinPriceFilter((androidx.lifecycle.MediatorLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelCoverFilterIdx((androidx.lifecycle.MediatorLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMaxPriceFilter(androidx.lifecycle.MediatorLiveData<java.lang.Integer> ViewModelMaxPriceFilter, int fieldId) {
        // Only fieldId 0, which signals a change of the whole value, marks the filter dirty. Any
        // other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIndFlex(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelIndFlex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDurationFilter(androidx.lifecycle.MediatorLiveData<java.lang.Integer> ViewModelDurationFilter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCourtFilterIdx(androidx.lifecycle.MediatorLiveData<java.lang.Integer> ViewModelCourtFilterIdx, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMinPriceFilter(androidx.lifecycle.MediatorLiveData<java.lang.Integer> ViewModelMinPriceFilter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCoverFilterIdx(androidx.lifecycle.MediatorLiveData<java.lang.Integer> ViewModelCoverFilterIdx, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits and is picked up by the following rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MediatorLiveData<java.lang.Integer> viewModelMaxPriceFilter = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelIndFlex = null;
        java.lang.String viewModelMaxPriceFilterToString = null;
        java.lang.String viewModelMinPriceFilterToString1 = null;
        java.lang.Float[] prices = mPrices;
        com.google.android.material.button.MaterialButtonToggleGroup.OnButtonCheckedListener changeDurationListener = mChangeDurationListener;
        boolean viewModelIndFlexVal = false;
        com.zalletor.zalletor.v2.ui.booking.BookingViewModel viewModel = mViewModel;
        androidx.lifecycle.MediatorLiveData<java.lang.Integer> viewModelDurationFilter = null;
        boolean viewModelDurationFilterVal60 = false;
        int viewModelDurationFilterVal0 = 0;
        boolean viewModelDurationFilterVal180 = false;
        androidx.lifecycle.MediatorLiveData<java.lang.Integer> viewModelCourtFilterIdx = null;
        java.lang.Integer viewModelMinPriceFilterToString3 = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Integer> viewModelMinPriceFilter = null;
        boolean viewModelDurationFilterVal90 = false;
        java.lang.String viewModelMinPriceFilterToString = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Integer> viewModelCoverFilterIdx1 = null;
        java.lang.String viewModelMaxPriceFilterToString1 = null;
        java.lang.Integer viewModelMaxPriceFilterToString2 = null;
        java.lang.Integer viewModelCoverFilterIdx2 = null;
        boolean viewModelDurationFilterVal120 = false;
        boolean viewModelDurationFilterVal150 = false;
        java.lang.Integer viewModelCourtFilterIdx1 = null;

        // 0xc3f is the union of the six LiveData bits (0x3f) with the view-model and invalidate
        // bits, so this block reads the view model only when at least one filter may have changed.
        if ((dirtyFlags & 0xc3fL) != 0) {


                if ((dirtyFlags & 0xc01L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.maxPriceFilter
                            viewModelMaxPriceFilter = viewModel.getMaxPriceFilter();
                        }
                        // Moves observer slot 0 onto this LiveData, or drops it when the LiveData
                        // is null, so later changes come back through onFieldChange with local id
                        // 0.
                        updateLiveDataRegistration(0, viewModelMaxPriceFilter);


                        // For a value of 45 the label text becomes "45€". A null value leaves the
                        // string at null, and Java concatenation then gives "null€".
                        if (viewModelMaxPriceFilter != null) {
                            // read viewModel.maxPriceFilter.getValue()
                            viewModelMaxPriceFilterToString2 = viewModelMaxPriceFilter.getValue();
                        }


                        // read (viewModel.maxPriceFilter.getValue()).toString()
                        viewModelMaxPriceFilterToString1 = (viewModelMaxPriceFilterToString2 != null) ? (viewModelMaxPriceFilterToString2).toString() : null;


                        // read (viewModel.maxPriceFilter.getValue()).toString() + "€"
                        viewModelMaxPriceFilterToString = (viewModelMaxPriceFilterToString1) + ("€");
                }
                if ((dirtyFlags & 0xc02L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.indFlex
                            viewModelIndFlex = viewModel.getIndFlex();
                        }
                        updateLiveDataRegistration(1, viewModelIndFlex);


                        // safeUnbox turns a null Boolean into false, so the switch reads unchecked
                        // until indFlex holds a value.
                        if (viewModelIndFlex != null) {
                            // read viewModel.indFlex.getValue()
                            viewModelIndFlexVal = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIndFlex.getValue());
                        }
                }
                if ((dirtyFlags & 0xc04L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.durationFilter
                            viewModelDurationFilter = viewModel.getDurationFilter();
                        }
                        updateLiveDataRegistration(2, viewModelDurationFilter);


                        // The duration value picks at most one of five buttons. For example, 120
                        // sets only the 120 comparison true, so btn2h alone is checked. A null
                        // value unboxes to 0, and a value such as 75 matches no case, so all five
                        // are unchecked.
                        if (viewModelDurationFilter != null) {
                            // read viewModel.durationFilter.getValue()
                            viewModelDurationFilterVal0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDurationFilter.getValue());
                        }


                        // read (viewModel.durationFilter.getValue()) == (90)
                        viewModelDurationFilterVal90 = (viewModelDurationFilterVal0) == (90);
                        // read (viewModel.durationFilter.getValue()) == (180)
                        viewModelDurationFilterVal180 = (viewModelDurationFilterVal0) == (180);
                        // read (viewModel.durationFilter.getValue()) == (150)
                        viewModelDurationFilterVal150 = (viewModelDurationFilterVal0) == (150);
                        // read (viewModel.durationFilter.getValue()) == (120)
                        viewModelDurationFilterVal120 = (viewModelDurationFilterVal0) == (120);
                        // read (viewModel.durationFilter.getValue()) == (60)
                        viewModelDurationFilterVal60 = (viewModelDurationFilterVal0) == (60);
                }
                if ((dirtyFlags & 0xc08L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.courtFilterIdx
                            viewModelCourtFilterIdx = viewModel.getCourtFilterIdx();
                        }
                        updateLiveDataRegistration(3, viewModelCourtFilterIdx);


                        // The boxed Integer is kept as is and unboxed only when applied, where
                        // null becomes position 0.
                        if (viewModelCourtFilterIdx != null) {
                            // read viewModel.courtFilterIdx.getValue()
                            viewModelCourtFilterIdx1 = viewModelCourtFilterIdx.getValue();
                        }
                }
                if ((dirtyFlags & 0xc10L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.minPriceFilter
                            viewModelMinPriceFilter = viewModel.getMinPriceFilter();
                        }
                        updateLiveDataRegistration(4, viewModelMinPriceFilter);


                        if (viewModelMinPriceFilter != null) {
                            // read viewModel.minPriceFilter.getValue()
                            viewModelMinPriceFilterToString3 = viewModelMinPriceFilter.getValue();
                        }


                        // read (viewModel.minPriceFilter.getValue()).toString()
                        viewModelMinPriceFilterToString1 = (viewModelMinPriceFilterToString3 != null) ? (viewModelMinPriceFilterToString3).toString() : null;


                        // read (viewModel.minPriceFilter.getValue()).toString() + "€"
                        viewModelMinPriceFilterToString = (viewModelMinPriceFilterToString1) + ("€");
                }
                if ((dirtyFlags & 0xc20L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.coverFilterIdx
                            viewModelCoverFilterIdx1 = viewModel.getCoverFilterIdx();
                        }
                        updateLiveDataRegistration(5, viewModelCoverFilterIdx1);


                        if (viewModelCoverFilterIdx1 != null) {
                            // read viewModel.coverFilterIdx.getValue()
                            viewModelCoverFilterIdx2 = viewModelCoverFilterIdx1.getValue();
                        }
                }
        }
        // Every button gets an explicit true or false, so a previously checked button is cleared
        // when the duration changes.
        if ((dirtyFlags & 0xc04L) != 0) {

            this.btn1h.setChecked(viewModelDurationFilterVal60);
            this.btn1hm.setChecked(viewModelDurationFilterVal90);
            this.btn2h.setChecked(viewModelDurationFilterVal120);
            this.btn2hm.setChecked(viewModelDurationFilterVal150);
            this.btn3h.setChecked(viewModelDurationFilterVal180);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            // A null courtFilterIdx value selects position 0.
            androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.courtList, androidx.databinding.ViewDataBinding.safeUnbox(viewModelCourtFilterIdx1));
        }
        // Runs only after invalidateAll, when 0x800 is set. It replaces the spinners' and switch's
        // listeners with adapters that call the inverse listeners above, and it sets no
        // item-selected or checked-change callback of its own.
        if ((dirtyFlags & 0x800L) != 0) {

            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.courtList, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected) null, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected) null, courtListandroidSelectedItemPositionAttrChanged);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.coverList, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected) null, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected) null, coverListandroidSelectedItemPositionAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.fragmentNewReservationFiltersTbTimeAny, (android.widget.CompoundButton.OnCheckedChangeListener)null, fragmentNewReservationFiltersTbTimeAnyandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.coverList, androidx.databinding.ViewDataBinding.safeUnbox(viewModelCoverFilterIdx2));
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            // Applies the value read from indFlex. A user toggle that changed indFlex through the
            // inverse listener comes back here with the same value.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.fragmentNewReservationFiltersTbTimeAny, viewModelIndFlexVal);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblMaxPrice, viewModelMaxPriceFilterToString);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblMinPrice, viewModelMinPriceFilterToString);
        }
        if ((dirtyFlags & 0xc00L) != 0) {

            // Gives the slider the view model itself, not a filter value, so it runs only when the
            // view model is replaced (0x400) or everything is invalidated (0x800).
            com.zalletor.zalletor.adapter.BindingAdaptersKt.setOnValueRangeChangeListener(this.priceRangeSlider, viewModel);
        }
        if ((dirtyFlags & 0x900L) != 0) {

            // Runs only for a new prices array (0x100) or after invalidateAll (0x800).
            this.priceRangeSlider.setValues(prices);
        }
        if ((dirtyFlags & 0xa00L) != 0) {

            // Passes the current listener on each new setter call (0x200) and after invalidateAll
            // (0x800).
            com.zalletor.zalletor.adapter.BindingAdaptersKt.addOnButtonChecked(this.togleGroup, changeDurationListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.maxPriceFilter
        flag 1 (0x2L): viewModel.indFlex
        flag 2 (0x4L): viewModel.durationFilter
        flag 3 (0x8L): viewModel.courtFilterIdx
        flag 4 (0x10L): viewModel.minPriceFilter
        flag 5 (0x20L): viewModel.coverFilterIdx
        flag 8 (0x100L): prices
        flag 9 (0x200L): changeDurationListener
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): null
    flag mapping end*/
}
