/*
 * Gives typed access to the item_current_user_message layout: a check icon, a message box, a root
 * frame and three text views, plus four bindable variables. The static inflate and bind methods
 * hand the layout id to ViewDataBinding, which builds the binding subclass for that layout and
 * returns it as this type. Callers then set message, player, dateMessage and visitiblityDate
 * through the abstract setters. Each getter returns the matching protected field, which stays null
 * until a subclass setter assigns it.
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
 * Base binding for item_current_user_message.xml: its views with ids and its variables; the setters are in the
 * concrete binding.
 */
public abstract class ItemCurrentUserMessageBinding extends ViewDataBinding {
    /**
     * Views with ids in the layout. The subclass constructor hands them in and they are final, so
     * a rebind changes their content but never which view a field points to.
     */
    @NonNull
    public final android.widget.ImageView ivChecked;
    @NonNull
    public final android.widget.LinearLayout messageBox;
    @NonNull
    public final android.widget.FrameLayout rootView;
    @NonNull
    public final android.widget.TextView tvDay;
    @NonNull
    public final android.widget.TextView tvMessage;
    @NonNull
    public final android.widget.TextView tvTime;
    /**
     * Bindable variables that subclass setters write and that the rebind reads; each starts null,
     * and boxed types let "not set" differ from false.
     */
    @Bindable
    protected java.lang.Boolean mVisitiblityDate;
    @Bindable
    protected com.pm.rrss.data.model.Message mMessage;
    @Bindable
    protected java.lang.String mDateMessage;
    @Bindable
    protected com.pm.rrss.data.model.Player mPlayer;

    /**
     * Passes the binding component, root view and count of observed fields up to ViewDataBinding,
     * then keeps the six views. The subclass supplies them positionally, so reordering the
     * parameters here means changing its call too.
     */
    protected ItemCurrentUserMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivChecked
        , android.widget.LinearLayout messageBox
        , android.widget.FrameLayout rootView
        , android.widget.TextView tvDay
        , android.widget.TextView tvMessage
        , android.widget.TextView tvTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivChecked = ivChecked;
        this.messageBox = messageBox;
        this.rootView = rootView;
        this.tvDay = tvDay;
        this.tvMessage = tvMessage;
        this.tvTime = tvTime;
    }

    public abstract void setVisitiblityDate(@Nullable java.lang.Boolean visitiblityDate);

    @Nullable
    public java.lang.Boolean getVisitiblityDate() {
        return mVisitiblityDate;
    }

    public abstract void setMessage(@Nullable com.pm.rrss.data.model.Message message);

    @Nullable
    public com.pm.rrss.data.model.Message getMessage() {
        return mMessage;
    }

    public abstract void setDateMessage(@Nullable java.lang.String dateMessage);

    @Nullable
    public java.lang.String getDateMessage() {
        return mDateMessage;
    }

    public abstract void setPlayer(@Nullable com.pm.rrss.data.model.Player player);

    @Nullable
    public com.pm.rrss.data.model.Player getPlayer() {
        return mPlayer;
    }

    /**
     * Uses the default binding component. When root is given, it supplies layout params even if
     * attachToRoot is false.
     */
    @NonNull
    public static ItemCurrentUserMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCurrentUserMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemCurrentUserMessageBinding>inflateInternal(inflater, com.pm.rrss.R.layout.item_current_user_message, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the row gets no layout params until a container adds it.
     */
    @NonNull
    public static ItemCurrentUserMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCurrentUserMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemCurrentUserMessageBinding>inflateInternal(inflater, com.pm.rrss.R.layout.item_current_user_message, null, false, component);
    }

    /**
     * Wraps a view already inflated from item_current_user_message. The cast holds because the
     * layout id makes ViewDataBinding pick this binding's subclass.
     */
    public static ItemCurrentUserMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCurrentUserMessageBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemCurrentUserMessageBinding)bind(component, view, com.pm.rrss.R.layout.item_current_user_message);
    }
}
