/*
 * Gives typed access to the item_list_reservation layout. It has one view with an id, txtDate, and
 * six bindable variables: a Boolean cancel flag, three click listeners (cancel-book, click and
 * select), a History entry and a styled time held as a SpannableStringBuilder. Static inflate and
 * bind factories resolve the layout resource and delegate to ViewDataBinding. The getters read the
 * protected m-prefixed fields, which start null.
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
 * Base binding for item_list_reservation.xml: its views with ids and its variables; the setters are in the
 * concrete binding.
 */
public abstract class ItemListReservationBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView txtDate;
    /**
     * Boxed Boolean, so it has three states: true, false and null when unset. Unboxing
     * getIsCancelable() into a boolean throws NullPointerException on null.
     */
    @Bindable
    protected java.lang.Boolean mIsCancelable;
    @Bindable
    protected android.view.View.OnClickListener mCancelBookListener;
    @Bindable
    protected android.view.View.OnClickListener mClickListener;
    @Bindable
    protected com.zalletor.zalletor.model.History mHistory;
    /**
     * getTime returns the stored SpannableStringBuilder itself, a mutable object, so edits made
     * through it change the very instance this binding holds.
     */
    @Bindable
    protected android.text.SpannableStringBuilder mTime;
    @Bindable
    protected android.view.View.OnClickListener mSelectListener;

    /**
     * Only txtDate has an id, so it is the single view argument after the superclass arguments.
     */
    protected ItemListReservationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView txtDate
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.txtDate = txtDate;
    }

    public abstract void setIsCancelable(@Nullable java.lang.Boolean isCancelable);

    @Nullable
    public java.lang.Boolean getIsCancelable() {
        return mIsCancelable;
    }

    public abstract void setCancelBookListener(@Nullable android.view.View.OnClickListener cancelBookListener);

    @Nullable
    public android.view.View.OnClickListener getCancelBookListener() {
        return mCancelBookListener;
    }

    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    public abstract void setHistory(@Nullable com.zalletor.zalletor.model.History history);

    @Nullable
    public com.zalletor.zalletor.model.History getHistory() {
        return mHistory;
    }

    public abstract void setTime(@Nullable android.text.SpannableStringBuilder time);

    @Nullable
    public android.text.SpannableStringBuilder getTime() {
        return mTime;
    }

    public abstract void setSelectListener(@Nullable android.view.View.OnClickListener selectListener);

    @Nullable
    public android.view.View.OnClickListener getSelectListener() {
        return mSelectListener;
    }

    /**
     * Takes DataBindingUtil's default component, null unless setDefaultComponent was called, and
     * forwards to the deprecated overload.
     */
    @NonNull
    public static ItemListReservationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemListReservationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot follow LayoutInflater: true adds the new view to root, and false
        // uses root only for layout params.
        return ViewDataBinding.<ItemListReservationBinding>inflateInternal(inflater, com.zalletor.zalletor.R.layout.item_list_reservation, root, attachToRoot, component);
    }

    @NonNull
    public static ItemListReservationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemListReservationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemListReservationBinding>inflateInternal(inflater, com.zalletor.zalletor.R.layout.item_list_reservation, null, false, component);
    }

    /**
     * Wraps a view already inflated from item_list_reservation rather than inflating a new one.
     */
    public static ItemListReservationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemListReservationBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemListReservationBinding)bind(component, view, com.zalletor.zalletor.R.layout.item_list_reservation);
    }
}
