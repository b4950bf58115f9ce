/*
 * Holds the category string for the evaluation result layout and offers static factories that
 * either inflate that layout or attach to a view already built from it. Each inflate or bind
 * overload without a component passes DataBindingUtil's default component on to its deprecated
 * counterpart, which does the work through ViewDataBinding. A subclass supplies setCategory, and
 * getCategory only reads back what was last stored.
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
 * Base binding for fragment_evaluation_result.xml: its views with ids and its variables; the setters are in the
 * concrete binding.
 */
public abstract class FragmentEvaluationResultBinding extends ViewDataBinding {
    /**
     * Stays null until setCategory runs; getCategory returns whatever was stored last, null
     * included.
     */
    @Bindable
    protected java.lang.String mCategory;

    /**
     * The local field count is passed unchanged to ViewDataBinding; this layout declares no views
     * with ids, so there is nothing else to store.
     */
    protected FragmentEvaluationResultBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setCategory(@Nullable java.lang.String category);

    @Nullable
    public java.lang.String getCategory() {
        return mCategory;
    }

    @NonNull
    public static FragmentEvaluationResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEvaluationResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, LayoutInflater uses root only for layout parameters, and the
        // returned binding's view is not added to it.
        return ViewDataBinding.<FragmentEvaluationResultBinding>inflateInternal(inflater, com.zalletor.zalletor.R.layout.fragment_evaluation_result, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentEvaluationResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEvaluationResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false gives a view with no parent and no layout parameters taken from
        // one; the caller must add it somewhere.
        return ViewDataBinding.<FragmentEvaluationResultBinding>inflateInternal(inflater, com.zalletor.zalletor.R.layout.fragment_evaluation_result, null, false, component);
    }

    public static FragmentEvaluationResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEvaluationResultBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from fragment_evaluation_result, because that
        // layout id is what ViewDataBinding.bind uses to choose the binding.
        return (FragmentEvaluationResultBinding)bind(component, view, com.zalletor.zalletor.R.layout.fragment_evaluation_result);
    }
}
