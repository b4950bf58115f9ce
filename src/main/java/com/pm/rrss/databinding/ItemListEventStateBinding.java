/*
 * Declares the binding type for one state row. It exposes the two views with ids, pnlLine and
 * tvState, as final public fields, and keeps three bindable variables in protected fields written
 * by the subclass. inflate and bind pass the item_list_event_state layout to ViewDataBinding, and
 * the overloads without a component use DataBindingUtil's default one. Each getter returns its
 * field as last set, whether or not the views have been rebound yet.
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
 * Base binding for item_list_event_state.xml: its views with ids and its variables; the setters are in the
 * concrete binding.
 */
public abstract class ItemListEventStateBinding extends ViewDataBinding {
    /**
     * Row container; it receives the selectOnClick listener, so the whole row is the tap target.
     */
    @NonNull
    public final android.widget.LinearLayout pnlLine;
    @NonNull
    public final android.widget.TextView tvState;
    @Bindable
    protected java.lang.String mState;
    @Bindable
    protected java.lang.String mSelectedState;
    @Bindable
    protected android.view.View.OnClickListener mSelectOnClick;

    /**
     * The concrete binding passes 0 for _localFieldCount because it watches no observable fields.
     */
    protected ItemListEventStateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout pnlLine
        , android.widget.TextView tvState
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pnlLine = pnlLine;
        this.tvState = tvState;
    }

    public abstract void setState(@Nullable java.lang.String state);

    @Nullable
    public java.lang.String getState() {
        return mState;
    }

    public abstract void setSelectedState(@Nullable java.lang.String selectedState);

    @Nullable
    public java.lang.String getSelectedState() {
        return mSelectedState;
    }

    public abstract void setSelectOnClick(@Nullable android.view.View.OnClickListener selectOnClick);

    @Nullable
    public android.view.View.OnClickListener getSelectOnClick() {
        return mSelectOnClick;
    }

    @NonNull
    public static ItemListEventStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the row to root; false only takes root's layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemListEventStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemListEventStateBinding>inflateInternal(inflater, com.pm.rrss.R.layout.item_list_event_state, root, attachToRoot, component);
    }

    @NonNull
    public static ItemListEventStateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemListEventStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent the row is not attached and gets no parent layout parameters.
        return ViewDataBinding.<ItemListEventStateBinding>inflateInternal(inflater, com.pm.rrss.R.layout.item_list_event_state, null, false, component);
    }

    public static ItemListEventStateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemListEventStateBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from item_list_event_state instead of inflating a new one.
        return (ItemListEventStateBinding)bind(component, view, com.pm.rrss.R.layout.item_list_event_state);
    }
}
