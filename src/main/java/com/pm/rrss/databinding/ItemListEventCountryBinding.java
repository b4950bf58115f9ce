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
 * Base binding for item_list_event_country.xml: its views with ids and its variables; the setters are in the
 * concrete binding.
 */
public abstract class ItemListEventCountryBinding extends ViewDataBinding {
    /**
     * Row container that is given the select listener, so the whole row is the tap target.
     */
    @NonNull
    public final android.widget.LinearLayout pnlLine;
    @NonNull
    public final android.widget.TextView tvCountry;
    /**
     * Written directly by the concrete setters; each getter returns null until the matching setter
     * has run.
     */
    @Bindable
    protected java.lang.String mCountry;
    @Bindable
    protected java.lang.String mSelectedCountry;
    @Bindable
    protected android.view.View.OnClickListener mSelectOnClick;

    /**
     * The subclass passes views already found by mapBindings; _localFieldCount is the number of
     * observed fields, and the Impl passes zero.
     */
    protected ItemListEventCountryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout pnlLine
        , android.widget.TextView tvCountry
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pnlLine = pnlLine;
        this.tvCountry = tvCountry;
    }

    public abstract void setCountry(@Nullable java.lang.String country);

    @Nullable
    public java.lang.String getCountry() {
        return mCountry;
    }

    public abstract void setSelectedCountry(@Nullable java.lang.String selectedCountry);

    @Nullable
    public java.lang.String getSelectedCountry() {
        return mSelectedCountry;
    }

    public abstract void setSelectOnClick(@Nullable android.view.View.OnClickListener selectOnClick);

    @Nullable
    public android.view.View.OnClickListener getSelectOnClick() {
        return mSelectOnClick;
    }

    /**
     * Uses the default component from DataBindingUtil, which is null unless one was set there.
     */
    @NonNull
    public static ItemListEventCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemListEventCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemListEventCountryBinding>inflateInternal(inflater, com.pm.rrss.R.layout.item_list_event_country, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and does not attach, so the root's layout_ attributes take effect
     * only once the caller adds the root somewhere.
     */
    @NonNull
    public static ItemListEventCountryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemListEventCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemListEventCountryBinding>inflateInternal(inflater, com.pm.rrss.R.layout.item_list_event_country, null, false, component);
    }

    /**
     * Wraps a view already inflated from item_list_event_country; the view passed should be that
     * layout's root.
     */
    public static ItemListEventCountryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast depends on the layout id resolving to a binding of this type.
     */
    @Deprecated
    public static ItemListEventCountryBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemListEventCountryBinding)bind(component, view, com.pm.rrss.R.layout.item_list_event_country);
    }
}
