/*
 * Binds a Question and a click listener to a row made of a LinearLayout, a CheckBox and the text
 * view tvText. Each setter stores its value, sets its own bit in mDirtyFlags and requests a
 * rebind. executeBindings takes and clears the flags and updates only the views whose inputs
 * changed: the listener goes on the row, the question's selected state on the checkbox and its
 * text on tvText. invalidateAll at the end of construction forces the first pass to write all
 * three.
 */
package com.zalletor.zalletor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ItemQuestionEvaluatorBindingImpl extends ItemQuestionEvaluatorBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.CheckBox mboundView1;

    public ItemQuestionEvaluatorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemQuestionEvaluatorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The TextView at index 2 is handed to the parent, which holds it as tvText; the views at
        // indices 0 and 1 are kept in this class.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.CheckBox) bindings[1];
        this.mboundView1.setTag(null);
        this.tvText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit; it is part of both masks used in executeBindings,
                // 0x5 and 0x6, so every view is written.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 18 and 91 match the ones the setters pass to notifyPropertyChanged; an unknown id
        // returns false and changes nothing.
        if (18 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (91 == variableId) {
            setQuestion((com.zalletor.zalletor.v2.data.model.Question) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setQuestion(com.zalletor.zalletor.v2.data.model.Question Question) {
        this.mQuestion = Question;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a setter running during this pass leave its bit for the
            // next one.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String questionText = null;
        boolean questionSelected = false;
        com.zalletor.zalletor.v2.data.model.Question question = mQuestion;

        if ((dirtyFlags & 0x6L) != 0) {



                // With no question, text stays null and selected stays false, so the checkbox is
                // shown unchecked.
                if (question != null) {
                    // read question.text
                    questionText = question.getText();
                    // read question.selected
                    questionSelected = question.getSelected();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView0.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Binding runs from model to view only: nothing here writes the checkbox state back
            // into the Question.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView1, questionSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvText, questionText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): question
        flag 2 (0x4L): null
    flag mapping end*/
}
