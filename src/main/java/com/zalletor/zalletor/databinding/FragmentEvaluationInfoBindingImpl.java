/*
 * Binds the evaluation info layout: it maps the inflated views into fields and shows the title of
 * the QuestionTest model in a TextView, while listQuestions goes to the base class field.
 * setQuestionTestModel stores the model, sets bit 0x1 and requests a rebind, and invalidateAll
 * sets 0x2. executeBindings takes and clears the bits under the lock and rewrites the title when
 * either bit is set.
 */
package com.zalletor.zalletor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalletor.zalletor.R;

/**
 * One evaluation page: the question test title and its answers list.
 */
public class FragmentEvaluationInfoBindingImpl extends FragmentEvaluationInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only listQuestions has an id, mapped to slot 2. The root and the title TextView fill
        // slots 0 and 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.listQuestions, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * All bits set, so hasPendingBindings reports true until the first executeBindings pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentEvaluationInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the number of binding slots: root, title and list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentEvaluationInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Requests a first pass so the title is written, and shown empty if no model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only id 92 is handled; any other id returns false and changes nothing.
        if (92 == variableId) {
            setQuestionTestModel((com.zalletor.zalletor.v2.data.model.QuestionTest) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setQuestionTestModel(@Nullable com.zalletor.zalletor.v2.data.model.QuestionTest QuestionTestModel) {
        this.mQuestionTestModel = QuestionTestModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies with id 92, the one setVariable accepts for this model.
        notifyPropertyChanged(92);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing while holding the lock lets a later setter set its bit again, so its change
            // is not dropped.
            mDirtyFlags = 0;
        }
        com.zalletor.zalletor.v2.data.model.QuestionTest questionTestModel = mQuestionTestModel;
        if ((dirtyFlags & 0x3L) != 0) {
            // Starts as null, so a null model leaves the TextView empty rather than failing on
            // getTitle.
            java.lang.String questionTestModelTitle = null;
            if (questionTestModel != null) {
                // read questionTestModel.title
                questionTestModelTitle = questionTestModel.getTitle();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, questionTestModelTitle);
        }
    }
}
