/*
 * Binds a booking screen's views to a BookingViewModel's LiveData and to click and slider
 * listeners supplied from outside. Setters and LiveData change callbacks OR bits into mDirtyFlags
 * and request a rebind. executeBindings then takes and clears those bits under the lock, reads
 * only the LiveData whose bits are set, derives visibilities, checked states and text, and pushes
 * them to views behind the same bit masks. Two inverse text listeners copy edits from the search
 * and address fields back into the view model, and slider changes reach onValueSliderChanged. Bits
 * 0x1–0x100 stand for the nine LiveData slots, 0x200–0x10000 for the eight variables, 0x20000 for
 * a full rebind, and higher bits record which branch a condition took.
 */
package com.zalletor.zalletor.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MediatorLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.slider.Slider;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.adapter.BindingAdaptersKt;
import com.zalletor.zalletor.generated.callback.OnValueSliderChangeListener;
import com.zalletor.zalletor.model.Club;
import com.zalletor.zalletor.v2.data.enums.LocationFilter;
import com.zalletor.zalletor.v2.ui.booking.BookingViewModel;

import java.util.List;

/**
 * Implements OnValueSliderChangeListener.Listener so that mCallback1, created with source id 1,
 * can route slider value changes back into _internalCallbackOnValueSliderChanged on this instance.
 */
public class FragmentNewReservationMapBindingImpl extends FragmentNewReservationMapBinding implements OnValueSliderChangeListener.Listener {

    /**
     * No included layouts are merged into this one, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but no bound expression are found by id rather than by tag; imgSearch
     * and imgSearchLoc land in slots 21 and 22 of the bindings array, which the constructor hands
     * to the superclass.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.imgSearch, 21);
        sViewsWithIds.put(R.id.imgSearchLoc, 22);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Each mboundViewN field holds the view found at index N of the array built by mapBindings;
     * the constructor clears its tag after the lookup.
     */
    @NonNull
    private final ImageView mboundView11;
    @NonNull
    private final LinearLayout mboundView12;
    @NonNull
    private final ConstraintLayout mboundView15;
    @NonNull
    private final LinearLayout mboundView17;
    /**
     * Search text field, bound both ways to viewModel.query; its visibility follows
     * showSearchClubName.
     */
    @NonNull
    private final EditText mboundView18;
    @NonNull
    private final ConstraintLayout mboundView2;
    /**
     * Shown only when a non-empty query found no clubs and loading has finished; otherwise GONE.
     */
    @NonNull
    private final TextView mboundView20;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final LinearLayout mboundView5;
    /**
     * The three toggles 6, 7 and 8 are checked when the location filter is NEAR, MY_CLUBS or
     * LOCATION respectively, and their clicks go to nearClick, myClubsClick and locationClick.
     */
    @NonNull
    private final ToggleButton mboundView6;
    @NonNull
    private final ToggleButton mboundView7;
    @NonNull
    private final ToggleButton mboundView8;
    @NonNull
    private final LinearLayout mboundView9;
    /**
     * Created once in the constructor and attached to radiusSlider only during the full-rebind
     * pass (bit 0x20000).
     */
    @Nullable
    private final com.zalletor.zalletor.adapter.OnValueSliderChangeListener mCallback1;
    /**
     * Runs on each edit of mboundView18 through the text watcher installed in executeBindings,
     * pushing the field's current text into viewModel.query. Nothing is written while the view
     * model or its query LiveData is null, so edits made before setViewModel are not kept in the
     * model.
     */
    private InverseBindingListener mboundView18androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.query.getValue()
            //         is viewModel.query.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView18);
            // localize variables for thread safety
            // viewModel
            BookingViewModel viewModel = mViewModel;
            // viewModel.query
            MediatorLiveData<String> viewModelQuery = null;
            // viewModel.query != null
            boolean viewModelQueryJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            // mViewModel is read once into a local, so a concurrent setViewModel cannot swap it
            // between this null check and the call below.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelQuery = viewModel.getQuery();

                viewModelQueryJavaLangObjectNull = (viewModelQuery) != (null);
                if (viewModelQueryJavaLangObjectNull) {

                    // MediatorLiveData.setValue must run on the main thread; the write fires slot
                    // 3 of onFieldChange, which marks bit 0x8 and schedules a rebind that writes
                    // the same text back to the field.
                    viewModelQuery.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same two-way path as the search field, but for txtAddress and viewModel.addressFilter, which
     * comes back through slot 0 and bit 0x1.
     */
    private InverseBindingListener txtAddressandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.addressFilter.getValue()
            //         is viewModel.addressFilter.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(txtAddress);
            // localize variables for thread safety
            // viewModel.addressFilter != null
            boolean viewModelAddressFilterJavaLangObjectNull = false;
            // viewModel
            BookingViewModel viewModel = mViewModel;
            // viewModel.addressFilter
            MediatorLiveData<String> viewModelAddressFilter = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelAddressFilter = viewModel.getAddressFilter();

                viewModelAddressFilterJavaLangObjectNull = (viewModelAddressFilter) != (null);
                if (viewModelAddressFilterJavaLangObjectNull) {

                    viewModelAddressFilter.setValue(callbackArg_0);
                }
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills 23 slots (indexes 0 to 22), by tag for bound views
     * and via sViewsWithIds for the two id-only views.
     */
    public FragmentNewReservationMapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    /**
     * The 9 passed to the superclass sizes the LiveData registration slots that
     * updateLiveDataRegistration uses with ids 0 to 8.
     */
    private FragmentNewReservationMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9
            ,(ImageView) bindings[3]
            ,(ImageView) bindings[16]
            ,(ImageView) bindings[21]
            ,(ImageView) bindings[22]
            ,(ProgressBar) bindings[1]
            ,(Slider) bindings[14]
            ,(RecyclerView) bindings[19]
            ,(AppCompatTextView) bindings[13]
            ,(AppCompatEditText) bindings[10]
            );
        // Tags were only needed to locate views during mapBindings; clearing them leaves view tags
        // free for other use.
        this.imgArrow.setTag(null);
        this.imgArrowLoc.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView15 = (ConstraintLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (EditText) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ToggleButton) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (ToggleButton) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (ToggleButton) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.progressBar.setTag(null);
        this.radiusSlider.setTag(null);
        this.rvClubs.setTag(null);
        this.tvRange.setTag(null);
        this.txtAddress.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallback1 = new OnValueSliderChangeListener(this, 1);
        // Schedules the first full binding pass; until it runs no view shows any model value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20000 is the full-rebind bit, and every mask tested in executeBindings
                // includes it, so assigning it rather than ORing still refreshes every view and
                // installs the watchers and the slider callback.
                mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit, whether a variable, a LiveData or the full-rebind bit, means
        // executeBindings has work pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by variable id to the matching setter and returns false for ids this layout does
     * not declare, so a caller can tell the variable does not apply. A value of the wrong type
     * throws ClassCastException on the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (68 == variableId) {
            setMyClubsClick((View.OnClickListener) variable);
        }
        else if (62 == variableId) {
            setLocationClick((View.OnClickListener) variable);
        }
        else if (113 == variableId) {
            setShowClubPanelClick((View.OnClickListener) variable);
        }
        else if (71 == variableId) {
            setNearClick((View.OnClickListener) variable);
        }
        else if (81 == variableId) {
            setOnSliderTouchListener((Slider.OnSliderTouchListener) variable);
        }
        else if (116 == variableId) {
            setShowLocationPanelClick((View.OnClickListener) variable);
        }
        else if (44 == variableId) {
            setGoToAddressClick((View.OnClickListener) variable);
        }
        else if (155 == variableId) {
            setViewModel((BookingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter follows the same order: store the field, mark its bit under the lock, notify
     * property observers, then request a rebind. Storing before marking makes sure the next
     * executeBindings sees the new value. Bit 0x200 drives only mboundView7's click listener.
     */
    @Override
    public void setMyClubsClick(@Nullable View.OnClickListener MyClubsClick) {
        this.mMyClubsClick = MyClubsClick;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    /**
     * Bit 0x400 drives only mboundView8's click listener.
     */
    @Override
    public void setLocationClick(@Nullable View.OnClickListener LocationClick) {
        this.mLocationClick = LocationClick;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    /**
     * Bit 0x800 drives only mboundView15's click listener.
     */
    @Override
    public void setShowClubPanelClick(@Nullable View.OnClickListener ShowClubPanelClick) {
        this.mShowClubPanelClick = ShowClubPanelClick;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }
    /**
     * Bit 0x1000 drives only mboundView6's click listener.
     */
    @Override
    public void setNearClick(@Nullable View.OnClickListener NearClick) {
        this.mNearClick = NearClick;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    /**
     * Bit 0x2000 reapplies the touch listener on radiusSlider.
     */
    @Override
    public void setOnSliderTouchListener(@Nullable Slider.OnSliderTouchListener OnSliderTouchListener) {
        this.mOnSliderTouchListener = OnSliderTouchListener;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }
    /**
     * Bit 0x4000 drives only mboundView2's click listener.
     */
    @Override
    public void setShowLocationPanelClick(@Nullable View.OnClickListener ShowLocationPanelClick) {
        this.mShowLocationPanelClick = ShowLocationPanelClick;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }
    /**
     * Bit 0x8000 drives only mboundView11's click listener.
     */
    @Override
    public void setGoToAddressClick(@Nullable View.OnClickListener GoToAddressClick) {
        this.mGoToAddressClick = GoToAddressClick;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    /**
     * Bit 0x10000 appears in every LiveData group mask (0x30001, 0x30002 and so on), so replacing
     * the view model makes the next pass re-read and re-register all nine LiveData and drop
     * observers on the old ones.
     */
    @Override
    public void setViewModel(@Nullable BookingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration, and the returned true tells
     * the superclass a rebind is needed. Slot ids and dirty bits run in step: slot 0 maps to 0x1,
     * slot 1 to 0x2, and so on up to slot 8 mapping to 0x100.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAddressFilter((MediatorLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsLoadingClubs((MediatorLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelRadio((MediatorLiveData<Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelQuery((MediatorLiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelTypeLocFilter((MediatorLiveData<LocationFilter>) object, fieldId);
            case 5 :
                return onChangeViewModelIsSearchingByLocation((MediatorLiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelClubsPM((MediatorLiveData<List<Club>>) object, fieldId);
            case 7 :
                return onChangeViewModelShowSearchClubName((MediatorLiveData<Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelRadioText((MediatorLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData changes arrive with fieldId 0, the whole-object id; any other field id is ignored
     * and returns false, so nothing is rebound for it.
     */
    private boolean onChangeViewModelAddressFilter(MediatorLiveData<String> ViewModelAddressFilter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 feeds both progressBar visibility and the no-results check, which is part of mask
     * 0x3004a.
     */
    private boolean onChangeViewModelIsLoadingClubs(MediatorLiveData<Boolean> ViewModelIsLoadingClubs, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 updates only the slider position.
     */
    private boolean onChangeViewModelRadio(MediatorLiveData<Integer> ViewModelRadio, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 updates the search field text and also re-runs the no-results check.
     */
    private boolean onChangeViewModelQuery(MediatorLiveData<String> ViewModelQuery, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 updates the three toggles, mboundView9, mboundView12 and radiusSlider visibility.
     */
    private boolean onChangeViewModelTypeLocFilter(MediatorLiveData<LocationFilter> ViewModelTypeLocFilter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 updates both arrow icons and the mboundView4, mboundView5 and mboundView17 panels.
     */
    private boolean onChangeViewModelIsSearchingByLocation(MediatorLiveData<Boolean> ViewModelIsSearchingByLocation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 updates rvClubs visibility and the no-results text.
     */
    private boolean onChangeViewModelClubsPM(MediatorLiveData<List<Club>> ViewModelClubsPM, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 updates only the search field's visibility.
     */
    private boolean onChangeViewModelShowSearchClubName(MediatorLiveData<Boolean> ViewModelShowSearchClubName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 updates only the range label.
     */
    private boolean onChangeViewModelRadioText(MediatorLiveData<Integer> ViewModelRadioText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step, so a change that arrives while
        // views are being updated sets fresh bits and schedules another pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listener fields are read into locals once, so every view in this pass gets the same
        // values even if a setter runs on another thread meanwhile.
        View.OnClickListener myClubsClick = mMyClubsClick;
        View.OnClickListener locationClick = mLocationClick;
        View.OnClickListener showClubPanelClick = mShowClubPanelClick;
        View.OnClickListener nearClick = mNearClick;
        Slider.OnSliderTouchListener onSliderTouchListener = mOnSliderTouchListener;
        View.OnClickListener showLocationPanelClick = mShowLocationPanelClick;
        View.OnClickListener goToAddressClick = mGoToAddressClick;
        BookingViewModel viewModel = mViewModel;
        int viewModelRadioGetValue;
        MediatorLiveData<String> viewModelQuery;
        boolean viewModelClubsPMIsEmpty;
        String viewModelAddressFilterGetValue;
        int notMyClubsVisibility;
        int searchingByLocationVisibility;
        int locationFilterVisibility;
        Drawable imgArrowLocDrawable;
        Boolean viewModelIsLoadingClubsGetValue;
        MediatorLiveData<Boolean> viewModelIsLoadingClubs;
        boolean typeLocFilterIsLocation;
        Drawable imgArrowDrawable;
        List<Club> viewModelClubsPMGetValue;
        boolean typeLocFilterIsNear;
        int progressBarVisibility;
        String radioTextWithUnit;
        boolean typeLocFilterIsMyClubs;
        int notSearchingByLocationVisibility;
        int showSearchClubNameVisibility;
        String viewModelQueryGetValue;

        // 0x301ff combines the full, view-model and nine LiveData bits; when none of them is set
        // only listener bits changed, and the defaults in the else branch are never applied,
        // because each view write below has its own guard.
        if ((dirtyFlags & 0x301ffL) != 0) {

            // Example: setViewModel sets 0x10000, which matches 0x30001, so addressFilter is
            // re-read even though its own bit 0x1 is clear.
            if ((dirtyFlags & 0x30001L) != 0) {
                MediatorLiveData<String> viewModelAddressFilter = null;
                if (viewModel != null) {
                    // read viewModel.addressFilter
                    viewModelAddressFilter = viewModel.getAddressFilter();
                }
                // Moves the slot 0 observer onto the current LiveData, or removes it when the
                // value is null, so later changes come back through onFieldChange case 0.
                updateLiveDataRegistration(0, viewModelAddressFilter);

                if (viewModelAddressFilter != null) {
                    // read viewModel.addressFilter.getValue()
                    viewModelAddressFilterGetValue = viewModelAddressFilter.getValue();
                } else {
                    viewModelAddressFilterGetValue = null;
                }
            } else {
                viewModelAddressFilterGetValue = null;
            }
            if ((dirtyFlags & 0x30002L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isLoadingClubs
                    viewModelIsLoadingClubs = viewModel.isLoadingClubs();
                } else {
                    viewModelIsLoadingClubs = null;
                }
                updateLiveDataRegistration(1, viewModelIsLoadingClubs);

                if (viewModelIsLoadingClubs != null) {
                    // read viewModel.isLoadingClubs.getValue()
                    viewModelIsLoadingClubsGetValue = viewModelIsLoadingClubs.getValue();
                } else {
                    viewModelIsLoadingClubsGetValue = null;
                }

                // safeUnbox turns a null Boolean into false, so the progress bar stays INVISIBLE
                // until a loading value is posted.
                boolean isLoadingClubs = ViewDataBinding.safeUnbox(viewModelIsLoadingClubsGetValue);
                if (isLoadingClubs) {
                        dirtyFlags |= 0x800000000L;
                }
                else {
                        dirtyFlags |= 0x400000000L;
                }

                // loading ? View.VISIBLE : View.INVISIBLE
                progressBarVisibility = isLoadingClubs ? View.VISIBLE : View.INVISIBLE;
            } else {
                viewModelIsLoadingClubsGetValue = null;
                viewModelIsLoadingClubs = null;
                // The placeholder 0 equals View.VISIBLE, but progressBar is only written under the
                // same 0x30002 mask that computes the real value.
                progressBarVisibility = 0;
            }
            if ((dirtyFlags & 0x30004L) != 0) {
                MediatorLiveData<Integer> viewModelRadio = null;
                if (viewModel != null) {
                    // read viewModel.radio
                    viewModelRadio = viewModel.getRadio();
                }
                updateLiveDataRegistration(2, viewModelRadio);

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.radio.getValue())
                viewModelRadioGetValue = ViewDataBinding.safeUnbox(viewModelRadio != null ? viewModelRadio.getValue() : null);
            } else {
                viewModelRadioGetValue = 0;
            }
            if ((dirtyFlags & 0x30008L) != 0) {
                if (viewModel != null) {
                    // read viewModel.query
                    viewModelQuery = viewModel.getQuery();
                } else {
                    viewModelQuery = null;
                }
                updateLiveDataRegistration(3, viewModelQuery);

                if (viewModelQuery != null) {
                    // read viewModel.query.getValue()
                    viewModelQueryGetValue = viewModelQuery.getValue();
                } else {
                    viewModelQueryGetValue = null;
                }
            } else {
                viewModelQueryGetValue = null;
                viewModelQuery = null;
            }
            if ((dirtyFlags & 0x30010L) != 0) {
                MediatorLiveData<LocationFilter> viewModelTypeLocFilter = null;
                if (viewModel != null) {
                    // read viewModel.typeLocFilter
                    viewModelTypeLocFilter = viewModel.getTypeLocFilter();
                }
                updateLiveDataRegistration(4, viewModelTypeLocFilter);

                LocationFilter viewModelTypeLocFilterGetValue = null;
                if (viewModelTypeLocFilter != null) {
                    // read viewModel.typeLocFilter.getValue()
                    viewModelTypeLocFilterGetValue = viewModelTypeLocFilter.getValue();
                }

                // With a null filter value all three checks are false and
                // typeLocFilterIsNotMyClubs is true, so every toggle is unchecked, mboundView12
                // and radiusSlider are shown and mboundView9 is GONE.
                typeLocFilterIsMyClubs = viewModelTypeLocFilterGetValue == LocationFilter.MY_CLUBS;
                typeLocFilterIsLocation = viewModelTypeLocFilterGetValue == LocationFilter.LOCATION;
                typeLocFilterIsNear = viewModelTypeLocFilterGetValue == LocationFilter.NEAR;
                boolean typeLocFilterIsNotMyClubs = viewModelTypeLocFilterGetValue != LocationFilter.MY_CLUBS;
                if (typeLocFilterIsLocation) {
                        dirtyFlags |= 0x80000000000L;
                }
                else {
                        dirtyFlags |= 0x40000000000L;
                }
                if (typeLocFilterIsNotMyClubs) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }

                locationFilterVisibility = typeLocFilterIsLocation ? View.VISIBLE : View.GONE;
                notMyClubsVisibility = typeLocFilterIsNotMyClubs ? View.VISIBLE : View.GONE;
            } else {
                notMyClubsVisibility = 0;
                typeLocFilterIsMyClubs = false;
                typeLocFilterIsLocation = false;
                locationFilterVisibility = 0;
                typeLocFilterIsNear = false;
            }
            if ((dirtyFlags & 0x30020L) != 0) {
                MediatorLiveData<Boolean> viewModelIsSearchingByLocation = null;
                if (viewModel != null) {
                    // read viewModel.isSearchingByLocation
                    viewModelIsSearchingByLocation = viewModel.isSearchingByLocation();
                }
                updateLiveDataRegistration(5, viewModelIsSearchingByLocation);

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSearchingByLocation.getValue())
                boolean isSearchingByLocation = ViewDataBinding.safeUnbox(viewModelIsSearchingByLocation != null
                        ? viewModelIsSearchingByLocation.getValue() : null);
                if (isSearchingByLocation) {
                        dirtyFlags |= 0x80000000L;
                    dirtyFlags |= 0x8000000000L;
                    dirtyFlags |= 0x20000000000L;
                    dirtyFlags |= 0x200000000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                    dirtyFlags |= 0x4000000000L;
                    dirtyFlags |= 0x10000000000L;
                    dirtyFlags |= 0x100000000000L;
                }

                // Searching by location hides mboundView17, shows mboundView4 and mboundView5, and
                // gives imgArrowLoc ic_arrow_up and imgArrow ic_arrow_donw; when not searching,
                // each of these is the other way round. A null value counts as not searching.
                notSearchingByLocationVisibility = isSearchingByLocation ? View.GONE : View.VISIBLE;
                imgArrowLocDrawable = AppCompatResources.getDrawable(imgArrowLoc.getContext(),
                        isSearchingByLocation ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_donw);
                searchingByLocationVisibility = isSearchingByLocation ? View.VISIBLE : View.GONE;
                imgArrowDrawable = AppCompatResources.getDrawable(imgArrow.getContext(),
                        isSearchingByLocation ? R.drawable.ic_arrow_donw : R.drawable.ic_arrow_up);
            } else {
                imgArrowDrawable = null;
                imgArrowLocDrawable = null;
                searchingByLocationVisibility = 0;
                notSearchingByLocationVisibility = 0;
            }
            // 0x3004a adds the query (0x8) and loading (0x2) bits to the clubs bit, because the
            // no-results text depends on all three, so a change to any one re-reads the club list.
            if ((dirtyFlags & 0x3004aL) != 0) {
                MediatorLiveData<List<Club>> viewModelClubsPM = null;
                if (viewModel != null) {
                    // read viewModel.clubsPM
                    viewModelClubsPM = viewModel.getClubsPM();
                }
                updateLiveDataRegistration(6, viewModelClubsPM);

                if (viewModelClubsPM != null) {
                    // read viewModel.clubsPM.getValue()
                    viewModelClubsPMGetValue = viewModelClubsPM.getValue();
                } else {
                    viewModelClubsPMGetValue = null;
                }

                // A null list counts as not empty here; the null case is handled by the noClubs
                // check further down.
                viewModelClubsPMIsEmpty = viewModelClubsPMGetValue != null ? viewModelClubsPMGetValue.isEmpty() : false;
                if (viewModelClubsPMIsEmpty) {
                        dirtyFlags |= 0x800000000000L;
                }
                else {
                        dirtyFlags |= 0x400000000000L;
                }
            } else {
                viewModelClubsPMGetValue = null;
                viewModelClubsPMIsEmpty = false;
            }
            if ((dirtyFlags & 0x30080L) != 0) {
                MediatorLiveData<Boolean> viewModelShowSearchClubName = null;
                if (viewModel != null) {
                    // read viewModel.showSearchClubName
                    viewModelShowSearchClubName = viewModel.getShowSearchClubName();
                }
                updateLiveDataRegistration(7, viewModelShowSearchClubName);

                boolean showSearchClubName = ViewDataBinding.safeUnbox(viewModelShowSearchClubName != null
                        ? viewModelShowSearchClubName.getValue() : null);
                if (showSearchClubName) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }

                // A null value unboxes to false, so the search field starts GONE.
                showSearchClubNameVisibility = showSearchClubName ? View.VISIBLE : View.GONE;
            } else {
                showSearchClubNameVisibility = 0;
            }
            if ((dirtyFlags & 0x30100L) != 0) {
                MediatorLiveData<Integer> viewModelRadioText = null;
                if (viewModel != null) {
                    // read viewModel.radioText
                    viewModelRadioText = viewModel.getRadioText();
                }
                updateLiveDataRegistration(8, viewModelRadioText);

                // read (String.valueOf(viewModel.radioText.getValue())) + (" km")
                radioTextWithUnit = String.valueOf(viewModelRadioText != null ? viewModelRadioText.getValue() : null) + " km";
            } else {
                radioTextWithUnit = null;
            }
        } else {
            // None of these defaults reaches a view, because every view write below has a guard
            // that none of the flags in this case can meet.
            viewModelClubsPMGetValue = null;
            imgArrowLocDrawable = null;
            imgArrowDrawable = null;
            viewModelQuery = null;
            radioTextWithUnit = null;
            viewModelQueryGetValue = null;
            viewModelIsLoadingClubsGetValue = null;
            viewModelIsLoadingClubs = null;
            viewModelAddressFilterGetValue = null;
            typeLocFilterIsNear = false;
            searchingByLocationVisibility = 0;
            typeLocFilterIsMyClubs = false;
            notMyClubsVisibility = 0;
            notSearchingByLocationVisibility = 0;
            locationFilterVisibility = 0;
            showSearchClubNameVisibility = 0;
            typeLocFilterIsLocation = false;
            viewModelRadioGetValue = 0;
            progressBarVisibility = 0;
            viewModelClubsPMIsEmpty = false;
        }

        // clubs list is null or empty
        boolean noClubs = (dirtyFlags & 0x400000000000L) != 0 && viewModelClubsPMGetValue == null;
        int rvClubsVisibility;
        if ((dirtyFlags & 0x3004aL) != 0) {
            if (viewModelClubsPMIsEmpty) {
                noClubs = true;
            }
            if (noClubs) {
                    dirtyFlags |= 0x8000000L;
            }
            else {
                    dirtyFlags |= 0x4000000L;
            }
            if ((dirtyFlags & 0x30040L) != 0) {
                if (noClubs) {
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x100000000L;
                }
            }
            if ((dirtyFlags & 0x30040L) != 0) {
                // The club list is GONE whenever it is null or empty, whatever the loading or
                // query state.
                rvClubsVisibility = noClubs ? View.GONE : View.VISIBLE;
            } else {
                rvClubsVisibility = 0;
            }
        } else {
            noClubs = false;
            rvClubsVisibility = 0;
        }

        boolean isLoadingClubsNotNull;
        // Bit 0x8000000 is set only when noClubs is true, so the loading LiveData is re-read only
        // when there are no clubs to show.
        if ((dirtyFlags & 0x8000000L) != 0) {
            MediatorLiveData<Boolean> isLoadingClubsData = viewModel != null ? viewModel.isLoadingClubs() : viewModelIsLoadingClubs;
            updateLiveDataRegistration(1, isLoadingClubsData);
            if (isLoadingClubsData != null) {
                viewModelIsLoadingClubsGetValue = isLoadingClubsData.getValue();
            }
            isLoadingClubsNotNull = viewModelIsLoadingClubsGetValue != null;
            if (isLoadingClubsNotNull) {
                    dirtyFlags |= 0x200000L;
            }
            else {
                    dirtyFlags |= 0x100000L;
            }
        } else {
            isLoadingClubsNotNull = false;
        }

        // no clubs and not loading
        boolean noClubsAndNotLoading;
        // Bit 0x200000 means the loading value was non-null; loading false then makes this true,
        // loading true makes it false.
        if ((dirtyFlags & 0x200000L) != 0) {
            boolean isLoadingClubs = ViewDataBinding.safeUnbox(viewModelIsLoadingClubsGetValue);
            if ((dirtyFlags & 0x30002L) != 0) {
                if (isLoadingClubs) {
                        dirtyFlags |= 0x800000000L;
                }
                else {
                        dirtyFlags |= 0x400000000L;
                }
            }
            noClubsAndNotLoading = !isLoadingClubs;
        } else {
            noClubsAndNotLoading = false;
        }
        // A null loading value, or a pass where no clubs were missing, never counts as finished
        // loading.
        if ((dirtyFlags & 0x8000000L) == 0 || !isLoadingClubsNotNull) {
            noClubsAndNotLoading = false;
        }
        if ((dirtyFlags & 0x3004aL) != 0) {
            if (!noClubs) {
                noClubsAndNotLoading = false;
            }
            if (noClubsAndNotLoading) {
                    dirtyFlags |= 0x2000000000L;
            }
            else {
                    dirtyFlags |= 0x1000000000L;
            }
        } else {
            noClubsAndNotLoading = false;
        }

        boolean queryNotNull;
        // The query is re-read only when there are no clubs and loading has finished, so typing
        // alone does not show the message during a load.
        if ((dirtyFlags & 0x2000000000L) != 0) {
            MediatorLiveData<String> queryData = viewModel != null ? viewModel.getQuery() : viewModelQuery;
            updateLiveDataRegistration(3, queryData);
            if (queryData != null) {
                viewModelQueryGetValue = queryData.getValue();
            }
            queryNotNull = viewModelQueryGetValue != null;
            if (queryNotNull) {
                    dirtyFlags |= 0x20000000L;
            }
            else {
                    dirtyFlags |= 0x10000000L;
            }
        } else {
            queryNotNull = false;
        }

        // a non-empty query found no clubs
        boolean showNoResults;
        if ((dirtyFlags & 0x20000000L) != 0) {
            // True for a non-empty query. Example: with no clubs and loading false, "abc" shows
            // the text while "" hides it, and loading true hides it whatever the query.
            showNoResults = !(viewModelQueryGetValue != null ? viewModelQueryGetValue.isEmpty() : false);
        } else {
            showNoResults = false;
        }
        // A null query never shows the no-results text.
        if ((dirtyFlags & 0x2000000000L) == 0 || !queryNotNull) {
            showNoResults = false;
        }
        int noResultsVisibility;
        if ((dirtyFlags & 0x3004aL) != 0) {
            if (!noClubsAndNotLoading) {
                showNoResults = false;
            }
            if (showNoResults) {
                    dirtyFlags |= 0x80000L;
            }
            else {
                    dirtyFlags |= 0x40000L;
            }
            noResultsVisibility = showNoResults ? View.VISIBLE : View.GONE;
        } else {
            noResultsVisibility = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x30020L) != 0) {
            // Applies the arrow icons and panel visibilities worked out from isSearchingByLocation
            // above.
            ImageViewBindingAdapter.setImageDrawable(this.imgArrow, imgArrowDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.imgArrowLoc, imgArrowLocDrawable);
            this.mboundView17.setVisibility(notSearchingByLocationVisibility);
            this.mboundView4.setVisibility(searchingByLocationVisibility);
            this.mboundView5.setVisibility(searchingByLocationVisibility);
        }
        // 0x28000 is the goToAddressClick bit plus the full-rebind bit; the same pairing pattern
        // guards each listener write below.
        if ((dirtyFlags & 0x28000L) != 0) {
            this.mboundView11.setOnClickListener(goToAddressClick);
        }
        if ((dirtyFlags & 0x30010L) != 0) {
            this.mboundView12.setVisibility(notMyClubsVisibility);
            // CompoundButtonBindingAdapter.setChecked changes a toggle only when its state
            // differs, so rebinding does not fire its change listeners needlessly.
            CompoundButtonBindingAdapter.setChecked(this.mboundView6, typeLocFilterIsNear);
            CompoundButtonBindingAdapter.setChecked(this.mboundView7, typeLocFilterIsMyClubs);
            CompoundButtonBindingAdapter.setChecked(this.mboundView8, typeLocFilterIsLocation);
            this.mboundView9.setVisibility(locationFilterVisibility);
            this.radiusSlider.setVisibility(notMyClubsVisibility);
        }
        if ((dirtyFlags & 0x20800L) != 0) {
            this.mboundView15.setOnClickListener(showClubPanelClick);
        }
        if ((dirtyFlags & 0x30008L) != 0) {
            // TextViewBindingAdapter.setText skips text equal to what is shown, so the value
            // echoed back from the inverse listener leaves the cursor and the watcher alone.
            TextViewBindingAdapter.setText(this.mboundView18, viewModelQueryGetValue);
        }
        if ((dirtyFlags & 0x30080L) != 0) {
            this.mboundView18.setVisibility(showSearchClubNameVisibility);
        }
        // Runs only on full rebinds, which only invalidateAll triggers, so the text watchers and
        // mCallback1 are attached once instead of on every change.
        if ((dirtyFlags & 0x20000L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.mboundView18, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView18androidTextAttrChanged);
            BindingAdaptersKt.setOnValueChangeListener(this.radiusSlider, mCallback1);
            TextViewBindingAdapter.setTextWatcher(this.txtAddress, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, txtAddressandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x24000L) != 0) {
            this.mboundView2.setOnClickListener(showLocationPanelClick);
        }
        if ((dirtyFlags & 0x3004aL) != 0) {
            this.mboundView20.setVisibility(noResultsVisibility);
        }
        if ((dirtyFlags & 0x21000L) != 0) {
            this.mboundView6.setOnClickListener(nearClick);
        }
        if ((dirtyFlags & 0x20200L) != 0) {
            this.mboundView7.setOnClickListener(myClubsClick);
        }
        if ((dirtyFlags & 0x20400L) != 0) {
            this.mboundView8.setOnClickListener(locationClick);
        }
        if ((dirtyFlags & 0x30002L) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0x22000L) != 0) {
            // Reapplied when the touch listener is replaced (0x2000) or on a full rebind.
            BindingAdaptersKt.setOnValueChangeListener(this.radiusSlider, onSliderTouchListener);
        }
        if ((dirtyFlags & 0x30004L) != 0) {
            // The int radio value widens to the slider's float position.
            this.radiusSlider.setValue(viewModelRadioGetValue);
        }
        if ((dirtyFlags & 0x30040L) != 0) {
            this.rvClubs.setVisibility(rvClubsVisibility);
        }
        if ((dirtyFlags & 0x30100L) != 0) {
            TextViewBindingAdapter.setText(this.tvRange, radioTextWithUnit);
        }
        if ((dirtyFlags & 0x30001L) != 0) {
            TextViewBindingAdapter.setText(this.txtAddress, viewModelAddressFilterGetValue);
        }
    }
    // Listener Stub Implementations
    // callbacks
    @Override
    public final void _internalCallbackOnValueSliderChanged(int sourceId , float progress) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        BookingViewModel viewModel = mViewModel;

        // sourceId is not checked because mCallback1, id 1, is the only callback; slider changes
        // made while no view model is set are dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onValueSliderChanged(progress);
        }
    }
}
