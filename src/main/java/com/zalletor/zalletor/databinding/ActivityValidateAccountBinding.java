/*
 * Declares the typed binding for the account validation layout: its two views with ids, the
 * validationClick variable, and static factories. inflate creates the views from
 * activity_validate_account, and bind wraps a view tree already inflated from it. Both return an
 * instance whose concrete subclass implements setValidationClick. Callers set the listener through
 * that setter and read it back with getValidationClick.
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
 * Base binding for activity_validate_account.xml: its views with ids and its variables; the setters are in the
 * concrete binding.
 */
public abstract class ActivityValidateAccountBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    /**
     * Holds the last listener passed to setValidationClick and stays null until one is set. The
     * subclass writes it, and getValidationClick returns it as stored.
     */
    @Bindable
    protected android.view.View.OnClickListener mValidationClick;

    /**
     * Receives the app bar and toolbar found in the inflated layout and keeps them in final fields
     * for direct access. _localFieldCount is passed on to ViewDataBinding unchanged.
     */
    protected ActivityValidateAccountBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
    }

    public abstract void setValidationClick(@Nullable android.view.View.OnClickListener validationClick);

    @Nullable
    public android.view.View.OnClickListener getValidationClick() {
        return mValidationClick;
    }

    @NonNull
    public static ActivityValidateAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingComponent held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityValidateAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates activity_validate_account and returns its binding. The new
        // views are added to root only when attachToRoot is true.
        return ViewDataBinding.<ActivityValidateAccountBinding>inflateInternal(inflater, com.zalletor.zalletor.R.layout.activity_validate_account, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityValidateAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityValidateAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent container, the layout params declared on the layout's root in XML are not
        // applied.
        return ViewDataBinding.<ActivityValidateAccountBinding>inflateInternal(inflater, com.zalletor.zalletor.R.layout.activity_validate_account, null, false, component);
    }

    public static ActivityValidateAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityValidateAccountBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from this layout instead of creating new views; the layout
        // id selects which binding is built.
        return (ActivityValidateAccountBinding)bind(component, view, com.zalletor.zalletor.R.layout.activity_validate_account);
    }
}
