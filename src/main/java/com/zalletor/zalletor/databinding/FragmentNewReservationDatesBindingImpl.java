/*
 * Binds the new-reservation dates screen to a BookingViewModel, a nullable Boolean that switches
 * between the time list and another panel, and six click listeners. Each setter stores its value,
 * sets one bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those
 * bits, then updates only the views whose bit, or the full-refresh bit 0x100, is set. The club
 * shown comes from the view model's clubSelected MediatorLiveData, observed as local field 0, so a
 * change in its value sets bit 0x1 through onFieldChange and refreshes the image, favourite icon,
 * name and address.
 */
package com.zalletor.zalletor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.zalletor.zalletor.R;

public class FragmentNewReservationDatesBindingImpl extends FragmentNewReservationDatesBinding {

    /**
     * No included layouts are declared, so mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 11 to 18 of the bindings array; slots 0 to 10 hold the views reached
     * without a listed id, such as the root and the mboundView fields.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ly_top_bar, 11);
        sViewsWithIds.put(R.id.scrollView2, 12);
        sViewsWithIds.put(R.id.ly_content, 13);
        sViewsWithIds.put(R.id.court_list_dates, 14);
        sViewsWithIds.put(R.id.lblHourAvailable, 15);
        sViewsWithIds.put(R.id.court_list, 16);
        sViewsWithIds.put(R.id.ly_weather, 17);
        sViewsWithIds.put(R.id.rv_weather, 18);
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to 0x100, a
     * bit that every mask in executeBindings includes. The other bits are 0x1 club LiveData, 0x2
     * noTime, 0x4 web, 0x8 email, 0x10 back, 0x20 favourite, 0x40 phone and 0x80 view model.
     */
    private long mDirtyFlags = -1L;
    /**
     * Views that this class binds but the base class does not expose; the number in each name is
     * its slot in the bindings array.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView10;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView8;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView9;

    /**
     * 19 is the size of the bindings array, one slot for each index from 0 to 18 used in the
     * private constructor.
     */
    public FragmentNewReservationDatesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentNewReservationDatesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, matching the single LiveData registered at
        // id 0 in executeBindings.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[17]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.core.widget.NestedScrollView) bindings[12]
            );
        // Clears the tags that mapBindings used to locate these views, now that each is held in a
        // field.
        this.courtListTime.setTag(null);
        this.imvClubImg.setTag(null);
        this.mboundView10 = (androidx.appcompat.widget.AppCompatTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (androidx.appcompat.widget.AppCompatTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.rootView.setTag(null);
        setRootTag(root);
        // Must come last, after every view field is assigned, because the rebind it requests
        // touches all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is only read or written under this lock, so bits set by setters or
        // onFieldChange are not lost against executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x1 from a LiveData change, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this binding does not handle, so the caller can tell the value
        // was ignored; each id here matches the one its setter passes to notifyPropertyChanged.
        boolean variableSet = true;
        if (76 == variableId) {
            setNoTime((java.lang.Boolean) variable);
        }
        else if (157 == variableId) {
            setWebClick((android.view.View.OnClickListener) variable);
        }
        else if (39 == variableId) {
            setEmailClick((android.view.View.OnClickListener) variable);
        }
        else if (7 == variableId) {
            setBackClick((android.view.View.OnClickListener) variable);
        }
        else if (42 == variableId) {
            setFavouriteClick((android.view.View.OnClickListener) variable);
        }
        else if (83 == variableId) {
            setPhoneClick((android.view.View.OnClickListener) variable);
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
    public void setNoTime(@Nullable java.lang.Boolean NoTime) {
        // The field is stored before the dirty bit is set, so a pass that sees the bit also reads
        // the new value.
        this.mNoTime = NoTime;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }
    @Override
    public void setWebClick(@Nullable android.view.View.OnClickListener WebClick) {
        this.mWebClick = WebClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(157);
        super.requestRebind();
    }
    @Override
    public void setEmailClick(@Nullable android.view.View.OnClickListener EmailClick) {
        this.mEmailClick = EmailClick;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setBackClick(@Nullable android.view.View.OnClickListener BackClick) {
        this.mBackClick = BackClick;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setFavouriteClick(@Nullable android.view.View.OnClickListener FavouriteClick) {
        this.mFavouriteClick = FavouriteClick;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    @Override
    public void setPhoneClick(@Nullable android.view.View.OnClickListener PhoneClick) {
        this.mPhoneClick = PhoneClick;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.zalletor.zalletor.v2.ui.booking.BookingViewModel ViewModel) {
        // Replacing the view model sets 0x80, which reruns the club block and moves the LiveData
        // observer to the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model's clubSelected LiveData, is observed; any other id
        // returns false and leaves the flags unchanged.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelClubSelected((androidx.lifecycle.MediatorLiveData<com.zalletor.zalletor.model.ClubFilterData>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelClubSelected(androidx.lifecycle.MediatorLiveData<com.zalletor.zalletor.model.ClubFilterData> ViewModelClubSelected, int fieldId) {
        switch (fieldId) {
            // A LiveData value change arrives as BR._all; setting 0x1 and returning true makes the
            // club block run on the next pass.
            case com.zalletor.zalletor.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during binding leaves its
        // bit for the next pass rather than being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean noTimeBoolean = false;
        java.lang.Boolean noTime = this.mNoTime;
        android.view.View.OnClickListener webClick = this.mWebClick;
        android.view.View.OnClickListener emailClick = this.mEmailClick;
        android.view.View.OnClickListener backClick = this.mBackClick;
        android.view.View.OnClickListener favouriteClick = this.mFavouriteClick;
        android.view.View.OnClickListener phoneClick = this.mPhoneClick;
        com.zalletor.zalletor.v2.ui.booking.BookingViewModel viewModel = this.mViewModel;
        int noTimeViewGONEViewVISIBLE = 0;
        int noTimeViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MediatorLiveData<com.zalletor.zalletor.model.ClubFilterData> viewModelClubSelected = null;
        com.zalletor.zalletor.model.ClubFilterData clubSelected = null;
        java.lang.String clubSelectedName = null;
        com.zalletor.zalletor.model.Location clubSelectedLocation = null;
        boolean clubSelectedFavorites = false;
        java.lang.String clubSelectedImageProfileUrl = null;
        java.lang.String clubSelectedLocationStringAddress = null;
        android.graphics.drawable.Drawable clubSelectedFavoritesDrawable = null;

        // 0x102 matches a noTime change or a full refresh.
        if ((dirtyFlags & 0x102L) != 0) {

                // A null noTime counts as false; for example null gives courtListTime VISIBLE and
                // mboundView6 GONE, while TRUE gives courtListTime GONE and mboundView6 VISIBLE.
                if (noTime != null) {
                    noTimeBoolean = noTime.booleanValue();
                }
            if((dirtyFlags & 0x102L) != 0) {
                if(noTimeBoolean) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
            }

                noTimeViewGONEViewVISIBLE = ((noTimeBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                noTimeViewVISIBLEViewGONE = ((noTimeBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // 0x181 matches a new club value, a replaced view model or a full refresh.
        if ((dirtyFlags & 0x181L) != 0) {

                if (viewModel != null) {
                    viewModelClubSelected = viewModel.getClubSelected();
                }
                // Registering at id 0 on each pass ties the observer to the current view model's
                // LiveData; with a null view model null is passed, so the previous LiveData is no
                // longer observed.
                updateLiveDataRegistration(0, viewModelClubSelected);

                if (viewModelClubSelected != null) {
                    clubSelected = viewModelClubSelected.getValue();
                }

                // With no club selected, name, address and image URL stay null and favourites
                // stays false, so the texts are cleared and the off icon is shown.
                if (clubSelected != null) {
                    clubSelectedName = clubSelected.getName();
                    clubSelectedLocation = clubSelected.getLocation();
                    clubSelectedFavorites = clubSelected.getFavorites();
                    clubSelectedImageProfileUrl = clubSelected.getImage_profile_url();
                }
            if((dirtyFlags & 0x181L) != 0) {
                if(clubSelectedFavorites) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                if (clubSelectedLocation != null) {
                    clubSelectedLocationStringAddress = clubSelectedLocation.stringAddress();
                }

                // The drawable is loaded with mboundView3's context; true picks ic_favorite_on and
                // false picks ic_favorite_off.
                clubSelectedFavoritesDrawable = ((clubSelectedFavorites) ? (AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.ic_favorite_on)) : (AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.ic_favorite_off)));
        }

        if ((dirtyFlags & 0x102L) != 0) {
            this.courtListTime.setVisibility(noTimeViewGONEViewVISIBLE);
            this.mboundView6.setVisibility(noTimeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            com.zalletor.zalletor.adapter.BindingAdaptersKt.bindImageListBookingFromUrl(this.imvClubImg, clubSelectedImageProfileUrl);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView3, clubSelectedFavoritesDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, clubSelectedName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, clubSelectedLocationStringAddress);
        }
        // Each listener is set only when its own bit or the full-refresh bit is present, for
        // example 0x108 for email; a null listener clears the view's click handler.
        if ((dirtyFlags & 0x108L) != 0) {

            this.mboundView10.setOnClickListener(emailClick);
        }
        if ((dirtyFlags & 0x110L) != 0) {

            this.mboundView2.setOnClickListener(backClick);
        }
        if ((dirtyFlags & 0x120L) != 0) {

            this.mboundView3.setOnClickListener(favouriteClick);
        }
        if ((dirtyFlags & 0x104L) != 0) {

            this.mboundView8.setOnClickListener(webClick);
        }
        if ((dirtyFlags & 0x140L) != 0) {

            this.mboundView9.setOnClickListener(phoneClick);
        }
    }
}
