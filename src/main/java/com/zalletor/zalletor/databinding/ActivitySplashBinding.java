/*
 * Typed handle for the splash layout. It exposes the logo and version label views and holds three
 * bindable values: the dark mode flag, the retry listener and a LoginViewModel. Their setters are
 * abstract, so the concrete binding can mark views dirty and watch the view model's LiveData.
 * Static inflate and bind methods all end in ViewDataBinding with R.layout.activity_splash.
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
 * Base binding for activity_splash.xml: its views with ids and its variables; the setters are in the
 * concrete binding.
 */
public abstract class ActivitySplashBinding extends ViewDataBinding {
    /**
     * Both view fields are assigned once in the constructor from the views with these ids.
     */
    @NonNull
    public final android.widget.ImageView imgLogo;
    @NonNull
    public final android.widget.TextView lblVersion;
    /**
     * Null is treated as false when bound, which gives the white background.
     */
    @Bindable
    protected java.lang.Boolean mIsDarkMode;
    @Bindable
    protected android.view.View.OnClickListener mRetryClick;
    /**
     * The retryAction and isLoading LiveData are read from this view model. When it is null, both
     * values stay null, unbox to false, and the retry button and progress bar are gone.
     */
    @Bindable
    protected com.zalletor.zalletor.v2.ui.login.LoginViewModel mViewModel;

    /**
     * _localFieldCount is the number of observed LiveData slots; the splash subclass passes 2.
     */
    protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imgLogo
        , android.widget.TextView lblVersion
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgLogo = imgLogo;
        this.lblVersion = lblVersion;
    }

    public abstract void setIsDarkMode(@Nullable java.lang.Boolean isDarkMode);

    @Nullable
    public java.lang.Boolean getIsDarkMode() {
        return mIsDarkMode;
    }

    public abstract void setRetryClick(@Nullable android.view.View.OnClickListener retryClick);

    @Nullable
    public android.view.View.OnClickListener getRetryClick() {
        return mRetryClick;
    }

    public abstract void setViewModel(@Nullable com.zalletor.zalletor.v2.ui.login.LoginViewModel viewModel);

    @Nullable
    public com.zalletor.zalletor.v2.ui.login.LoginViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, using the component currently set as default on
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, com.zalletor.zalletor.R.layout.activity_splash, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach; the caller places binding.getRoot() itself.
        return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, com.zalletor.zalletor.R.layout.activity_splash, null, false, component);
    }

    public static ActivitySplashBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySplashBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view; the cast holds only for a view inflated from activity_splash.
        return (ActivitySplashBinding)bind(component, view, com.zalletor.zalletor.R.layout.activity_splash);
    }
}
