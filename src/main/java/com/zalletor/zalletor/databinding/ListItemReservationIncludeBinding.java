/*
 * Gives typed access to the list_item_reservation_include layout: a quantity panel, a
 * SwitchMaterial switch and a quantity text. It has four bindable variables: a RelatedProduct and
 * three separate click listeners for add, less and switch. Static factories inflate or bind
 * R.layout.list_item_reservation_include through ViewDataBinding. The getters return whatever
 * values the subclass setters last stored.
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
 * Base binding for list_item_reservation_include.xml: its views with ids and its variables; the setters are in the
 * concrete binding.
 */
public abstract class ListItemReservationIncludeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout lyQuantity;
    /**
     * SwitchMaterial extends SwitchCompat, a CompoundButton, so its checked state is read and set
     * with the standard CompoundButton methods.
     */
    @NonNull
    public final com.google.android.material.switchmaterial.SwitchMaterial switchInclude;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvQuantity;
    /**
     * The add, less and switch listeners are independent fields, and any of them can be null.
     * Nothing in this class links the add and less actions to the product's quantity.
     */
    @Bindable
    protected android.view.View.OnClickListener mAddOnClick;
    @Bindable
    protected com.zalletor.zalletor.model.RelatedProduct mProduct;
    @Bindable
    protected android.view.View.OnClickListener mLessOnClick;
    @Bindable
    protected android.view.View.OnClickListener mSwitchOnClick;

    /**
     * The views arrive in id order, lyQuantity, switchInclude, tvQuantity, after the superclass
     * arguments.
     */
    protected ListItemReservationIncludeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout lyQuantity
        , com.google.android.material.switchmaterial.SwitchMaterial switchInclude
        , androidx.appcompat.widget.AppCompatTextView tvQuantity
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lyQuantity = lyQuantity;
        this.switchInclude = switchInclude;
        this.tvQuantity = tvQuantity;
    }

    public abstract void setAddOnClick(@Nullable android.view.View.OnClickListener addOnClick);

    @Nullable
    public android.view.View.OnClickListener getAddOnClick() {
        return mAddOnClick;
    }

    public abstract void setProduct(@Nullable com.zalletor.zalletor.model.RelatedProduct product);

    @Nullable
    public com.zalletor.zalletor.model.RelatedProduct getProduct() {
        return mProduct;
    }

    public abstract void setLessOnClick(@Nullable android.view.View.OnClickListener lessOnClick);

    @Nullable
    public android.view.View.OnClickListener getLessOnClick() {
        return mLessOnClick;
    }

    public abstract void setSwitchOnClick(@Nullable android.view.View.OnClickListener switchOnClick);

    @Nullable
    public android.view.View.OnClickListener getSwitchOnClick() {
        return mSwitchOnClick;
    }

    @NonNull
    public static ListItemReservationIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemReservationIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view joins root at once; list adapters normally pass
        // false and let the list attach it.
        return ViewDataBinding.<ListItemReservationIncludeBinding>inflateInternal(inflater, com.zalletor.zalletor.R.layout.list_item_reservation_include, root, attachToRoot, component);
    }

    @NonNull
    public static ListItemReservationIncludeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemReservationIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ListItemReservationIncludeBinding>inflateInternal(inflater, com.zalletor.zalletor.R.layout.list_item_reservation_include, null, false, component);
    }

    public static ListItemReservationIncludeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemReservationIncludeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from list_item_reservation_include.
        return (ListItemReservationIncludeBinding)bind(component, view, com.zalletor.zalletor.R.layout.list_item_reservation_include);
    }
}
