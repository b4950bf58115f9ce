/*
 * Connects the club-search screen's views to a BookingViewModel and seven click listeners,
 * tracking what changed as bits in one long, mDirtyFlags. Setters and LiveData change callbacks
 * set bits under a lock and request a rebind. executeBindings then takes and clears the bits,
 * re-reads only the LiveData groups whose bits are set, and writes only the matching views. Bit 15
 * (0x8000) appears in every mask, so invalidateAll forces a full pass, and bit 14 (0x4000, the
 * view model) appears in every LiveData mask, so a new view model refreshes all observed values.
 * The constructor captures the views and then calls invalidateAll, so the first pass writes every
 * view.
 */
package com.zalletor.zalletor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalletor.padelpremium.R;

public class FragmentNewReservationClubsBindingImpl extends FragmentNewReservationClubsBinding {

    /**
     * No included layouts are bound here, so the include table passed to mapBindings is null.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 9, 10 and 11 of the bindings array, for views found by id rather
        // than through a binding expression; these slot numbers must match the casts in the
        // private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.skeleton, 9);
        sViewsWithIds.put(com.zalletor.zalletor.R.id.pnlFilters, 10);
        sViewsWithIds.put(com.zalletor.zalletor.R.id.clubsList, 11);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ToggleButton mboundView2;
    @NonNull
    private final android.widget.ToggleButton mboundView3;
    @NonNull
    private final android.widget.ToggleButton mboundView4;
    @NonNull
    private final android.widget.ToggleButton mboundView5;
    @NonNull
    private final android.widget.ToggleButton mboundView6;
    @NonNull
    private final android.widget.TextView mboundView8;

    /**
     * mapBindings walks the inflated tree into an array of 12 slots (indices 0 to 11), filling the
     * tagged views and the ids in sViewsWithIds, and the private constructor then reads that
     * array.
     */
    public FragmentNewReservationClubsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentNewReservationClubsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable slots, matching cases 0 to 6 of onFieldChange and the
        // indices passed to updateLiveDataRegistration; slots 11, 10, 7 and 9 become the
        // base-class view fields.
        super(bindingComponent, root, 7
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ProgressBar) bindings[7]
            , (com.faltenreich.skeletonlayout.SkeletonLayout) bindings[9]
            );
        // Slots 0 to 6 and 8 are the views driven by expressions; each one is kept in a field and
        // its tag is then set to null.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ToggleButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ToggleButton) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ToggleButton) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ToggleButton) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ToggleButton) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        // progressBar came from slot 7 through the base constructor, so its tag is cleared here
        // rather than with the mboundView fields.
        this.progressBar.setTag(null);
        setRootTag(root);
        // This must come after every field assignment, because the pass it schedules reads these
        // view fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, because every mask in executeBindings includes 0x8000;
                // this also replaces the all-ones starting value of mDirtyFlags.
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a setter, a LiveData change or invalidateAll, means a pass
            // is still due; the read takes the same lock as the writers.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by variable id to the matching setter; each id is the one that setter passes
        // to notifyPropertyChanged, for example 145 goes to setTimeClick. An unknown id returns
        // false, so the caller can tell the value was not applied.
        boolean variableSet = true;
        if (148 == variableId) {
            setTomorrowClick((android.view.View.OnClickListener) variable);
        }
        else if (147 == variableId) {
            setTodayClick((android.view.View.OnClickListener) variable);
        }
        else if (29 == variableId) {
            setDateClick((android.view.View.OnClickListener) variable);
        }
        else if (82 == variableId) {
            setOnSportClick((android.view.View.OnClickListener) variable);
        }
        else if (98 == variableId) {
            setSelLocationClick((android.view.View.OnClickListener) variable);
        }
        else if (56 == variableId) {
            setIsSearching((java.lang.Boolean) variable);
        }
        else if (145 == variableId) {
            setTimeClick((android.view.View.OnClickListener) variable);
        }
        else if (155 == variableId) {
            setViewModel((com.zalletor.zalletor.v2.ui.booking.BookingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each listener setter follows the same steps: store the value, set its own bit under the
     * lock, notify observers of this binding with its id, and schedule a rebind. For example, 0x80
     * here together with 0x8000 forms mask 0x8080, which alone guards the listener on mboundView3.
     */
    public void setTomorrowClick(@Nullable android.view.View.OnClickListener TomorrowClick) {
        this.mTomorrowClick = TomorrowClick;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(148);
        super.requestRebind();
    }
    public void setTodayClick(@Nullable android.view.View.OnClickListener TodayClick) {
        this.mTodayClick = TodayClick;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(147);
        super.requestRebind();
    }
    public void setDateClick(@Nullable android.view.View.OnClickListener DateClick) {
        this.mDateClick = DateClick;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    public void setOnSportClick(@Nullable android.view.View.OnClickListener OnSportClick) {
        this.mOnSportClick = OnSportClick;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    public void setSelLocationClick(@Nullable android.view.View.OnClickListener SelLocationClick) {
        this.mSelLocationClick = SelLocationClick;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }
    public void setIsSearching(boolean IsSearching) {
        // Only the field is stored here; no dirty bit is set and no rebind is requested.
        this.mIsSearching = IsSearching;
    }
    public void setTimeClick(@Nullable android.view.View.OnClickListener TimeClick) {
        this.mTimeClick = TimeClick;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }
    /**
     * Bit 0x4000 is part of each LiveData mask (0xc001 through 0xc040) but of no listener mask, so
     * a new view model makes every LiveData be fetched, re-registered and re-read, while the click
     * listeners are left alone.
     */
    public void setViewModel(@Nullable com.zalletor.zalletor.v2.ui.booking.BookingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Reached when a LiveData registered in executeBindings changes. localFieldId is the slot
        // index given to updateLiveDataRegistration, and slot N sets bit 1 << N, so slot 3
        // (hourFilter) sets 0x8. Returning true tells the caller that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDateFilter((androidx.lifecycle.MediatorLiveData<java.util.Date>) object, fieldId);
            case 1 :
                return onChangeViewModelShouldShowEmptyResult((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelSportFilter((androidx.lifecycle.MediatorLiveData<com.zalletor.zalletor.v2.data.model.Sport>) object, fieldId);
            case 3 :
                return onChangeViewModelHourFilter((androidx.lifecycle.MediatorLiveData<java.util.Date>) object, fieldId);
            case 4 :
                return onChangeViewModelTypeDateFilter((androidx.lifecycle.MediatorLiveData<com.zalletor.zalletor.v2.data.enums.TimeFilter>) object, fieldId);
            case 5 :
                return onChangeViewModelTypeLocFilter((androidx.lifecycle.MediatorLiveData<com.zalletor.zalletor.v2.data.enums.LocationFilter>) object, fieldId);
            case 6 :
                return onChangeViewModelIsSearching((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDateFilter(androidx.lifecycle.MediatorLiveData<java.util.Date> ViewModelDateFilter, int fieldId) {
        // Only fieldId 0 marks the slot dirty; any other id leaves the flags unchanged and returns
        // false. The six handlers below follow the same pattern for bits 0x2 to 0x40.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShouldShowEmptyResult(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelShouldShowEmptyResult, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSportFilter(androidx.lifecycle.MediatorLiveData<com.zalletor.zalletor.v2.data.model.Sport> ViewModelSportFilter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHourFilter(androidx.lifecycle.MediatorLiveData<java.util.Date> ViewModelHourFilter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTypeDateFilter(androidx.lifecycle.MediatorLiveData<com.zalletor.zalletor.v2.data.enums.TimeFilter> ViewModelTypeDateFilter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTypeLocFilter(androidx.lifecycle.MediatorLiveData<com.zalletor.zalletor.v2.data.enums.LocationFilter> ViewModelTypeLocFilter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSearching(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelIsSearching, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means that changes arriving while the
        // views are being written set fresh bits for the next pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listeners and view model are copied into locals, so the whole pass uses one set of
        // values even if a setter runs in the middle of it.
        android.view.View.OnClickListener tomorrowClick = mTomorrowClick;
        android.view.View.OnClickListener todayClick = mTodayClick;
        android.view.View.OnClickListener dateClick = mDateClick;
        android.view.View.OnClickListener onSportClick = mOnSportClick;
        android.view.View.OnClickListener selLocationClick = mSelLocationClick;
        android.view.View.OnClickListener timeClick = mTimeClick;
        com.zalletor.zalletor.v2.ui.booking.BookingViewModel viewModel = mViewModel;
        boolean viewModelTypeDateFilterTomorrowView2131820874 = false;
        java.util.Date viewModelDateFilterValue = null;
        java.lang.String viewModelSportFilterValueNull = null;
        int viewModelShouldShowEmptyResultViewVISIBLEViewGONE = 0;
        int viewModelIsSearchingViewVISIBLEViewINVISIBLE = 0;
        boolean viewModelTypeDateFilterTodayView2131820875 = false;
        java.util.Date viewModelHourFilterValue = null;
        boolean viewModelTypeDateFilterDateView2131820873 = false;
        androidx.lifecycle.MediatorLiveData<java.util.Date> viewModelDateFilter = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelShouldShowEmptyResult = null;
        java.lang.Boolean viewModelShouldShowEmptyResultValue = null;
        boolean viewModelShouldShowEmptyResultSafeUnbox = false;
        androidx.lifecycle.MediatorLiveData<com.zalletor.zalletor.v2.data.model.Sport> viewModelSportFilter = null;
        com.zalletor.zalletor.v2.data.model.Sport viewModelSportFilterValue = null;
        androidx.lifecycle.MediatorLiveData<java.util.Date> viewModelHourFilter = null;
        androidx.lifecycle.MediatorLiveData<com.zalletor.zalletor.v2.data.enums.TimeFilter> viewModelTypeDateFilter = null;
        androidx.lifecycle.MediatorLiveData<com.zalletor.zalletor.v2.data.enums.LocationFilter> viewModelTypeLocFilter = null;
        com.zalletor.zalletor.v2.data.enums.LocationFilter viewModelTypeLocFilterValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelIsSearching = null;
        java.lang.Boolean viewModelIsSearchingValue = null;
        boolean viewModelIsSearchingValueInt0 = false;
        com.zalletor.zalletor.v2.data.enums.TimeFilter viewModelTypeDateFilterValue = null;

        // 0xc07f is bits 0 to 6 (the seven LiveData) plus 0x4000 and 0x8000. If only listeners
        // changed, for example flags equal to 0x400, the whole read phase is skipped.
        if ((dirtyFlags & 0xc07fL) != 0) {


            // This group runs when the date filter itself changed, the view model changed, or
            // everything was invalidated.
            if ((dirtyFlags & 0xc001L) != 0) {

                    // With a null view model the LiveData stays null, so the registration below is
                    // given null and the value stays null.
                    if (viewModel != null) {
                        // read viewModel.dateFilter
                        viewModelDateFilter = viewModel.getDateFilter();
                    }
                    // Registering in slot 0 ties this LiveData to case 0 of onFieldChange. It is
                    // repeated on each pass of this group, so the LiveData of a new view model
                    // takes the slot.
                    updateLiveDataRegistration(0, viewModelDateFilter);


                    if (viewModelDateFilter != null) {
                        // read viewModel.dateFilter.getValue()
                        viewModelDateFilterValue = viewModelDateFilter.getValue();
                    }
            }
            if ((dirtyFlags & 0xc002L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.shouldShowEmptyResult
                        viewModelShouldShowEmptyResult = viewModel.getShouldShowEmptyResult();
                    }
                    // Slot 1 matches case 1 of onFieldChange, so a change to this LiveData sets
                    // bit 0x2 and reruns this group.
                    updateLiveDataRegistration(1, viewModelShouldShowEmptyResult);


                    if (viewModelShouldShowEmptyResult != null) {
                        // read viewModel.shouldShowEmptyResult.getValue()
                        viewModelShouldShowEmptyResultValue = viewModelShouldShowEmptyResult.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.shouldShowEmptyResult.getValue())
                    viewModelShouldShowEmptyResultSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShouldShowEmptyResultValue);
            if((dirtyFlags & 0xc002L) != 0) {
                if(viewModelShouldShowEmptyResultSafeUnbox) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
                // safeUnbox turns a null Boolean into false, so a missing view model or an unset
                // value gives GONE, and the text in mboundView8 takes no space in the layout.
                viewModelShouldShowEmptyResultViewVISIBLEViewGONE = viewModelShouldShowEmptyResultSafeUnbox ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0xc004L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.sportFilter
                        viewModelSportFilter = viewModel.getSportFilter();
                    }
                    // Slot 2 matches case 2 of onFieldChange (bit 0x4), which also guards the icon
                    // write on mboundView1.
                    updateLiveDataRegistration(2, viewModelSportFilter);


                    if (viewModelSportFilter != null) {
                        // read viewModel.sportFilter.getValue()
                        viewModelSportFilterValue = viewModelSportFilter.getValue();
                    }


                    // If no sport is set, the icon stays null and null is what
                    // bindImageListFromUrl receives below.
                    if (viewModelSportFilterValue != null) {
                        // read viewModel.sportFilter.getValue().icon
                        viewModelSportFilterValueNull = viewModelSportFilterValue.getIcon();
                    }
            }
            if ((dirtyFlags & 0xc008L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.hourFilter
                        viewModelHourFilter = viewModel.getHourFilter();
                    }
                    // Slot 3 matches case 3 of onFieldChange (bit 0x8); the value read below feeds
                    // bindTimeText.
                    updateLiveDataRegistration(3, viewModelHourFilter);


                    if (viewModelHourFilter != null) {
                        // read viewModel.hourFilter.getValue()
                        viewModelHourFilterValue = viewModelHourFilter.getValue();
                    }
            }
            // The single TimeFilter value becomes three booleans, one per toggle. For example,
            // TOMORROW gives today false, tomorrow true and date false, while a null value leaves
            // all three false, so no toggle is checked.
            if ((dirtyFlags & 0xc010L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.typeDateFilter
                        viewModelTypeDateFilter = viewModel.getTypeDateFilter();
                    }
                    updateLiveDataRegistration(4, viewModelTypeDateFilter);


                    if (viewModelTypeDateFilter != null) {
                        // read viewModel.typeDateFilter.getValue()
                        viewModelTypeDateFilterValue = viewModelTypeDateFilter.getValue();
                    }


                    // read viewModel.typeDateFilter.getValue() == TimeFilter.TOMORROW
                    viewModelTypeDateFilterTomorrowView2131820874 = (viewModelTypeDateFilterValue) == (com.zalletor.zalletor.v2.data.enums.TimeFilter.TOMORROW);
                    // read viewModel.typeDateFilter.getValue() == TimeFilter.TODAY
                    viewModelTypeDateFilterTodayView2131820875 = (viewModelTypeDateFilterValue) == (com.zalletor.zalletor.v2.data.enums.TimeFilter.TODAY);
                    // read viewModel.typeDateFilter.getValue() == TimeFilter.DATE
                    viewModelTypeDateFilterDateView2131820873 = (viewModelTypeDateFilterValue) == (com.zalletor.zalletor.v2.data.enums.TimeFilter.DATE);
            }
            if ((dirtyFlags & 0xc020L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.typeLocFilter
                        viewModelTypeLocFilter = viewModel.getTypeLocFilter();
                    }
                    // Slot 5 matches case 5 of onFieldChange (bit 0x20); a null value is passed on
                    // unchanged to bindTypeLocationText.
                    updateLiveDataRegistration(5, viewModelTypeLocFilter);


                    if (viewModelTypeLocFilter != null) {
                        // read viewModel.typeLocFilter.getValue()
                        viewModelTypeLocFilterValue = viewModelTypeLocFilter.getValue();
                    }
            }
            if ((dirtyFlags & 0xc040L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.isSearching
                        viewModelIsSearching = viewModel.isSearching();
                    }
                    // Slot 6 matches case 6 of onFieldChange (bit 0x40).
                    updateLiveDataRegistration(6, viewModelIsSearching);


                    if (viewModelIsSearching != null) {
                        // read viewModel.isSearching.getValue()
                        viewModelIsSearchingValue = viewModelIsSearching.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSearching.getValue())
                viewModelIsSearchingValueInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSearchingValue);
            if((dirtyFlags & 0xc040L) != 0) {
                if(viewModelIsSearchingValueInt0) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
                // A null value unboxes to false, giving INVISIBLE, so the progress bar keeps its
                // space in the layout, unlike the empty-result text, which uses GONE.
                viewModelIsSearchingViewVISIBLEViewINVISIBLE = viewModelIsSearchingValueInt0 ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
            }
        }
        // In the write phase each view is written only when its mask matches. The masks are the
        // same ones used in the read phase, so any value used below was computed in this pass.
        if ((dirtyFlags & 0xc004L) != 0) {
            com.zalletor.zalletor.adapter.BindingAdaptersKt.bindImageListFromUrl(this.mboundView1, viewModelSportFilterValueNull);
        }
        // 0x8400 is the onSportClick bit plus invalidate-all, without 0x4000, so changing the view
        // model does not reset this listener.
        if ((dirtyFlags & 0x8400L) != 0) {
            this.mboundView1.setOnClickListener(onSportClick);
        }
        // All three toggles share one mask and one computed value, so their checked states are
        // always written together.
        if ((dirtyFlags & 0xc010L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView2, viewModelTypeDateFilterTodayView2131820875);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView3, viewModelTypeDateFilterTomorrowView2131820874);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView4, viewModelTypeDateFilterDateView2131820873);
        }
        if ((dirtyFlags & 0x8100L) != 0) {
            this.mboundView2.setOnClickListener(todayClick);
        }
        if ((dirtyFlags & 0x8080L) != 0) {
            this.mboundView3.setOnClickListener(tomorrowClick);
        }
        if ((dirtyFlags & 0xc001L) != 0) {
            // mboundView4 shows the chosen date as text, and is also the toggle whose checked
            // state follows TimeFilter.DATE.
            com.zalletor.zalletor.adapter.BindingAdaptersKt.bindDateText(this.mboundView4, viewModelDateFilterValue);
        }
        if ((dirtyFlags & 0x8200L) != 0) {
            this.mboundView4.setOnClickListener(dateClick);
        }
        if ((dirtyFlags & 0xc008L) != 0) {
            com.zalletor.zalletor.adapter.BindingAdaptersKt.bindTimeText(this.mboundView5, viewModelHourFilterValue);
        }
        // 0xa000 is the timeClick bit 0x2000 plus invalidate-all.
        if ((dirtyFlags & 0xa000L) != 0) {
            this.mboundView5.setOnClickListener(timeClick);
        }
        if ((dirtyFlags & 0xc020L) != 0) {
            com.zalletor.zalletor.adapter.BindingAdaptersKt.bindTypeLocationText(this.mboundView6, viewModelTypeLocFilterValue);
        }
        if ((dirtyFlags & 0x8800L) != 0) {
            this.mboundView6.setOnClickListener(selLocationClick);
        }
        if ((dirtyFlags & 0xc002L) != 0) {
            // 0xc002 covers the empty-result LiveData bit, the view model and invalidate-all; the
            // visibility comes from the value computed at the empty-result step.
            this.mboundView8.setVisibility(viewModelShouldShowEmptyResultViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc040L) != 0) {
            // progressBar is the base-class view from slot 7, and is shown only while the
            // searching value is true.
            this.progressBar.setVisibility(viewModelIsSearchingViewVISIBLEViewINVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.dateFilter
        flag 1 (0x2L): viewModel.shouldShowEmptyResult
        flag 2 (0x4L): viewModel.sportFilter
        flag 3 (0x8L): viewModel.hourFilter
        flag 4 (0x10L): viewModel.typeDateFilter
        flag 5 (0x20L): viewModel.typeLocFilter
        flag 6 (0x40L): viewModel.isSearching
        flag 7 (0x80L): tomorrowClick
        flag 8 (0x100L): todayClick
        flag 9 (0x200L): dateClick
        flag 10 (0x400L): onSportClick
        flag 11 (0x800L): selLocationClick
        flag 12 (0x1000L): isSearching
        flag 13 (0x2000L): timeClick
        flag 14 (0x4000L): viewModel
        flag 15 (0x8000L): invalidate all
        flag 16 (0x10000L): viewModel.isSearching false
        flag 17 (0x20000L): viewModel.isSearching true
        flag 18 (0x40000L): viewModel.shouldShowEmptyResult false
        flag 19 (0x80000L): viewModel.shouldShowEmptyResult true
    flag mapping end*/
}
