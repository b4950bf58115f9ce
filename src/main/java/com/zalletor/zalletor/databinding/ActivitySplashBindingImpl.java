/*
 * Drives the splash views from three variables and two LiveData values, using one flag word. The
 * bits are 0x1 retryAction, 0x2 isLoading, 0x4 isDarkMode, 0x8 retryClick, 0x10 viewModel and 0x20
 * full refresh. A new view model or a LiveData change makes the next pass re-read that LiveData
 * and re-register it through updateLiveDataRegistration. Changes to the view model's values
 * therefore reach the button and progress bar without any setter call.
 */
package com.zalletor.zalletor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalletor.zalletor.R;

/**
 * Binds the splash screen: the retry button (shown while viewModel.retryAction is true) with retryClick, the progress bar with viewModel.isLoading, and the dark background when isDarkMode.
 */
public class ActivitySplashBindingImpl extends ActivitySplashBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgLogo, 1);
        // Only the logo and version label have ids. Slots 2 and 3, the retry button and the
        // progress bar, have none and are kept in private fields.
        sViewsWithIds.put(R.id.lblVersion, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView2;
    @NonNull
    private final android.widget.ProgressBar mboundView3;
    /**
     * Replaced by 0x20 in the constructor's invalidateAll before any pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySplashBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root, logo, retry button, progress bar and version label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields: slot 0 watches retryAction and slot 1 watches isLoading, the same ids
        // used in onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Each id routes the untyped value to the setter in its branch; a wrong type throws
        // ClassCastException, and an unknown id returns false.
        if (51 == variableId) {
            setIsDarkMode((java.lang.Boolean) variable);
        }
        else if (94 == variableId) {
            setRetryClick((android.view.View.OnClickListener) variable);
        }
        else if (155 == variableId) {
            setViewModel((com.zalletor.zalletor.v2.ui.login.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsDarkMode(@Nullable java.lang.Boolean IsDarkMode) {
        this.mIsDarkMode = IsDarkMode;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setRetryClick(@Nullable android.view.View.OnClickListener RetryClick) {
        this.mRetryClick = RetryClick;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.zalletor.zalletor.v2.ui.login.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The 0x10 bit is in both LiveData masks, 0x31 and 0x32, so a new view model makes the
            // next pass fetch both LiveData objects from it.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; other slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRetryAction((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRetryAction(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelRetryAction, int fieldId) {
        // Only a whole-value change (BR._all) sets the bit and returns true; any other fieldId
        // leaves the flags unchanged.
        if (fieldId == com.zalletor.zalletor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        if (fieldId == com.zalletor.zalletor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isDarkMode = mIsDarkMode;
        android.view.View.OnClickListener retryClick = mRetryClick;
        com.zalletor.zalletor.v2.ui.login.LoginViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelRetryAction = null;
        java.lang.Boolean viewModelRetryActionValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsLoading = null;
        java.lang.Boolean viewModelIsLoadingValue = null;

        // 0x31 covers a retryAction change 0x1, a new viewModel 0x10 and full refresh 0x20.
        if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getRetryAction
                    viewModelRetryAction = viewModel.getRetryAction();
                }
                // Called with null as well when there is no view model, so slot 0 follows whatever
                // this pass read.
                updateLiveDataRegistration(0, viewModelRetryAction);

                if (viewModelRetryAction != null) {
                    // getValue may be null before the LiveData is first set; safeUnbox later turns
                    // that into false.
                    viewModelRetryActionValue = viewModelRetryAction.getValue();
                }
        }

        // 0x32 covers an isLoading change 0x2, a new viewModel 0x10 and full refresh 0x20.
        if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading();
                }
                updateLiveDataRegistration(1, viewModelIsLoading);

                if (viewModelIsLoading != null) {
                    viewModelIsLoadingValue = viewModelIsLoading.getValue();
                }
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // For example, isDarkMode true picks R.color.black, and false or null picks
            // R.color.white, resolved against the root view.
            this.mboundView0.setBackgroundColor(getColorFromResource(this.mboundView0, androidx.databinding.ViewDataBinding.safeUnbox(isDarkMode) ? com.zalletor.zalletor.R.color.black : com.zalletor.zalletor.R.color.white));
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.mboundView2.setOnClickListener(retryClick);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Uses the value read above under the same 0x31 mask, so the button is never updated
            // from a read that was skipped.
            this.mboundView2.setVisibility(((androidx.databinding.ViewDataBinding.safeUnbox(viewModelRetryActionValue)) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // A null or false isLoading hides the progress bar; true shows it.
            this.mboundView3.setVisibility(((androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoadingValue)) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
        }
    }
}
