/*
 * Declares the typed binding for the evaluation info layout: one view with an id, the
 * listQuestions RecyclerView, and one QuestionTest variable. The subclass implements
 * setQuestionTestModel, and the getter here returns the stored model. inflate creates the views
 * from fragment_evaluation_info, and bind attaches to views already inflated from it.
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
 * Base binding for fragment_evaluation_info.xml: its views with ids and its variables; the setters are in the
 * concrete binding.
 */
public abstract class FragmentEvaluationInfoBinding extends ViewDataBinding {
    /**
     * Final and set once in the constructor from the inflated layout.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listQuestions;
    /**
     * Null until setQuestionTestModel runs.
     */
    @Bindable
    protected com.zalletor.zalletor.v2.data.model.QuestionTest mQuestionTestModel;

    /**
     * Stores the RecyclerView found in the inflated layout. _localFieldCount goes to
     * ViewDataBinding unchanged.
     */
    protected FragmentEvaluationInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView listQuestions
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listQuestions = listQuestions;
    }

    public abstract void setQuestionTestModel(@Nullable com.zalletor.zalletor.v2.data.model.QuestionTest questionTestModel);

    @Nullable
    public com.zalletor.zalletor.v2.data.model.QuestionTest getQuestionTestModel() {
        return mQuestionTestModel;
    }

    @NonNull
    public static FragmentEvaluationInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEvaluationInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Adds the inflated views to root only when attachToRoot is true.
        return ViewDataBinding.<FragmentEvaluationInfoBinding>inflateInternal(inflater, com.zalletor.zalletor.R.layout.fragment_evaluation_info, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentEvaluationInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEvaluationInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the layout params declared on the root in XML are not applied.
        return ViewDataBinding.<FragmentEvaluationInfoBinding>inflateInternal(inflater, com.zalletor.zalletor.R.layout.fragment_evaluation_info, null, false, component);
    }

    public static FragmentEvaluationInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEvaluationInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view tree from fragment_evaluation_info instead of inflating a new
        // one.
        return (FragmentEvaluationInfoBinding)bind(component, view, com.zalletor.zalletor.R.layout.fragment_evaluation_info);
    }
}
