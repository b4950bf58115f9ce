/*
 * Types the province bottom sheet layout as a binding, exposing its list view and two listener
 * variables for accept and cancel. The getters return whatever the subclass setters last stored.
 * The setters are abstract, and the subclass is where changes get flagged and applied to the
 * buttons. The inflate and bind factories reach ViewDataBinding with this layout's resource id,
 * falling back to DataBindingUtil's default component when none is given.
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
 * Base binding for fragment_event_province_bottom_dialog.xml: its views with ids and its variables; the setters are in the
 * concrete binding.
 */
public abstract class FragmentEventProvinceBottomDialogBinding extends ViewDataBinding {
    /**
     * Final field for the list view under this id, assigned in the constructor.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listProvinces;
    @Bindable
    protected android.view.View.OnClickListener mAcceptButtonListener;
    @Bindable
    protected android.view.View.OnClickListener mCancelButtonListener;

    protected FragmentEventProvinceBottomDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView listProvinces
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listProvinces = listProvinces;
    }

    /**
     * Abstract: the subclass stores the value and flags it for the next binding pass.
     */
    public abstract void setAcceptButtonListener(@Nullable android.view.View.OnClickListener acceptButtonListener);

    @Nullable
    public android.view.View.OnClickListener getAcceptButtonListener() {
        return mAcceptButtonListener;
    }

    public abstract void setCancelButtonListener(@Nullable android.view.View.OnClickListener cancelButtonListener);

    @Nullable
    public android.view.View.OnClickListener getCancelButtonListener() {
        return mCancelButtonListener;
    }

    @NonNull
    public static FragmentEventProvinceBottomDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEventProvinceBottomDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the province layout under root and returns it typed as this
        // binding.
        return ViewDataBinding.<FragmentEventProvinceBottomDialogBinding>inflateInternal(inflater, com.pm.rrss.R.layout.fragment_event_province_bottom_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentEventProvinceBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEventProvinceBottomDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attach false, the returned root is detached and lacks parent
        // layout parameters.
        return ViewDataBinding.<FragmentEventProvinceBottomDialogBinding>inflateInternal(inflater, com.pm.rrss.R.layout.fragment_event_province_bottom_dialog, null, false, component);
    }

    public static FragmentEventProvinceBottomDialogBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout rather than creating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEventProvinceBottomDialogBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentEventProvinceBottomDialogBinding)bind(component, view, com.pm.rrss.R.layout.fragment_event_province_bottom_dialog);
    }
}
