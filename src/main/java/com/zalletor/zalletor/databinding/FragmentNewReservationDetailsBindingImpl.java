/*
 * Fills the new-reservation details screen from a BookingViewModel and writes edits of the club
 * name text back into it. Setters and LiveData change callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later copies and clears those bits under the lock and re-reads
 * each LiveData whose own bit, the view-model bit (0x100) or the full-invalidate bit (0x200) is
 * set. It then writes the results into the views. Five LiveData slots (club, availability, total
 * price, court, currency) are registered again whenever they are read, so their changes come back
 * through onFieldChange into the same flags. The constructor must end with invalidateAll so the
 * first pass binds everything.
 */
package com.zalletor.zalletor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.zalletor.zalletor.R;
import com.zalletor.zalletor.adapter.BindingAdaptersKt;

/**
 * The superclass constructor supplies the view references; this subclass holds the flag state, the
 * extra cancellation-policy view and the inverse listener for the club name.
 */
public class FragmentNewReservationDetailsBindingImpl extends FragmentNewReservationDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression still need a slot: ly_content,
        // tv_include and rv_include go to slots 14, 15 and 16, which the constructor hands to the
        // superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ly_content, 14);
        sViewsWithIds.put(R.id.tv_include, 15);
        sViewsWithIds.put(R.id.rv_include, 16);
    }
    /**
     * Slot 11 of the mapped views has no field in the superclass, so this class keeps it to set
     * its click listener from cancelationClick and its visibility from the court's cancellation
     * policy.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView11;
    // Inverse Binding Event Handlers
    private InverseBindingListener tvClubNameandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when tvClubName's text changes and stores the current text as the name of the
        // selected club. viewModel, clubSelected and its value are null-checked in turn, and the
        // text is dropped if any of them is null, so a change before a club is loaded updates
        // nothing.
        @Override
        public void onChange() {
            // Inverse of viewModel.clubSelected.name
            //         is viewModel.clubSelected.value.setName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvClubName);
            // viewModel
            com.zalletor.zalletor.v2.ui.booking.BookingViewModel viewModel = mViewModel;
            // viewModel.clubSelected
            androidx.lifecycle.MediatorLiveData<com.zalletor.zalletor.model.ClubFilterData> viewModelClubSelected = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.clubSelected.value != null
            boolean viewModelClubSelectedJavaLangObjectNull = false;
            // viewModel.clubSelected != null
            boolean viewModelClubSelectedJavaLangObjectNull1 = false;
            // viewModel.clubSelected.value
            com.zalletor.zalletor.model.ClubFilterData viewModelClubSelectedValue = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // read viewModel.clubSelected
                viewModelClubSelected = viewModel.getClubSelected();
                // read viewModel.clubSelected != null
                viewModelClubSelectedJavaLangObjectNull1 = (viewModelClubSelected) != (null);
                if (viewModelClubSelectedJavaLangObjectNull1) {
                    // read viewModel.clubSelected.value
                    viewModelClubSelectedValue = viewModelClubSelected.getValue();
                    // read viewModel.clubSelected.value != null
                    viewModelClubSelectedJavaLangObjectNull = (viewModelClubSelectedValue) != (null);
                    if (viewModelClubSelectedJavaLangObjectNull) {

                        // setName changes the current value object in place; this method does not
                        // call setValue on clubSelected.
                        viewModelClubSelectedValue.setName(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Bit layout: 0x1 club, 0x2 availability, 0x4 total price, 0x8 court, 0x10 currency (the five
     * LiveData slots), 0x20 cancelation click, 0x80 book click, 0x100 view model, 0x200 full
     * invalidate. Starting at -1 marks every bit pending until invalidateAll replaces it with
     * 0x200.
     */
    private long mDirtyFlags = -1L;

    public FragmentNewReservationDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the number of view slots (indices 0 to 16) that mapBindings fills from the layout
        // tags and from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentNewReservationDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the count of observable local fields, matching the slot ids 0 to 4 used by
        // updateLiveDataRegistration and onFieldChange. Each cast must match the view type found
        // at that slot, or the constructor throws ClassCastException.
        super(bindingComponent, root, 5
            , (com.google.android.material.button.MaterialButton) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        // Clearing the tags removes the layout's binding markers from the views once mapBindings
        // has read them.
        this.fragmentNewReservationDetailsBtnConfirm.setTag(null);
        this.imvClubImg.setTag(null);
        this.mboundView11 = (androidx.appcompat.widget.AppCompatTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.rootView.setTag(null);
        this.tvClubAddress.setTag(null);
        this.tvClubName.setTag(null);
        this.tvCourtName.setTag(null);
        this.tvCourtType.setTag(null);
        this.tvDuration.setTag(null);
        this.tvEndDate.setTag(null);
        this.tvParcialPayment.setTag(null);
        this.tvReservationDate.setTag(null);
        this.tvReservationPrice.setTag(null);
        this.tvStartDate.setTag(null);
        // invalidateAll has to come last so that every view field is assigned before the first
        // bind is scheduled.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the value instead of OR-ing it in. Every mask that executeBindings
                // tests includes 0x200, so this bit alone makes the next pass bind every view and
                // attach the text watcher.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, means a bind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a variable id to its typed setter. A value of the wrong type throws
        // ClassCastException at the cast, and an unknown id returns false with nothing stored.
        if (13 == variableId) {
            setCancelationClick((android.view.View.OnClickListener) variable);
        }
        else if (7 == variableId) {
            setBackClick((android.view.View.OnClickListener) variable);
        }
        else if (10 == variableId) {
            setBookClick((android.view.View.OnClickListener) variable);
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
    public void setCancelationClick(@Nullable android.view.View.OnClickListener CancelationClick) {
        this.mCancelationClick = CancelationClick;
        synchronized(this) {
            // 0x20 only reaches the block that sets mboundView11's click listener (mask 0x220).
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setBackClick(@Nullable android.view.View.OnClickListener BackClick) {
        this.mBackClick = BackClick;
    }
    @Override
    public void setBookClick(@Nullable android.view.View.OnClickListener BookClick) {
        this.mBookClick = BookClick;
        synchronized(this) {
            // 0x80 only reaches the confirm button's listener (mask 0x280).
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.zalletor.zalletor.v2.ui.booking.BookingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x100 is part of every view-model mask (0x301, 0x302, 0x314, 0x308, 0x300). A new
            // view model therefore re-reads and re-registers all five LiveData and rebinds every
            // data-driven view.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 club, 1 availability, 2
        // total price, 3 court, 4 currency. Returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelClubSelected((androidx.lifecycle.MediatorLiveData<com.zalletor.zalletor.model.ClubFilterData>) object, fieldId);
            case 1 :
                return onChangeViewModelAvailableSelected((androidx.lifecycle.MediatorLiveData<com.zalletor.zalletor.model.AvailabilityCourt>) object, fieldId);
            case 2 :
                return onChangeViewModelTotalPrice((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelCourtSelected((androidx.lifecycle.MediatorLiveData<com.zalletor.zalletor.model.Court>) object, fieldId);
            case 4 :
                return onChangeViewModelAmountCurrency((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelClubSelected(androidx.lifecycle.MediatorLiveData<com.zalletor.zalletor.model.ClubFilterData> ViewModelClubSelected, int fieldId) {
        // fieldId 0 is the whole-value change that a LiveData reports; any other id is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvailableSelected(androidx.lifecycle.MediatorLiveData<com.zalletor.zalletor.model.AvailabilityCourt> ViewModelAvailableSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalPrice(androidx.lifecycle.MediatorLiveData<java.lang.String> ViewModelTotalPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCourtSelected(androidx.lifecycle.MediatorLiveData<com.zalletor.zalletor.model.Court> ViewModelCourtSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAmountCurrency(androidx.lifecycle.MediatorLiveData<java.lang.String> ViewModelAmountCurrency, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change that arrives while the views are
        // being set lands in mDirtyFlags for the next pass and is not wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String endHourStringViewModelAvailableSelectedValueViewModelEndHourString = null;
        java.lang.String clubAddressViewModelClubSelectedValueViewModelClubAddress = null;
        android.view.View.OnClickListener cancelationClick = mCancelationClick;
        androidx.lifecycle.MediatorLiveData<com.zalletor.zalletor.model.ClubFilterData> viewModelClubSelected = null;
        android.view.View.OnClickListener bookClick = mBookClick;
        androidx.lifecycle.MediatorLiveData<com.zalletor.zalletor.model.AvailabilityCourt> viewModelAvailableSelected = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> viewModelTotalPrice = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> viewModelAmountCurrency = null;
        int viewModelAvailableSelectedValueViewModelPaymentCompleteOnlineViewGONEViewVISIBLE = 0;
        java.lang.String viewModelTotalPriceGetValue = null;
        java.lang.String viewModelAmountCurrencyGetValue = null;
        java.lang.String durationTimeViewModelAvailableSelectedValueViewModelDurationTime = null;
        com.zalletor.zalletor.v2.ui.booking.BookingViewModel viewModel = mViewModel;
        java.lang.String imageListUrlViewModelClubSelectedValueImageProfileUrl = null;
        java.lang.String nameViewModelCourtSelected = null;
        java.lang.String amountCurrencyViewModelAmountCurrencyGetValueViewModelTotalPriceGetValue = null;
        com.zalletor.zalletor.model.ClubFilterData viewModelClubSelectedValue = null;
        java.lang.String startDateStringViewModelAvailableSelectedValueViewModelStartDateString = null;
        androidx.lifecycle.MediatorLiveData<com.zalletor.zalletor.model.Court> viewModelCourtSelected = null;
        com.zalletor.zalletor.model.AvailabilityCourt viewModelAvailableSelectedValue = null;
        boolean viewModelAvailableSelectedValueViewModelPaymentCompleteOnline = false;
        java.lang.String startHourStringViewModelAvailableSelectedValueViewModelStartHourString = null;
        java.lang.String policyDescriptionViewModelCourtSelectedCancellation = null;
        boolean policyDescriptionViewModelCourtSelectedCancellationIsEmpty = false;
        java.lang.String viewModelDesPista = null;
        com.zalletor.zalletor.model.Location locationViewModelClubSelectedValueLocation = null;
        com.zalletor.zalletor.model.Court viewModelCourtSelectedValue = null;
        com.zalletor.zalletor.model.Cancellation viewModelCourtSelectedValueCancellation = null;
        java.lang.String viewModelPartialPayment = null;
        int policyDescriptionViewModelCourtSelectedCancellationIsEmptyInt8Int0 = 0;
        java.lang.String nameViewModelClubSelectedValue = null;

        // 0x31f is every LiveData bit plus 0x100 and 0x200. When only listener bits are set, the
        // view-model reads are skipped entirely.
        if ((dirtyFlags & 0x31fL) != 0) {


            if ((dirtyFlags & 0x301L) != 0) {

                if (viewModel != null) {
                    // read viewModel.clubSelected
                    viewModelClubSelected = viewModel.getClubSelected();
                }
                // Registers slot 0 on the LiveData just read, so later changes to it call
                // onFieldChange with id 0 and set bit 0x1.
                updateLiveDataRegistration(0, viewModelClubSelected);


                if (viewModelClubSelected != null) {
                    // read viewModel.clubSelected.value
                    viewModelClubSelectedValue = viewModelClubSelected.getValue();
                }


                // Each nested read stops at the first null and leaves the later values null. For
                // example, a club without a location still shows its name but binds a null
                // address.
                if (viewModelClubSelectedValue != null) {
                    // read viewModel.clubSelected.value.name
                    nameViewModelClubSelectedValue = viewModelClubSelectedValue.getName();
                    // read viewModel.clubSelected.value.image_profile_url
                    imageListUrlViewModelClubSelectedValueImageProfileUrl = viewModelClubSelectedValue.getImage_profile_url();
                    // read viewModel.clubSelected.value.location
                    locationViewModelClubSelectedValueLocation = viewModelClubSelectedValue.getLocation();
                }


                if (locationViewModelClubSelectedValueLocation != null) {
                    // read viewModel.clubSelected.value.location.stringAddress()
                    clubAddressViewModelClubSelectedValueViewModelClubAddress = locationViewModelClubSelectedValueLocation.stringAddress();
                }
            }
            // 0x302 covers availability (0x2) plus the view-model and invalidate bits.
            if ((dirtyFlags & 0x302L) != 0) {

                if (viewModel != null) {
                    // read viewModel.availableSelected
                    viewModelAvailableSelected = viewModel.getAvailableSelected();
                }
                updateLiveDataRegistration(1, viewModelAvailableSelected);


                if (viewModelAvailableSelected != null) {
                    // read viewModel.availableSelected.value
                    viewModelAvailableSelectedValue = viewModelAvailableSelected.getValue();
                }


                // With no availability value the payment flag stays false, so the partial-payment
                // view becomes VISIBLE. A true payment_complete_online makes it GONE.
                if (viewModelAvailableSelectedValue != null) {
                    // read viewModel.availableSelected.value.startHourString
                    startHourStringViewModelAvailableSelectedValueViewModelStartHourString = viewModelAvailableSelectedValue.getStartHourString();
                    // read viewModel.availableSelected.value.durationTime
                    durationTimeViewModelAvailableSelectedValueViewModelDurationTime = viewModelAvailableSelectedValue.getDurationTime();
                    // read viewModel.availableSelected.value.startDateString
                    startDateStringViewModelAvailableSelectedValueViewModelStartDateString = viewModelAvailableSelectedValue.getStartDateString();
                    // read viewModel.availableSelected.value.payment_complete_online
                    viewModelAvailableSelectedValueViewModelPaymentCompleteOnline = viewModelAvailableSelectedValue.getPayment_complete_online();
                    // read viewModel.availableSelected.value.endHourString
                    endHourStringViewModelAvailableSelectedValueViewModelEndHourString = viewModelAvailableSelectedValue.getEndHourString();
                }
                // 0x2000 and 0x1000 record in the local copy only which side of
                // payment_complete_online was taken.
                if((dirtyFlags & 0x302L) != 0) {
                    if(viewModelAvailableSelectedValueViewModelPaymentCompleteOnline) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read viewModel.availableSelected.value.payment_complete_online ? View.GONE : View.VISIBLE
                    viewModelAvailableSelectedValueViewModelPaymentCompleteOnlineViewGONEViewVISIBLE = ((viewModelAvailableSelectedValueViewModelPaymentCompleteOnline) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0x314 covers total price (0x4), currency (0x10), the view model and a full
            // invalidate. Both LiveData are read together because the price text joins them.
            if ((dirtyFlags & 0x314L) != 0) {

                if (viewModel != null) {
                    // read viewModel.totalPrice
                    viewModelTotalPrice = viewModel.getTotalPrice();
                    // read viewModel.amountCurrency
                    viewModelAmountCurrency = viewModel.getAmountCurrency();
                }
                updateLiveDataRegistration(2, viewModelTotalPrice);
                updateLiveDataRegistration(4, viewModelAmountCurrency);


                // The price text is plain string concatenation, price first; for example "25" and
                // " EUR" give "25 EUR".
                if (viewModelTotalPrice != null) {
                    // read viewModel.totalPrice.getValue()
                    viewModelTotalPriceGetValue = viewModelTotalPrice.getValue();
                }
                if (viewModelAmountCurrency != null) {
                    // read viewModel.amountCurrency.getValue()
                    viewModelAmountCurrencyGetValue = viewModelAmountCurrency.getValue();
                }


                    // read viewModel.totalPrice.getValue() + viewModel.amountCurrency.getValue()
                    amountCurrencyViewModelAmountCurrencyGetValueViewModelTotalPriceGetValue = (((java.lang.String) viewModelTotalPriceGetValue)
                        + (java.lang.String) (((java.lang.String) viewModelAmountCurrencyGetValue)));
            }
            // 0x308 covers the court (0x8) plus the view-model and invalidate bits.
            if ((dirtyFlags & 0x308L) != 0) {

                if (viewModel != null) {
                    // read viewModel.courtSelected
                    viewModelCourtSelected = viewModel.getCourtSelected();
                }
                updateLiveDataRegistration(3, viewModelCourtSelected);


                if (viewModelCourtSelected != null) {
                    // read viewModel.courtSelected.value
                    viewModelCourtSelectedValue = viewModelCourtSelected.getValue();
                }


                if (viewModelCourtSelectedValue != null) {
                    // read viewModel.courtSelected.value.cancellation
                    viewModelCourtSelectedValueCancellation = viewModelCourtSelectedValue.getCancellation();
                    // read viewModel.courtSelected.value.name
                    nameViewModelCourtSelected = viewModelCourtSelectedValue.getName();
                }


                if (viewModelCourtSelectedValueCancellation != null) {
                    // read viewModel.courtSelected.value.cancellation.policy_description
                    policyDescriptionViewModelCourtSelectedCancellation = viewModelCourtSelectedValueCancellation.getPolicy_description();
                }


                // A null policy description leaves isEmpty false, so the cancellation view stays
                // VISIBLE. Only a non-null empty string hides it (GONE).
                if (policyDescriptionViewModelCourtSelectedCancellation != null) {
                    // read policy_description.isEmpty()
                    policyDescriptionViewModelCourtSelectedCancellationIsEmpty = policyDescriptionViewModelCourtSelectedCancellation.isEmpty();
                }
                // 0x800 and 0x400 record in the local copy which branch of the emptiness check was
                // taken.
                if((dirtyFlags & 0x308L) != 0) {
                    if(!policyDescriptionViewModelCourtSelectedCancellationIsEmpty) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read policy_description.isEmpty() ? View.GONE : View.VISIBLE
                    policyDescriptionViewModelCourtSelectedCancellationIsEmptyInt8Int0 = ((policyDescriptionViewModelCourtSelectedCancellationIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // desPista and partialPayment come from plain getters, not LiveData, so nothing is
            // registered for them. They change on screen only when the view model is set again or
            // everything is invalidated.
            if ((dirtyFlags & 0x300L) != 0) {

                if (viewModel != null) {
                    // read viewModel.desPista
                    viewModelDesPista = viewModel.getDesPista();
                    // read viewModel.partialPayment
                    viewModelPartialPayment = viewModel.getPartialPayment();
                }
            }
        }
        // The confirm button's listener rebinds on 0x80 or a full invalidate; a null bookClick
        // removes the listener.
        if ((dirtyFlags & 0x280L) != 0) {

            this.fragmentNewReservationDetailsBtnConfirm.setOnClickListener(bookClick);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // The club image, address and name are rebound together whenever the club, the view
            // model or everything is invalidated.
            BindingAdaptersKt.bindImageListBookingFromUrl(this.imvClubImg, imageListUrlViewModelClubSelectedValueImageProfileUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvClubAddress, clubAddressViewModelClubSelectedValueViewModelClubAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvClubName, nameViewModelClubSelectedValue);
        }
        if ((dirtyFlags & 0x220L) != 0) {

            // cancelationClick is applied on 0x20 or a full invalidate, independently of the
            // view's visibility below.
            this.mboundView11.setOnClickListener(cancelationClick);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // The cancellation view's visibility and the court name share mask 0x308, so they
            // always refresh together.
            this.mboundView11.setVisibility(policyDescriptionViewModelCourtSelectedCancellationIsEmptyInt8Int0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCourtName, nameViewModelCourtSelected);
        }
        if ((dirtyFlags & 0x200L) != 0) {

            // The watcher is attached only on a full invalidate (0x200), once per invalidateAll
            // rather than on every pass. With the three callbacks null, only the inverse listener
            // reacts to text changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvClubName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvClubNameandroidTextAttrChanged);
        }
        // Set only on 0x100 or 0x200, because these values have no observed slot.
        if ((dirtyFlags & 0x300L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCourtType, viewModelDesPista);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvParcialPayment, viewModelPartialPayment);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDuration, durationTimeViewModelAvailableSelectedValueViewModelDurationTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEndDate, endHourStringViewModelAvailableSelectedValueViewModelEndHourString);
            // The partial-payment text comes from the view model (0x300) but its visibility comes
            // from the availability value (0x302), so each can change without the other.
            this.tvParcialPayment.setVisibility(viewModelAvailableSelectedValueViewModelPaymentCompleteOnlineViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReservationDate, startDateStringViewModelAvailableSelectedValueViewModelStartDateString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStartDate, startHourStringViewModelAvailableSelectedValueViewModelStartHourString);
        }
        if ((dirtyFlags & 0x314L) != 0) {

            // Rebinds when either the price or the currency LiveData changes, since the text joins
            // both.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReservationPrice, amountCurrencyViewModelAmountCurrencyGetValueViewModelTotalPriceGetValue);
        }
    }

}
