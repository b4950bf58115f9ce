/*
 * Exposes the tab strip and the view pager of the events-home layout as public fields, and offers
 * static factories that inflate that layout or bind a view that already exists. Every factory ends
 * in ViewDataBinding.inflateInternal or the base bind with this layout's id. The overloads that
 * take no component pass DataBindingUtil's default component. No bindable variables are declared,
 * so the binding only holds typed views.
 */
package com.pm.rrss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for fragment_events_home.xml: its views with ids and its variables; the setters are in the
 * concrete binding.
 */
public abstract class FragmentEventsHomeBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    /**
     * The concrete binding finds the views and passes them in this parameter order.
     */
    protected FragmentEventsHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.tabs.TabLayout tabLayout
        , androidx.viewpager2.widget.ViewPager2 viewPager
    ) {
        // The local field count tells the base class how many observable fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentEventsHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEventsHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout params, and the new view is
        // returned detached.
        return ViewDataBinding.<FragmentEventsHomeBinding>inflateInternal(inflater, com.pm.rrss.R.layout.fragment_events_home, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentEventsHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEventsHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The null root and false mean the view comes back with no parent and no parent layout
        // params.
        return ViewDataBinding.<FragmentEventsHomeBinding>inflateInternal(inflater, com.pm.rrss.R.layout.fragment_events_home, null, false, component);
    }

    public static FragmentEventsHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEventsHomeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on the view having been inflated from this layout id.
        return (FragmentEventsHomeBinding)bind(component, view, com.pm.rrss.R.layout.fragment_events_home);
    }
}
