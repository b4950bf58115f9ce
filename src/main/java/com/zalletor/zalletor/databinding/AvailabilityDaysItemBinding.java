/*
 * Declares the typed binding for one availability day item: five variables for the day number, day
 * name, month, selected state and tap listener, plus static factories. The layout gives no view an
 * id, so the constructor only passes its arguments on. The concrete subclass implements each
 * setter, storing the value in the field that the matching getter here returns.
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
 * Base binding for availability_days_item.xml: its views with ids and its variables; the setters are in the
 * concrete binding.
 */
public abstract class AvailabilityDaysItemBinding extends ViewDataBinding {
    /**
     * Each of these fields holds the last value passed to its setter and stays null until that
     * setter runs.
     */
    @Bindable
    protected java.lang.String mDayNumber;
    @Bindable
    protected java.lang.String mDayText;
    /**
     * A boxed Boolean, so null is possible and is kept distinct from false. The getter returns it
     * as stored.
     */
    @Bindable
    protected java.lang.Boolean mIsSelected;
    @Bindable
    protected java.lang.String mMonthText;
    /**
     * Listener for taps on the item; null means none is set.
     */
    @Bindable
    protected android.view.View.OnClickListener mSelectDate;

    /**
     * There are no view fields to assign because no view in this layout has an id.
     */
    protected AvailabilityDaysItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setDayNumber(@Nullable java.lang.String dayNumber);

    @Nullable
    public java.lang.String getDayNumber() {
        return mDayNumber;
    }

    public abstract void setDayText(@Nullable java.lang.String dayText);

    @Nullable
    public java.lang.String getDayText() {
        return mDayText;
    }

    public abstract void setIsSelected(@Nullable java.lang.Boolean isSelected);

    @Nullable
    public java.lang.Boolean getIsSelected() {
        return mIsSelected;
    }

    public abstract void setMonthText(@Nullable java.lang.String monthText);

    @Nullable
    public java.lang.String getMonthText() {
        return mMonthText;
    }

    public abstract void setSelectDate(@Nullable android.view.View.OnClickListener selectDate);

    @Nullable
    public android.view.View.OnClickListener getSelectDate() {
        return mSelectDate;
    }

    @NonNull
    public static AvailabilityDaysItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AvailabilityDaysItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates availability_days_item. When attachToRoot is false, the views are created but
        // not added to root.
        return ViewDataBinding.<AvailabilityDaysItemBinding>inflateInternal(inflater, com.zalletor.zalletor.R.layout.availability_days_item, root, attachToRoot, component);
    }

    @NonNull
    public static AvailabilityDaysItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AvailabilityDaysItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Without a parent, the layout params declared on the root in XML are not applied.
        return ViewDataBinding.<AvailabilityDaysItemBinding>inflateInternal(inflater, com.zalletor.zalletor.R.layout.availability_days_item, null, false, component);
    }

    public static AvailabilityDaysItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AvailabilityDaysItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view that already holds this layout instead of inflating a new one.
        return (AvailabilityDaysItemBinding)bind(component, view, com.zalletor.zalletor.R.layout.availability_days_item);
    }
}
