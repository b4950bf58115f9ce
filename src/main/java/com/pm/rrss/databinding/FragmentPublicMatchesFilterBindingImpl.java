/*
 * Binds a match-filter screen's views to a filter view model and to fourteen plain variables:
 * click listeners, texts and flags. Setters and LiveData callbacks never write to views
 * themselves. Each one ORs a bit into mDirtyFlags under the object lock and requests a rebind;
 * executeBindings later takes and clears those bits and updates only the views whose inputs
 * changed. Nine view-model LiveData values are observed through local slots 0–8, and they are
 * re-registered whenever the view model is replaced. Two inverse listeners push check-box and
 * name-field edits back into the view model, which makes those two bindings two-way.
 */
package com.pm.rrss.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MediatorLiveData;

import com.pm.rrss.BR;
import com.pm.rrss.data.dto.TYPE_LOCATION;
import com.pm.rrss.data.model.Category;
import com.pm.rrss.data.model.Country;
import com.pm.rrss.data.model.Province;

public class FragmentPublicMatchesFilterBindingImpl extends FragmentPublicMatchesFilterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both stay null because the layout has no included layouts and no views that are looked
        // up by id alone, so mapBindings collects only views that carry binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * These views are bound here but have no field in the parent class. Each one is a fixed slot
     * of the bindings array: 0 is the root scroll view, 1 and 3 are containers hidden by
     * isOnlyMine, 2 is the check box, and 13–15 are the no-result panel and its two texts.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final androidx.appcompat.widget.AppCompatCheckBox mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    // listeners
    private InverseBindingListener onlyMineCheckedChanged = new InverseBindingListener() {
        // Runs when the check box changes state. Because of the two null checks, an edit made
        // before a view model is set, or while getOnlyMine returns null, is dropped rather than
        // stored.
        @Override
        public void onChange() {
            // Writes the check box state back into viewModel.onlyMine
            boolean callbackArg_0 = mboundView2.isChecked();
            // localize variables for thread safety
            // viewModel
            com.pm.rrss.viewmodels.PublicMatchesFilterViewModel viewModel = mViewModel;
            // viewModel.getOnlyMine()
            androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelOnlyMine = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // The flag variable is reused for both checks, first on the view model and then on its
            // LiveData.
            viewModelJavaLangObjectNull = (viewModel != null);
            if (viewModelJavaLangObjectNull) {




                viewModelOnlyMine = viewModel.getOnlyMine();

                viewModelJavaLangObjectNull = (viewModelOnlyMine != null);
                if (viewModelJavaLangObjectNull) {




                    // setValue notifies observers at once, this binding among them, so bit 0x10
                    // gets set and the next pass calls setChecked with the same value. The adapter
                    // leaves the check box alone when it already matches, which ends the round
                    // trip.
                    viewModelOnlyMine.setValue(((boolean) callbackArg_0));
                }
            }
        }
    };
    /**
     * Runs after each edit of txtName, through the text watcher that executeBindings attaches on a
     * full bind.
     */
    private InverseBindingListener txtNameTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the text of txtName back into viewModel.textFilter
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(txtName);
            // localize variables for thread safety
            // viewModel
            com.pm.rrss.viewmodels.PublicMatchesFilterViewModel viewModel = mViewModel;
            // viewModel.getTextFilter()
            androidx.lifecycle.MediatorLiveData<java.lang.String> viewModelTextFilter = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel != null);
            if (viewModelJavaLangObjectNull) {




                // As with the check box, nothing is stored while there is no view model or
                // getTextFilter returns null.
                viewModelTextFilter = viewModel.getTextFilter();

                viewModelJavaLangObjectNull = (viewModelTextFilter != null);
                if (viewModelJavaLangObjectNull) {




                    // The watcher fires from the EditText on the main thread, where LiveData
                    // requires setValue to run. The rebind that follows calls setText with the
                    // same string, and the adapter skips it because the contents match, which
                    // avoids an endless edit loop.
                    viewModelTextFilter.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    /**
     * 17 is the number of binding slots, indices 0–16 of the array that mapBindings fills from the
     * inflated root and that the private constructor unpacks.
     */
    public FragmentPublicMatchesFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentPublicMatchesFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the count of observable local slots. It matches cases 0–8 of onFieldChange and the
        // ids passed to updateLiveDataRegistration. The ten cast views are the ones exposed as
        // fields of the parent class.
        super(bindingComponent, root, 9
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.ToggleButton) bindings[8]
            , (android.widget.ToggleButton) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            );
        // The layout tags exist only so mapBindings can find the views. Once every view is held in
        // a field, each tag is cleared.
        this.listClubs.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatCheckBox) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.tbCity.setTag(null);
        this.tbClub.setTag(null);
        this.txtCategory.setTag(null);
        this.txtCountry.setTag(null);
        this.txtDateFrom.setTag(null);
        this.txtDateTo.setTag(null);
        this.txtName.setTag(null);
        this.txtProvince.setTag(null);
        this.txtState.setTag(null);
        // Stores this binding on the root view so that a later lookup of the binding from that
        // view returns this object.
        setRootTag(root);
        // Schedules the first full bind. Until the constructor reaches this line, mDirtyFlags is
        // still all ones, so the binding already counts as pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because every mask tested in executeBindings includes
                // 0x800000, so this one bit forces every block. Bit layout: 0x1–0x100 are the nine
                // LiveData slots, 0x200–0x400000 are the fourteen variables, and 0x800000 means a
                // full bind.
                mDirtyFlags = 0x800000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a rebind is still owed. The check takes the same lock that the setters
        // and change handlers use.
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
        if (BR.isOnlyMine == variableId) {
            setIsOnlyMine((java.lang.Boolean) variable);
        }
        else if (BR.countryClickListener == variableId) {
            setCountryClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.stateClickListener == variableId) {
            setStateClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.stateText == variableId) {
            setStateText((java.lang.String) variable);
        }
        else if (BR.selectCityClickListener == variableId) {
            setSelectCityClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.noResultSubtitle == variableId) {
            setNoResultSubtitle((java.lang.String) variable);
        }
        else if (BR.categoryClickListener == variableId) {
            setCategoryClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.dateFromClickListener == variableId) {
            setDateFromClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.noResultTitle == variableId) {
            setNoResultTitle((java.lang.String) variable);
        }
        else if (BR.noResult == variableId) {
            setNoResult((java.lang.Boolean) variable);
        }
        else if (BR.provinceClickListener == variableId) {
            setProvinceClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.dateToClickListener == variableId) {
            setDateToClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.pm.rrss.viewmodels.PublicMatchesFilterViewModel) variable);
        }
        else if (BR.selectClubClickListener == variableId) {
            setSelectClubClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            // Unknown ids return false so the caller can tell that the variable does not belong to
            // this layout.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same order: store the value, mark its own bit under the lock,
     * notify property observers, then request a rebind.
     */
    public void setIsOnlyMine(@Nullable java.lang.Boolean IsOnlyMine) {
        this.mIsOnlyMine = IsOnlyMine;
        synchronized(this) {
            // 0x200 is tested by the 0x800200 masks, which drive the visibility of mboundView1 and
            // mboundView3.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.isOnlyMine);
        super.requestRebind();
    }
    public void setCountryClickListener(@Nullable android.view.View.OnClickListener CountryClickListener) {
        this.mCountryClickListener = CountryClickListener;
        synchronized(this) {
            // 0x400 leads only to txtCountry's click listener being replaced.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.countryClickListener);
        super.requestRebind();
    }
    public void setStateClickListener(@Nullable android.view.View.OnClickListener StateClickListener) {
        this.mStateClickListener = StateClickListener;
        synchronized(this) {
            // 0x800 leads only to txtState's click listener being replaced.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.stateClickListener);
        super.requestRebind();
    }
    public void setStateText(@Nullable java.lang.String StateText) {
        this.mStateText = StateText;
        synchronized(this) {
            // 0x1000 leads to txtState's text being rewritten.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.stateText);
        super.requestRebind();
    }
    public void setSelectCityClickListener(@Nullable android.view.View.OnClickListener SelectCityClickListener) {
        this.mSelectCityClickListener = SelectCityClickListener;
        synchronized(this) {
            // 0x2000 leads to tbCity's click listener being replaced.
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.selectCityClickListener);
        super.requestRebind();
    }
    public void setNoResultSubtitle(@Nullable java.lang.String NoResultSubtitle) {
        this.mNoResultSubtitle = NoResultSubtitle;
        synchronized(this) {
            // 0x4000 leads to mboundView15's text being rewritten.
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.noResultSubtitle);
        super.requestRebind();
    }
    public void setCategoryClickListener(@Nullable android.view.View.OnClickListener CategoryClickListener) {
        this.mCategoryClickListener = CategoryClickListener;
        synchronized(this) {
            // 0x8000 leads to txtCategory's click listener being replaced.
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.categoryClickListener);
        super.requestRebind();
    }
    public void setDateFromClickListener(@Nullable android.view.View.OnClickListener DateFromClickListener) {
        this.mDateFromClickListener = DateFromClickListener;
        synchronized(this) {
            // 0x10000 leads to txtDateFrom's click listener being replaced.
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(BR.dateFromClickListener);
        super.requestRebind();
    }
    public void setNoResultTitle(@Nullable java.lang.String NoResultTitle) {
        this.mNoResultTitle = NoResultTitle;
        synchronized(this) {
            // 0x20000 leads to mboundView14's text being rewritten.
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(BR.noResultTitle);
        super.requestRebind();
    }
    public void setNoResult(@Nullable java.lang.Boolean NoResult) {
        this.mNoResult = NoResult;
        synchronized(this) {
            // 0x40000 leads to mboundView13 being shown or hidden.
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(BR.noResult);
        super.requestRebind();
    }
    public void setProvinceClickListener(@Nullable android.view.View.OnClickListener ProvinceClickListener) {
        this.mProvinceClickListener = ProvinceClickListener;
        synchronized(this) {
            // 0x80000 leads to txtProvince's click listener being replaced.
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(BR.provinceClickListener);
        super.requestRebind();
    }
    public void setDateToClickListener(@Nullable android.view.View.OnClickListener DateToClickListener) {
        this.mDateToClickListener = DateToClickListener;
        synchronized(this) {
            // 0x100000 leads to txtDateTo's click listener being replaced.
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(BR.dateToClickListener);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.pm.rrss.viewmodels.PublicMatchesFilterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Replacing the view model sets 0x200000, which is part of every 0xa00… mask. The next
            // pass therefore re-reads and re-registers all nine LiveData slots, even if the new
            // model is the same object as the old one.
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public void setSelectClubClickListener(@Nullable android.view.View.OnClickListener SelectClubClickListener) {
        this.mSelectClubClickListener = SelectClubClickListener;
        synchronized(this) {
            // 0x400000 combines with the full-bind bit in mask 0xc00000 to replace tbClub's
            // listener.
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(BR.selectClubClickListener);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observed LiveData emits. localFieldId is the slot that was given to
        // updateLiveDataRegistration, and slot n sets dirty bit 1 << n; for example, slot 3
        // (toDate) sets 0x8. A true result asks for a rebind, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoadingCategories((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelCountrySel((androidx.lifecycle.MediatorLiveData<com.pm.rrss.data.model.Country>) object, fieldId);
            case 2 :
                return onChangeViewModelCategorySel((androidx.lifecycle.MediatorLiveData<com.pm.rrss.data.model.Category>) object, fieldId);
            case 3 :
                return onChangeViewModelToDate((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelOnlyMine((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelTextFilter((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelFromDate((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelTypLocFilter((androidx.lifecycle.MediatorLiveData<com.pm.rrss.data.dto.TYPE_LOCATION>) object, fieldId);
            case 8 :
                return onChangeViewModelProvinceSel((androidx.lifecycle.MediatorLiveData<com.pm.rrss.data.model.Province>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoadingCategories(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelIsLoadingCategories, int fieldId) {
        // LiveData observers report BR._all, because a LiveData has no ids for single properties;
        // any other id is ignored. The same rule holds for the eight handlers below.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCountrySel(androidx.lifecycle.MediatorLiveData<com.pm.rrss.data.model.Country> ViewModelCountrySel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCategorySel(androidx.lifecycle.MediatorLiveData<com.pm.rrss.data.model.Category> ViewModelCategorySel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelToDate(androidx.lifecycle.MediatorLiveData<java.lang.String> ViewModelToDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOnlyMine(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelOnlyMine, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTextFilter(androidx.lifecycle.MediatorLiveData<java.lang.String> ViewModelTextFilter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFromDate(androidx.lifecycle.MediatorLiveData<java.lang.String> ViewModelFromDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTypLocFilter(androidx.lifecycle.MediatorLiveData<com.pm.rrss.data.dto.TYPE_LOCATION> ViewModelTypLocFilter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProvinceSel(androidx.lifecycle.MediatorLiveData<com.pm.rrss.data.model.Province> ViewModelProvinceSel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases. First it computes each value whose input bits are dirty, then it writes
     * to views under the same masks. A view is therefore touched only when one of its inputs
     * changed or a full bind was requested.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the bits in one locked step means that a change arriving while
        // views are being written sets a fresh bit and triggers another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local, so the whole pass works from one consistent set
        // of values even if a setter runs in the meantime.
        java.lang.Boolean isOnlyMine = mIsOnlyMine;
        android.view.View.OnClickListener countryClickListener = mCountryClickListener;
        android.view.View.OnClickListener stateClickListener = mStateClickListener;
        java.lang.String stateText = mStateText;
        android.view.View.OnClickListener selectCityClickListener = mSelectCityClickListener;
        java.lang.String noResultSubtitle = mNoResultSubtitle;
        android.view.View.OnClickListener categoryClickListener = mCategoryClickListener;
        android.view.View.OnClickListener dateFromClickListener = mDateFromClickListener;
        java.lang.String noResultTitle = mNoResultTitle;
        java.lang.Boolean noResult = mNoResult;
        android.view.View.OnClickListener provinceClickListener = mProvinceClickListener;
        android.view.View.OnClickListener dateToClickListener = mDateToClickListener;
        com.pm.rrss.viewmodels.PublicMatchesFilterViewModel viewModel = mViewModel;
        android.view.View.OnClickListener selectClubClickListener = mSelectClubClickListener;

        // A default here is used only when its block ran with a null source. Every compute mask
        // equals the mask that writes the value, so a value whose block was skipped never reaches
        // a view.
        int isOnlyMineViewGONEViewVISIBLE = 0;
        int noResultViewVISIBLEViewGONE = 0;
        boolean viewModelIsLoadingCategoriesEnableNot = false;
        java.lang.String viewModelCountrySelName = null;
        java.lang.String viewModelCategorySelName = null;
        java.lang.String viewModelToDateJavaLangStringNull = null;
        boolean viewModelOnlyMineJavaLangBooleanFalseBoolean = false;
        java.lang.String viewModelTextFilterJavaLangStringNull = null;
        java.lang.String viewModelFromDateJavaLangStringNull = null;
        boolean typLocFilterViewModelTypeCity = false;
        int cityViewVISIBLEViewGONE = 0;
        int cityViewGONEViewVISIBLE = 0;
        java.lang.String viewModelProvinceSelName = null;

        // Example: isOnlyMine true gives GONE and hides mboundView1 and mboundView3. Null unboxes
        // to false, so both containers stay visible.
        if ((dirtyFlags & 0x800200L) != 0) {

                // read safeUnbox(isOnlyMine)
                boolean isOnlyMineBoolean = ViewDataBinding.safeUnbox(isOnlyMine);
            if((dirtyFlags & 0x800200L) != 0) {
                // The bits ORed here go only into the local copy of the flags, never back into
                // mDirtyFlags.
                if(isOnlyMineBoolean) {
                    dirtyFlags |= 0x8000000L;
                }
                else {
                    dirtyFlags |= 0x4000000L;
                }
            }


                // read isOnlyMine ? View.GONE : View.VISIBLE
                isOnlyMineViewGONEViewVISIBLE = ((isOnlyMineBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Null and false both hide the no-result panel mboundView13; only true shows it.
        if ((dirtyFlags & 0x840000L) != 0) {

                // read safeUnbox(noResult)
                boolean noResultBoolean = ViewDataBinding.safeUnbox(noResult);
            if((dirtyFlags & 0x840000L) != 0) {
                if(noResultBoolean) {
                    dirtyFlags |= 0x80000000L;
                }
                else {
                    dirtyFlags |= 0x40000000L;
                }
            }


                // read noResult ? View.VISIBLE : View.GONE
                noResultViewVISIBLEViewGONE = ((noResultBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0xa001ff covers the nine LiveData bits plus the view-model and full-bind bits. The whole
        // view-model section is skipped when only plain variables changed.
        if ((dirtyFlags & 0xa001ffL) != 0) {


            if ((dirtyFlags & 0xa00001L) != 0) {

                    MediatorLiveData<java.lang.Boolean> viewModelIsLoadingCategories = null;
                    if (viewModel != null) {
                        // read viewModel.isLoadingCategories
                        viewModelIsLoadingCategories = viewModel.isLoadingCategories();
                    }
                    // Registering slot 0 moves the observer to the current LiveData. Passing null
                    // when there is no view model drops the old observer, so a detached model
                    // stops driving these views.
                    updateLiveDataRegistration(0, viewModelIsLoadingCategories);


                // read !viewModel.isLoadingCategories.value
                viewModelIsLoadingCategoriesEnableNot = !ViewDataBinding.safeUnbox(viewModelIsLoadingCategories != null ? viewModelIsLoadingCategories.getValue() : null);
            }
            if ((dirtyFlags & 0xa00002L) != 0) {

                    MediatorLiveData<Country> viewModelCountrySel = null;
                    if (viewModel != null) {
                        // read viewModel.countrySel
                        viewModelCountrySel = viewModel.getCountrySel();
                    }
                    updateLiveDataRegistration(1, viewModelCountrySel);


                Country viewModelCountrySelValue = null;
                if (viewModelCountrySel != null) {
                    // read viewModel.countrySel.value
                    viewModelCountrySelValue = viewModelCountrySel.getValue();
                }
                // The name stays null when either the LiveData or its Country value is null, and a
                // null text shows as empty.
                if (viewModelCountrySelValue != null) {
                    // read viewModel.countrySel.value.name
                    viewModelCountrySelName = viewModelCountrySelValue.getName();
                }
            }
            if ((dirtyFlags & 0xa00004L) != 0) {

                    MediatorLiveData<Category> viewModelCategorySel = null;
                    if (viewModel != null) {
                        // read viewModel.categorySel
                        viewModelCategorySel = viewModel.getCategorySel();
                    }
                    updateLiveDataRegistration(2, viewModelCategorySel);


                Category viewModelCategorySelValue = null;
                if (viewModelCategorySel != null) {
                    // read viewModel.categorySel.value
                    viewModelCategorySelValue = viewModelCategorySel.getValue();
                }
                // The same null fallback applies to the category name.
                if (viewModelCategorySelValue != null) {
                    // read viewModel.categorySel.value.name
                    viewModelCategorySelName = viewModelCategorySelValue.getName();
                }
            }
            if ((dirtyFlags & 0xa00008L) != 0) {

                    MediatorLiveData<java.lang.String> viewModelToDate = null;
                    if (viewModel != null) {
                        // read viewModel.toDate
                        viewModelToDate = viewModel.getToDate();
                    }
                    updateLiveDataRegistration(3, viewModelToDate);


                // The date strings reach their views unchanged, with no formatting step here.
                if (viewModelToDate != null) {
                    // read viewModel.toDate.value
                    viewModelToDateJavaLangStringNull = viewModelToDate.getValue();
                }
            }
            if ((dirtyFlags & 0xa00010L) != 0) {

                    MediatorLiveData<java.lang.Boolean> viewModelOnlyMine = null;
                    if (viewModel != null) {
                        // read viewModel.onlyMine
                        viewModelOnlyMine = viewModel.getOnlyMine();
                    }
                    updateLiveDataRegistration(4, viewModelOnlyMine);


                // read safeUnbox(viewModel.onlyMine.value)
                viewModelOnlyMineJavaLangBooleanFalseBoolean = ViewDataBinding.safeUnbox(viewModelOnlyMine != null ? viewModelOnlyMine.getValue() : null);
            }
            if ((dirtyFlags & 0xa00020L) != 0) {

                    MediatorLiveData<java.lang.String> viewModelTextFilter = null;
                    if (viewModel != null) {
                        // read viewModel.textFilter
                        viewModelTextFilter = viewModel.getTextFilter();
                    }
                    // Slot 5 must stay registered for the name field's inverse listener to see its
                    // own writes come back.
                    updateLiveDataRegistration(5, viewModelTextFilter);


                if (viewModelTextFilter != null) {
                    // read viewModel.textFilter.value
                    viewModelTextFilterJavaLangStringNull = viewModelTextFilter.getValue();
                }
            }
            if ((dirtyFlags & 0xa00040L) != 0) {

                    MediatorLiveData<java.lang.String> viewModelFromDate = null;
                    if (viewModel != null) {
                        // read viewModel.fromDate
                        viewModelFromDate = viewModel.getFromDate();
                    }
                    updateLiveDataRegistration(6, viewModelFromDate);


                if (viewModelFromDate != null) {
                    // read viewModel.fromDate.value
                    viewModelFromDateJavaLangStringNull = viewModelFromDate.getValue();
                }
            }
            if ((dirtyFlags & 0xa00080L) != 0) {

                    MediatorLiveData<TYPE_LOCATION> viewModelTypLocFilter = null;
                    if (viewModel != null) {
                        // read viewModel.typLocFilter
                        viewModelTypLocFilter = viewModel.getTypLocFilter();
                    }
                    updateLiveDataRegistration(7, viewModelTypLocFilter);


                // A null filter value does not equal TYPE_LOCATION.city, so it takes the non-city
                // branch.
                TYPE_LOCATION typLocFilterViewModelTypeLITERAL0 = null;
                if (viewModelTypLocFilter != null) {
                    // read viewModel.typLocFilter.value
                    typLocFilterViewModelTypeLITERAL0 = viewModelTypLocFilter.getValue();
                }


                // read (viewModel.typLocFilter.value) == (TYPE_LOCATION.city)
                typLocFilterViewModelTypeCity = (typLocFilterViewModelTypeLITERAL0) == (TYPE_LOCATION.city);
                // Each branch of the city test records two bits, one for each of the two
                // visibility values computed below.
                if((dirtyFlags & 0xa00080L) != 0) {
                    if(typLocFilterViewModelTypeCity) {
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x20000000L;
                    }
                    else {
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x10000000L;
                    }
                }


                // read (typLocFilter.value) == (TYPE_LOCATION.city) ? View.VISIBLE : View.GONE
                cityViewVISIBLEViewGONE = ((typLocFilterViewModelTypeCity) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (typLocFilter.value) == (TYPE_LOCATION.city) ? View.GONE : View.VISIBLE
                cityViewGONEViewVISIBLE = ((typLocFilterViewModelTypeCity) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0xa00100L) != 0) {

                    MediatorLiveData<Province> viewModelProvinceSel = null;
                    if (viewModel != null) {
                        // read viewModel.provinceSel
                        viewModelProvinceSel = viewModel.getProvinceSel();
                    }
                    // Slot 8 follows the same null fallback for the province name as the country
                    // and category slots.
                    updateLiveDataRegistration(8, viewModelProvinceSel);


                Province viewModelProvinceSelValue = null;
                if (viewModelProvinceSel != null) {
                    // read viewModel.provinceSel.value
                    viewModelProvinceSelValue = viewModelProvinceSel.getValue();
                }
                if (viewModelProvinceSelValue != null) {
                    // read viewModel.provinceSel.value.name
                    viewModelProvinceSelName = viewModelProvinceSelValue.getName();
                }
            }
        }
        // Example: with typLocFilter set to city, txtCountry and txtProvince are VISIBLE and
        // listClubs and txtName are GONE. Any other value, null included, swaps them.
        if ((dirtyFlags & 0xa00080L) != 0) {

            this.listClubs.setVisibility(cityViewGONEViewVISIBLE);
            this.txtCountry.setVisibility(cityViewVISIBLEViewGONE);
            this.txtName.setVisibility(cityViewGONEViewVISIBLE);
            this.txtProvince.setVisibility(cityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x800200L) != 0) {

            this.mboundView1.setVisibility(isOnlyMineViewGONEViewVISIBLE);
            this.mboundView3.setVisibility(isOnlyMineViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x840000L) != 0) {

            this.mboundView13.setVisibility(noResultViewVISIBLEViewGONE);
        }
        // Both no-result texts change only through their own setters or a full bind.
        if ((dirtyFlags & 0x820000L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView14, noResultTitle);
        }
        if ((dirtyFlags & 0x804000L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView15, noResultSubtitle);
        }
        if ((dirtyFlags & 0xa00010L) != 0) {

            // The adapter sets the check box only when it differs from the current state, which
            // also keeps onlyMineCheckedChanged from firing again for the same value.
            CompoundButtonBindingAdapter.setChecked(this.mboundView2, viewModelOnlyMineJavaLangBooleanFalseBoolean);
        }
        // The listeners are attached only on a full bind, because they are fixed field instances
        // that never change; another invalidateAll re-attaches the same objects.
        if ((dirtyFlags & 0x800000L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView2, (android.widget.CompoundButton.OnCheckedChangeListener)null, onlyMineCheckedChanged);
            // Null for the three plain callbacks leaves only the inverse listener, which runs
            // after each text change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.txtName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, txtNameTextChanged);
        }
        if ((dirtyFlags & 0x802000L) != 0) {

            this.tbCity.setOnClickListener(selectCityClickListener);
        }
        // 0xc00000 is the full-bind bit together with the selectClub bit.
        if ((dirtyFlags & 0xc00000L) != 0) {

            this.tbClub.setOnClickListener(selectClubClickListener);
        }
        // txtCategory's enabled state follows the isLoadingCategories slot only, not the category
        // selection.
        if ((dirtyFlags & 0xa00001L) != 0) {

            this.txtCategory.setEnabled(viewModelIsLoadingCategoriesEnableNot);
        }
        if ((dirtyFlags & 0x808000L) != 0) {

            this.txtCategory.setOnClickListener(categoryClickListener);
        }
        if ((dirtyFlags & 0xa00004L) != 0) {

            TextViewBindingAdapter.setText(this.txtCategory, viewModelCategorySelName);
        }
        if ((dirtyFlags & 0x800400L) != 0) {

            this.txtCountry.setOnClickListener(countryClickListener);
        }
        // The country name is rewritten when slot 1 fires or the view model changes.
        if ((dirtyFlags & 0xa00002L) != 0) {

            TextViewBindingAdapter.setText(this.txtCountry, viewModelCountrySelName);
        }
        if ((dirtyFlags & 0x810000L) != 0) {

            this.txtDateFrom.setOnClickListener(dateFromClickListener);
        }
        if ((dirtyFlags & 0xa00040L) != 0) {

            TextViewBindingAdapter.setText(this.txtDateFrom, viewModelFromDateJavaLangStringNull);
        }
        // 0x900000 is the full-bind bit together with the dateTo bit.
        if ((dirtyFlags & 0x900000L) != 0) {

            this.txtDateTo.setOnClickListener(dateToClickListener);
        }
        if ((dirtyFlags & 0xa00008L) != 0) {

            TextViewBindingAdapter.setText(this.txtDateTo, viewModelToDateJavaLangStringNull);
        }
        // Writing txtName here runs its text watcher, but the adapter skips unchanged text, so the
        // value the listener just stored is not pushed back.
        if ((dirtyFlags & 0xa00020L) != 0) {

            TextViewBindingAdapter.setText(this.txtName, viewModelTextFilterJavaLangStringNull);
        }
        if ((dirtyFlags & 0x880000L) != 0) {

            this.txtProvince.setOnClickListener(provinceClickListener);
        }
        if ((dirtyFlags & 0xa00100L) != 0) {

            TextViewBindingAdapter.setText(this.txtProvince, viewModelProvinceSelName);
        }
        // txtState's listener and text come from plain variables, not from the view model.
        if ((dirtyFlags & 0x800800L) != 0) {

            this.txtState.setOnClickListener(stateClickListener);
        }
        if ((dirtyFlags & 0x801000L) != 0) {

            TextViewBindingAdapter.setText(this.txtState, stateText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
