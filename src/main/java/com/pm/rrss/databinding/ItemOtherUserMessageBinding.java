/*
 * Declares the bindable state of the item_other_user_message layout and the ways to get a binding
 * for it. The four protected @Bindable fields are filled by the subclass setters and read in its
 * rebind pass, while the getters just return them. The inflate methods build the views from the
 * layout, and the bind methods attach to a view already inflated from it. The forms without a
 * component use DataBindingUtil's default component.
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
 * Base binding for item_other_user_message.xml: its views with ids and its variables; the setters are in the
 * concrete binding.
 */
public abstract class ItemOtherUserMessageBinding extends ViewDataBinding {
    @Bindable
    protected com.pm.rrss.data.model.Player mPlayer;
    @Bindable
    protected com.pm.rrss.data.model.Message mMessage;
    /**
     * Boxed so it can be null; the concrete binding treats null as false and hides the date
     * header.
     */
    @Bindable
    protected java.lang.Boolean mVisitiblityDate;
    @Bindable
    protected java.lang.String mDateMessage;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; the concrete
     * binding passes 0.
     */
    protected ItemOtherUserMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implemented in the concrete binding to store the value and schedule a rebind; getPlayer
     * returns the new value before the views change.
     */
    public abstract void setPlayer(@Nullable com.pm.rrss.data.model.Player player);

    @Nullable
    public com.pm.rrss.data.model.Player getPlayer() {
        return mPlayer;
    }

    public abstract void setMessage(@Nullable com.pm.rrss.data.model.Message message);

    @Nullable
    public com.pm.rrss.data.model.Message getMessage() {
        return mMessage;
    }

    public abstract void setVisitiblityDate(@Nullable java.lang.Boolean visitiblityDate);

    @Nullable
    public java.lang.Boolean getVisitiblityDate() {
        return mVisitiblityDate;
    }

    public abstract void setDateMessage(@Nullable java.lang.String dateMessage);

    @Nullable
    public java.lang.String getDateMessage() {
        return mDateMessage;
    }

    @NonNull
    public static ItemOtherUserMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemOtherUserMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemOtherUserMessageBinding>inflateInternal(inflater, com.pm.rrss.R.layout.item_other_user_message, root, attachToRoot, component);
    }

    @NonNull
    public static ItemOtherUserMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemOtherUserMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach: the caller adds the returned root view itself.
        return ViewDataBinding.<ItemOtherUserMessageBinding>inflateInternal(inflater, com.pm.rrss.R.layout.item_other_user_message, null, false, component);
    }

    /**
     * For a view already inflated from item_other_user_message; the general bind result is cast to
     * this type.
     */
    public static ItemOtherUserMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemOtherUserMessageBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemOtherUserMessageBinding)bind(component, view, com.pm.rrss.R.layout.item_other_user_message);
    }
}
