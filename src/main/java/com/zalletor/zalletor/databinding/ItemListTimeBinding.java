/*
 * Gives typed access to the item_list_time layout: a LinearLayout panel and a time TextView. It
 * has three bindable variables: a click listener and two strings, the row's time and the selected
 * time. Factories inflate or bind R.layout.item_list_time through ViewDataBinding, and the getters
 * expose what the subclass setters last stored.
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
 * Base binding for item_list_time.xml: its views with ids and its variables; the setters are in the
 * concrete binding.
 */
public abstract class ItemListTimeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout pnlLine;
    @NonNull
    public final android.widget.TextView tvTime;
    /**
     * The listener and the two strings selectedTime and time are independent fields. Setting one
     * leaves the others untouched, and nothing in this class compares the two times.
     */
    @Bindable
    protected android.view.View.OnClickListener mSelectOnClick;
    @Bindable
    protected java.lang.String mSelectedTime;
    @Bindable
    protected java.lang.String mTime;

    /**
     * pnlLine and tvTime are the two views with ids, passed in that order after the superclass
     * arguments.
     */
    protected ItemListTimeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout pnlLine
        , android.widget.TextView tvTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pnlLine = pnlLine;
        this.tvTime = tvTime;
    }

    public abstract void setSelectOnClick(@Nullable android.view.View.OnClickListener selectOnClick);

    @Nullable
    public android.view.View.OnClickListener getSelectOnClick() {
        return mSelectOnClick;
    }

    public abstract void setSelectedTime(@Nullable java.lang.String selectedTime);

    @Nullable
    public java.lang.String getSelectedTime() {
        return mSelectedTime;
    }

    public abstract void setTime(@Nullable java.lang.String time);

    @Nullable
    public java.lang.String getTime() {
        return mTime;
    }

    @NonNull
    public static ItemListTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemListTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Resolves the item_list_time resource and lets inflateInternal inflate it and create the
        // binding in one step.
        return ViewDataBinding.<ItemListTimeBinding>inflateInternal(inflater, com.zalletor.zalletor.R.layout.item_list_time, root, attachToRoot, component);
    }

    @NonNull
    public static ItemListTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemListTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the returned root view is detached and any layout_
        // attributes on its root element are ignored.
        return ViewDataBinding.<ItemListTimeBinding>inflateInternal(inflater, com.zalletor.zalletor.R.layout.item_list_time, null, false, component);
    }

    public static ItemListTimeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemListTimeBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemListTimeBinding)bind(component, view, com.zalletor.zalletor.R.layout.item_list_time);
    }
}
