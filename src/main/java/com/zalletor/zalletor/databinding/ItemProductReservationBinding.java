/*
 * Wraps the item_product_reservation layout, which exposes no views with ids. The only handles are
 * getRoot() from ViewDataBinding and one bindable variable, a Card product. The static factories
 * inflate or bind the layout through ViewDataBinding and return this type.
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
 * Base binding for item_product_reservation.xml: its views with ids and its variables; the setters are in the
 * concrete binding.
 */
public abstract class ItemProductReservationBinding extends ViewDataBinding {
    /**
     * mProduct is the binding's single variable; getProduct returns it as last stored, or null
     * before any product is set.
     */
    @Bindable
    protected com.zalletor.zalletor.model.Card mProduct;

    /**
     * Takes no view parameters: the constructor only forwards the component, root and local field
     * count to ViewDataBinding.
     */
    protected ItemProductReservationBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setProduct(@Nullable com.zalletor.zalletor.model.Card product);

    @Nullable
    public com.zalletor.zalletor.model.Card getProduct() {
        return mProduct;
    }

    @NonNull
    public static ItemProductReservationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemProductReservationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Pairs the layout id with root and attachToRoot the same way LayoutInflater.inflate does.
        return ViewDataBinding.<ItemProductReservationBinding>inflateInternal(inflater, com.zalletor.zalletor.R.layout.item_product_reservation, root, attachToRoot, component);
    }

    @NonNull
    public static ItemProductReservationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemProductReservationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemProductReservationBinding>inflateInternal(inflater, com.zalletor.zalletor.R.layout.item_product_reservation, null, false, component);
    }

    public static ItemProductReservationBinding bind(@NonNull View view) {
        // Binding an existing view uses the default component from DataBindingUtil, null unless
        // one was installed.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemProductReservationBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemProductReservationBinding)bind(component, view, com.zalletor.zalletor.R.layout.item_product_reservation);
    }
}
