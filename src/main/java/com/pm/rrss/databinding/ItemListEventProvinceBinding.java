/*
 * Declares the binding type for one province row. It exposes the two views the layout gives ids,
 * pnlLine and tvProvince, as final public fields, and keeps three bindable variables in protected
 * fields that the subclass writes. Callers get an instance through inflate or bind, which hand the
 * item_list_event_province layout to ViewDataBinding; the overloads without a component fill in
 * DataBindingUtil's default one. Getters return the stored fields directly, so a value read right
 * after a setter is the new one even before the views are refreshed.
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
 * Base binding for item_list_event_province.xml: its views with ids and its variables; the setters are in the
 * concrete binding.
 */
public abstract class ItemListEventProvinceBinding extends ViewDataBinding {
    /**
     * Row container; the concrete binding puts the selectOnClick listener on it, so a tap anywhere
     * on the row counts.
     */
    @NonNull
    public final android.widget.LinearLayout pnlLine;
    @NonNull
    public final android.widget.TextView tvProvince;
    @Bindable
    protected java.lang.String mProvince;
    @Bindable
    protected java.lang.String mSelectedProvince;
    @Bindable
    protected android.view.View.OnClickListener mSelectOnClick;

    /**
     * _localFieldCount is how many observable fields the binding watches; the concrete binding
     * passes 0.
     */
    protected ItemListEventProvinceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout pnlLine
        , android.widget.TextView tvProvince
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pnlLine = pnlLine;
        this.tvProvince = tvProvince;
    }

    public abstract void setProvince(@Nullable java.lang.String province);

    @Nullable
    public java.lang.String getProvince() {
        return mProvince;
    }

    public abstract void setSelectedProvince(@Nullable java.lang.String selectedProvince);

    @Nullable
    public java.lang.String getSelectedProvince() {
        return mSelectedProvince;
    }

    public abstract void setSelectOnClick(@Nullable android.view.View.OnClickListener selectOnClick);

    @Nullable
    public android.view.View.OnClickListener getSelectOnClick() {
        return mSelectOnClick;
    }

    @NonNull
    public static ItemListEventProvinceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated row to root; false only uses root for layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemListEventProvinceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemListEventProvinceBinding>inflateInternal(inflater, com.pm.rrss.R.layout.item_list_event_province, root, attachToRoot, component);
    }

    @NonNull
    public static ItemListEventProvinceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemListEventProvinceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the row is neither attached nor given parent layout parameters.
        return ViewDataBinding.<ItemListEventProvinceBinding>inflateInternal(inflater, com.pm.rrss.R.layout.item_list_event_province, null, false, component);
    }

    public static ItemListEventProvinceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemListEventProvinceBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from item_list_event_province instead of inflating a new
        // one.
        return (ItemListEventProvinceBinding)bind(component, view, com.pm.rrss.R.layout.item_list_event_province);
    }
}
