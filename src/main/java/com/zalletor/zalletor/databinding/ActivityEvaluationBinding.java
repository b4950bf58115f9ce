/*
 * Typed handle for the evaluation layout: it holds the pager view and five bindable values a
 * screen sets. Its static inflate and bind methods all end in ViewDataBinding with
 * R.layout.activity_evaluation. Getters only read the protected fields. Writes go through the
 * abstract setters, so the concrete binding can mark the matching buttons for rebinding.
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
 * Base binding for activity_evaluation.xml: its views with ids and its variables; the setters are in the
 * concrete binding.
 */
public abstract class ActivityEvaluationBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor from the view with id pager and final afterwards.
     */
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 pager;
    /**
     * Readable through getFinishListener, but changed only through setFinishListener. A direct
     * write to the field sets no dirty bit, so the button would keep its old listener.
     */
    @Bindable
    protected android.view.View.OnClickListener mFinishListener;
    /**
     * A boxed Boolean, so it may be null; the concrete binding unboxes it with safeUnbox, which
     * makes null act as false.
     */
    @Bindable
    protected java.lang.Boolean mIsFinished;
    @Bindable
    protected android.view.View.OnClickListener mNextListener;
    @Bindable
    protected android.view.View.OnClickListener mPreviousListener;
    @Bindable
    protected android.view.View.OnClickListener mSkipListener;

    /**
     * _localFieldCount is how many observable objects the subclass watches; the evaluation
     * subclass passes 0.
     */
    protected ActivityEvaluationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.viewpager2.widget.ViewPager2 pager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pager = pager;
    }

    public abstract void setFinishListener(@Nullable android.view.View.OnClickListener finishListener);

    @Nullable
    public android.view.View.OnClickListener getFinishListener() {
        return mFinishListener;
    }

    public abstract void setIsFinished(@Nullable java.lang.Boolean isFinished);

    @Nullable
    public java.lang.Boolean getIsFinished() {
        return mIsFinished;
    }

    public abstract void setNextListener(@Nullable android.view.View.OnClickListener nextListener);

    @Nullable
    public android.view.View.OnClickListener getNextListener() {
        return mNextListener;
    }

    public abstract void setPreviousListener(@Nullable android.view.View.OnClickListener previousListener);

    @Nullable
    public android.view.View.OnClickListener getPreviousListener() {
        return mPreviousListener;
    }

    public abstract void setSkipListener(@Nullable android.view.View.OnClickListener skipListener);

    @Nullable
    public android.view.View.OnClickListener getSkipListener() {
        return mSkipListener;
    }

    @NonNull
    public static ActivityEvaluationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, using the component currently set as default on
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEvaluationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.<ActivityEvaluationBinding>inflateInternal(inflater, com.zalletor.zalletor.R.layout.activity_evaluation, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component; the result has no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEvaluationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach, so the caller must add binding.getRoot() to
        // a hierarchy or set it as content.
        return ViewDataBinding.<ActivityEvaluationBinding>inflateInternal(inflater, com.zalletor.zalletor.R.layout.activity_evaluation, null, false, component);
    }

    public static ActivityEvaluationBinding bind(@NonNull View view) {
        // Wraps an already inflated activity_evaluation view instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityEvaluationBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from activity_evaluation.
        return (ActivityEvaluationBinding)bind(component, view, com.zalletor.zalletor.R.layout.activity_evaluation);
    }
}
