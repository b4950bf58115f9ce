/*
 * Keeps five evaluation variables in step with four buttons through one dirty-flag word. Each
 * setter stores its value, sets its own bit and asks for a rebind. executeBindings later copies
 * and clears the word, then updates only the views whose bits are set. Bit 0x20 means full refresh
 * and is part of every mask, so invalidateAll, which the constructor calls, pushes all five values
 * at once. The word is read and changed only under the instance lock.
 */
package com.zalletor.zalletor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalletor.zalletor.R;

/**
 * Binds the evaluation pager screen: previous, next, skip and finish buttons with their listeners; finish shows when isFinished, next otherwise.
 */
public class ActivityEvaluationBindingImpl extends ActivityEvaluationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the pager has an id; its slot 1 in the bindings array becomes the base class's
        // pager field. Slots 0 and 2 to 5 hold the root and the four buttons, which have no ids.
        sViewsWithIds.put(R.id.pager, 1);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView2;
    @NonNull
    private final android.widget.Button mboundView3;
    @NonNull
    private final android.widget.Button mboundView4;
    @NonNull
    private final android.widget.Button mboundView5;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x20 before
     * any binding pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityEvaluationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array: the root, the pager and four buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityEvaluationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.Button) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, which drops pending single bits; 0x20 already
                // selects every update, so nothing is lost.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll until the next executeBindings clears the
            // word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id routes the untyped value to the setter in its own branch; a value of the wrong
        // type throws ClassCastException. An unknown id changes nothing and returns false.
        if (43 == variableId) {
            setFinishListener((android.view.View.OnClickListener) variable);
        }
        else if (52 == variableId) {
            setIsFinished((java.lang.Boolean) variable);
        }
        else if (72 == variableId) {
            setNextListener((android.view.View.OnClickListener) variable);
        }
        else if (86 == variableId) {
            setPreviousListener((android.view.View.OnClickListener) variable);
        }
        else if (123 == variableId) {
            setSkipListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFinishListener(@Nullable android.view.View.OnClickListener FinishListener) {
        this.mFinishListener = FinishListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id as the matching setVariable branch, so property observers hear of the
        // change before the rebind runs.
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setIsFinished(@Nullable java.lang.Boolean IsFinished) {
        this.mIsFinished = IsFinished;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    @Override
    public void setNextListener(@Nullable android.view.View.OnClickListener NextListener) {
        this.mNextListener = NextListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public void setPreviousListener(@Nullable android.view.View.OnClickListener PreviousListener) {
        this.mPreviousListener = PreviousListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }
    @Override
    public void setSkipListener(@Nullable android.view.View.OnClickListener SkipListener) {
        this.mSkipListener = SkipListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(123);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields there is nothing observed, so no change can dirty the binding from
        // here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing in one locked step means a setter that runs after this point
            // sets its bit again and causes another pass, so its change is not lost.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener finishListener = mFinishListener;
        java.lang.Boolean isFinished = mIsFinished;
        android.view.View.OnClickListener nextListener = mNextListener;
        android.view.View.OnClickListener previousListener = mPreviousListener;
        android.view.View.OnClickListener skipListener = mSkipListener;
        // 0x28 is the previous bit 0x8 plus full refresh 0x20; after only setPreviousListener the
        // word is 0x8 and only this block runs.
        if ((dirtyFlags & 0x28L) != 0) {
            this.mboundView2.setOnClickListener(previousListener);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.mboundView3.setOnClickListener(nextListener);
        }
        // Next (mboundView3) and finish (mboundView4) always show opposite each other. A null
        // isFinished unboxes to false, so next is visible and finish is gone.
        if ((dirtyFlags & 0x22L) != 0) {
            this.mboundView3.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(isFinished) ? android.view.View.GONE : android.view.View.VISIBLE);
            this.mboundView4.setVisibility(((androidx.databinding.ViewDataBinding.safeUnbox(isFinished)) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
        }
        // 0x21 is the finish bit 0x1 plus 0x20; the listener is set whether or not the finish
        // button is visible.
        if ((dirtyFlags & 0x21L) != 0) {
            this.mboundView4.setOnClickListener(finishListener);
        }
        // 0x30 is the skip bit 0x10 plus 0x20.
        if ((dirtyFlags & 0x30L) != 0) {
            this.mboundView5.setOnClickListener(skipListener);
        }
    }
}
