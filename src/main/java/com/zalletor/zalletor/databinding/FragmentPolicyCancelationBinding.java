/*
 * Holds the cancellation text string for the policy cancellation layout and offers static
 * factories that inflate that layout or bind to a view already built from it. The overloads
 * without a component pass DataBindingUtil's default component on to their deprecated
 * counterparts, which call ViewDataBinding with the fragment_policy_cancelation layout id. A
 * subclass must implement setCancelationText, and getCancelationText returns only the value that
 * was last stored.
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
 * Base binding for fragment_policy_cancelation.xml: its views with ids and its variables; the setters are in the
 * concrete binding.
 */
public abstract class FragmentPolicyCancelationBinding extends ViewDataBinding {
    /**
     * Null until setCancelationText runs; the getter returns the stored value unchanged.
     */
    @Bindable
    protected java.lang.String mCancelationText;

    /**
     * Only the local field count is taken, because this layout declares no views with ids.
     */
    protected FragmentPolicyCancelationBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setCancelationText(@Nullable java.lang.String cancelationText);

    @Nullable
    public java.lang.String getCancelationText() {
        return mCancelationText;
    }

    @NonNull
    public static FragmentPolicyCancelationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPolicyCancelationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters, and the view is not
        // added to it.
        return ViewDataBinding.<FragmentPolicyCancelationBinding>inflateInternal(inflater, com.zalletor.zalletor.R.layout.fragment_policy_cancelation, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPolicyCancelationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPolicyCancelationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller must place the returned root view itself.
        return ViewDataBinding.<FragmentPolicyCancelationBinding>inflateInternal(inflater, com.zalletor.zalletor.R.layout.fragment_policy_cancelation, null, false, component);
    }

    public static FragmentPolicyCancelationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPolicyCancelationBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only for a view inflated from fragment_policy_cancelation, because
        // that layout id picks the binding.
        return (FragmentPolicyCancelationBinding)bind(component, view, com.zalletor.zalletor.R.layout.fragment_policy_cancelation);
    }
}
