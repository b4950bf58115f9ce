/*
 * Gives typed access to the item_question_evaluator layout: one TextView with an id, tvText, and
 * two bindable variables, a click listener and a v2 Question model. Static factories inflate or
 * bind R.layout.item_question_evaluator via ViewDataBinding. The getters hand back the protected
 * fields that the subclass setters fill.
 */
package com.zalletor.zalletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for item_question_evaluator.xml: its views with ids and its variables; the setters are in the
 * concrete binding.
 */
public abstract class ItemQuestionEvaluatorBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvText;
    /**
     * The listener and the question are set separately, so an item can carry a question with no
     * listener; getClickListener then returns null.
     */
    @Bindable
    protected android.view.View.OnClickListener mClickListener;
    @Bindable
    protected com.zalletor.zalletor.v2.data.model.Question mQuestion;

    /**
     * tvText is the only view with an id and the only view argument.
     */
    protected ItemQuestionEvaluatorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvText = tvText;
    }

    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    public abstract void setQuestion(@Nullable com.zalletor.zalletor.v2.data.model.Question question);

    @Nullable
    public com.zalletor.zalletor.v2.data.model.Question getQuestion() {
        return mQuestion;
    }

    @NonNull
    public static ItemQuestionEvaluatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemQuestionEvaluatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout and creates the binding together. When attachToRoot is false, the
        // caller must add getRoot() to a parent.
        return ViewDataBinding.<ItemQuestionEvaluatorBinding>inflateInternal(inflater, com.zalletor.zalletor.R.layout.item_question_evaluator, root, attachToRoot, component);
    }

    @NonNull
    public static ItemQuestionEvaluatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemQuestionEvaluatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemQuestionEvaluatorBinding>inflateInternal(inflater, com.zalletor.zalletor.R.layout.item_question_evaluator, null, false, component);
    }

    public static ItemQuestionEvaluatorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemQuestionEvaluatorBinding bind(@NonNull View view, @Nullable Object component) {
        // The view's layout must be item_question_evaluator for the cast to this class to hold.
        return (ItemQuestionEvaluatorBinding)bind(component, view, com.zalletor.zalletor.R.layout.item_question_evaluator);
    }
}
