/*
 * Declares the binding type for a set row that exposes no views as fields. It has only five
 * bindable variables: one SetMatchEx and four click listeners. Because there are no views to hand
 * over, the constructor takes just the component, root and local field count. inflate and bind
 * pass the item_list_set layout to ViewDataBinding, and the shorter overloads use
 * DataBindingUtil's default component. Each getter returns the field that its abstract setter
 * writes in the concrete binding.
 */
package com.pm.rrss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for item_list_set.xml: its views with ids and its variables; the setters are in the
 * concrete binding.
 */
public abstract class ItemListSetBinding extends ViewDataBinding {
    @Bindable
    protected com.pm.rrss.data.model.SetMatchEx mSet;
    /**
     * One of four separate listener variables; each can be set or replaced without touching the
     * others.
     */
    @Bindable
    protected android.view.View.OnClickListener mAddT1ClickListener;
    @Bindable
    protected android.view.View.OnClickListener mAddT2ClickListener;
    @Bindable
    protected android.view.View.OnClickListener mRmT1ClickListener;
    @Bindable
    protected android.view.View.OnClickListener mRmT2ClickListener;

    /**
     * No view parameters, because the binding exposes no views from this layout.
     */
    protected ItemListSetBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Abstract, so the concrete binding decides which dirty bit a new set raises.
     */
    public abstract void setSet(@Nullable com.pm.rrss.data.model.SetMatchEx set);

    @Nullable
    public com.pm.rrss.data.model.SetMatchEx getSet() {
        return mSet;
    }

    public abstract void setAddT1ClickListener(@Nullable android.view.View.OnClickListener addT1ClickListener);

    @Nullable
    public android.view.View.OnClickListener getAddT1ClickListener() {
        return mAddT1ClickListener;
    }

    public abstract void setAddT2ClickListener(@Nullable android.view.View.OnClickListener addT2ClickListener);

    @Nullable
    public android.view.View.OnClickListener getAddT2ClickListener() {
        return mAddT2ClickListener;
    }

    public abstract void setRmT1ClickListener(@Nullable android.view.View.OnClickListener rmT1ClickListener);

    @Nullable
    public android.view.View.OnClickListener getRmT1ClickListener() {
        return mRmT1ClickListener;
    }

    public abstract void setRmT2ClickListener(@Nullable android.view.View.OnClickListener rmT2ClickListener);

    @Nullable
    public android.view.View.OnClickListener getRmT2ClickListener() {
        return mRmT2ClickListener;
    }

    @NonNull
    public static ItemListSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component; attachToRoot true adds the row to root, false
        // only uses root's layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemListSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemListSetBinding>inflateInternal(inflater, com.pm.rrss.R.layout.item_list_set, root, attachToRoot, component);
    }

    @NonNull
    public static ItemListSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemListSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent, so the row is neither attached nor given a parent's layout parameters.
        return ViewDataBinding.<ItemListSetBinding>inflateInternal(inflater, com.pm.rrss.R.layout.item_list_set, null, false, component);
    }

    public static ItemListSetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemListSetBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from item_list_set instead of inflating a new one.
        return (ItemListSetBinding)bind(component, view, com.pm.rrss.R.layout.item_list_set);
    }
}
