/*
 * Typed handle for the home layout. Eight views with ids are exposed as final public fields, and
 * static inflate and bind methods all end in ViewDataBinding with R.layout.activity_new_home.
 * There are no bindable variables, so any change to these views is made directly through the
 * fields.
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
 * Base binding for activity_new_home.xml: its views with ids and its variables; the setters are in the
 * concrete binding.
 */
public abstract class ActivityNewHomeBinding extends ViewDataBinding {
    /**
     * Each view field is assigned once in the constructor from the view with the matching id and
     * never changes afterwards.
     */
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    @NonNull
    public final android.widget.ImageView imgLogo;
    @NonNull
    public final android.view.View lineDiv;
    @NonNull
    public final androidx.fragment.app.FragmentContainerView navHostFragment;
    @NonNull
    public final com.google.android.material.bottomnavigation.BottomNavigationView navView;
    @NonNull
    public final android.widget.LinearLayout pnlLogo;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView txtTitle;

    /**
     * Views arrive in field order, not in the subclass's bindings-array order; the subclass passes
     * 0 for _localFieldCount because nothing is observed.
     */
    protected ActivityNewHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , android.widget.ImageView imgLogo
        , android.view.View lineDiv
        , androidx.fragment.app.FragmentContainerView navHostFragment
        , com.google.android.material.bottomnavigation.BottomNavigationView navView
        , android.widget.LinearLayout pnlLogo
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView txtTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.imgLogo = imgLogo;
        this.lineDiv = lineDiv;
        this.navHostFragment = navHostFragment;
        this.navView = navView;
        this.pnlLogo = pnlLogo;
        this.toolbar = toolbar;
        this.txtTitle = txtTitle;
    }

    @NonNull
    public static ActivityNewHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, using the component currently set as default on
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNewHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.<ActivityNewHomeBinding>inflateInternal(inflater, com.zalletor.zalletor.R.layout.activity_new_home, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityNewHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component; the result has no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNewHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach, so the caller must place binding.getRoot()
        // itself.
        return ViewDataBinding.<ActivityNewHomeBinding>inflateInternal(inflater, com.zalletor.zalletor.R.layout.activity_new_home, null, false, component);
    }

    public static ActivityNewHomeBinding bind(@NonNull View view) {
        // Wraps an already inflated activity_new_home view instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityNewHomeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from activity_new_home.
        return (ActivityNewHomeBinding)bind(component, view, com.zalletor.zalletor.R.layout.activity_new_home);
    }
}
