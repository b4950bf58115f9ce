/*
 * Binds a bottom dialog with three option buttons to a BookingSocialViewModel and three click
 * listeners. The typeMatch LiveData picks the background colours of the first two buttons, and
 * each listener setter attaches its listener to one button. Setters and the LiveData observer set
 * bits in mDirtyFlags, and executeBindings later clears them and applies only the parts whose
 * masks match.
 */
package com.zalletor.zalletor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalletor.zalletor.R;

public class FragmentBottomBookingSocialDialogBindingImpl extends FragmentBottomBookingSocialDialogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These seven views are found by id and passed to the super constructor. Slots 1 to 3 hold
        // the option buttons that this class binds itself.
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.rvGroups, 5);
        sViewsWithIds.put(R.id.pnlOptions, 6);
        sViewsWithIds.put(R.id.tvSubTitle, 7);
        sViewsWithIds.put(R.id.pnlOptions2, 8);
        sViewsWithIds.put(R.id.pnlOptions3, 9);
        sViewsWithIds.put(R.id.btnSearch, 10);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.google.android.material.button.MaterialButton optionOne;
    @NonNull
    private final com.google.android.material.button.MaterialButton optionTwo;
    @NonNull
    private final com.google.android.material.button.MaterialButton optionThree;

    public FragmentBottomBookingSocialDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 11-element array, slots 0 to 10, that the private constructor reads
        // by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentBottomBookingSocialDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single LiveData observer slot, matching the one case in onFieldChange.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The option buttons are kept in this class because only executeBindings touches them.
        // Their tags are cleared once the buttons are found.
        this.optionOne = (com.google.android.material.button.MaterialButton) bindings[1];
        this.optionOne.setTag(null);
        this.optionTwo = (com.google.android.material.button.MaterialButton) bindings[2];
        this.optionTwo.setTag(null);
        this.optionThree = (com.google.android.material.button.MaterialButton) bindings[3];
        this.optionThree.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is contained in every mask of executeBindings (0x29, 0x30, 0x24, 0x22), so
                // it alone re-applies colours and all three click listeners.
                mDirtyFlags = 0x20L;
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
        // Routes ids 27, 99, 155 and 104 to their setters. An unknown id returns false and leaves
        // state unchanged.
        if (27 == variableId) {
            setCreateOpenMatchListener((android.view.View.OnClickListener) variable);
        }
        else if (99 == variableId) {
            setSelectChallengeListener((android.view.View.OnClickListener) variable);
        }
        else if (155 == variableId) {
            setViewModel((com.zalletor.zalletor.v2.ui.booking.BookingSocialViewModel) variable);
        }
        else if (104 == variableId) {
            setSelectMatchListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCreateOpenMatchListener(@Nullable android.view.View.OnClickListener CreateOpenMatchListener) {
        this.mCreateOpenMatchListener = CreateOpenMatchListener;
        synchronized(this) {
            // Flag 0x2 meets only the 0x22 mask, so this listener reaches optionThree alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setSelectChallengeListener(@Nullable android.view.View.OnClickListener SelectChallengeListener) {
        this.mSelectChallengeListener = SelectChallengeListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.zalletor.zalletor.v2.ui.booking.BookingSocialViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x8 is part of mask 0x29, so a new view model re-reads typeMatch and moves the
            // observer onto it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }
    @Override
    public void setSelectMatchListener(@Nullable android.view.View.OnClickListener SelectMatchListener) {
        this.mSelectMatchListener = SelectMatchListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The only observed LiveData is typeMatch in slot 0, which sets flag 0x1 when fieldId is
        // 0. Any other slot or field id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTypeMatch((androidx.lifecycle.MediatorLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTypeMatch(androidx.lifecycle.MediatorLiveData<java.lang.Integer> ViewModelTypeMatch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so changes that arrive during this pass are
        // handled by the next rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener createOpenMatchListener = mCreateOpenMatchListener;
        androidx.lifecycle.MediatorLiveData<java.lang.Integer> typeMatch = null;
        android.view.View.OnClickListener selectChallengeListener = mSelectChallengeListener;
        boolean viewModelTypeMatchInt1 = false;
        com.zalletor.zalletor.v2.ui.booking.BookingSocialViewModel viewModel = mViewModel;
        android.view.View.OnClickListener selectMatchListener = mSelectMatchListener;
        int viewModelTypeMatchInt = 0;
        java.lang.Integer viewModelTypeMatch = null;
        int colorMatch = 0;
        int colorChallenge = 0;

        // 0x29 combines the typeMatch bit 0x1, the view-model bit 0x8 and the invalidate bit 0x20.
        if ((dirtyFlags & 0x29L) != 0) {


                if (viewModel != null) {
                    // read viewModel.typeMatch
                    typeMatch = viewModel.getTypeMatch();
                }
                // Moves observer slot 0 onto the current typeMatch, or drops it when the view
                // model or LiveData is null.
                updateLiveDataRegistration(0, typeMatch);


                if (typeMatch != null) {
                    // read viewModel.typeMatch.getValue()
                    viewModelTypeMatch = typeMatch.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.typeMatch.getValue())
                viewModelTypeMatchInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTypeMatch);


                // read (androidx.databinding.ViewDataBinding.safeUnbox(viewModel.typeMatch.getValue())) == (2)
                viewModelTypeMatchInt1 = (viewModelTypeMatchInt) == (2);
            if((dirtyFlags & 0x29L) != 0) {
                if(viewModelTypeMatchInt1) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }


                // read (androidx.databinding.ViewDataBinding.safeUnbox(viewModel.typeMatch.getValue())) == (2) ? @color/blue : @color/gray_light2
                colorMatch = ((viewModelTypeMatchInt1) ? (R.color.blue) : (R.color.gray_light2));
                // read (androidx.databinding.ViewDataBinding.safeUnbox(viewModel.typeMatch.getValue())) == (2) ? @color/gray_light2 : @color/blue
                colorChallenge = ((viewModelTypeMatchInt1) ? (R.color.gray_light2) : (R.color.blue));
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // optionOne takes colorChallenge and optionTwo takes colorMatch, so typeMatch 2 paints
            // optionOne gray_light2 and optionTwo blue. optionThree gets no colour here.
            com.zalletor.zalletor.adapter.BindingAdaptersKt.bindingBackgroundColor(this.optionOne, colorChallenge);
            com.zalletor.zalletor.adapter.BindingAdaptersKt.bindingBackgroundColor(this.optionTwo, colorMatch);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Mask 0x30 reacts to setSelectMatchListener (0x10) or invalidateAll (0x20), and a
            // null listener leaves optionOne with no click handler.
            this.optionOne.setOnClickListener(selectMatchListener);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // Mask 0x24 reacts to setSelectChallengeListener (0x4) or invalidateAll, and the
            // listener is attached to optionTwo.
            this.optionTwo.setOnClickListener(selectChallengeListener);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            // Mask 0x22 reacts to setCreateOpenMatchListener (0x2) or invalidateAll.
            this.optionThree.setOnClickListener(createOpenMatchListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.typeMatch
        flag 1 (0x2L): createOpenMatchListener
        flag 2 (0x4L): selectChallengeListener
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): selectMatchListener
        flag 5 (0x20L): null
        flag 6 (0x40L): !(androidx.databinding.ViewDataBinding.safeUnbox(viewModel.typeMatch.getValue())) == (2)
        flag 7 (0x80L): (androidx.databinding.ViewDataBinding.safeUnbox(viewModel.typeMatch.getValue())) == (2)
        flag 8 (0x100L): !(androidx.databinding.ViewDataBinding.safeUnbox(viewModel.typeMatch.getValue())) == (2)
        flag 9 (0x200L): (androidx.databinding.ViewDataBinding.safeUnbox(viewModel.typeMatch.getValue())) == (2)
    flag mapping end*/
}
