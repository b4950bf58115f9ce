/*
 * Declares the bindable state of the item_other_user_match layout and the ways to get a binding
 * for it. Each variable lives in a protected @Bindable field that the subclass fills through its
 * setters and reads in its rebind pass; the getters here only return those fields. The static
 * inflate methods build the views from the layout, and the bind methods attach to a view already
 * inflated from it. The forms without a component pass DataBindingUtil's default component.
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
 * Base binding for item_other_user_match.xml: its views with ids and its variables; the setters are in the
 * concrete binding.
 */
public abstract class ItemOtherUserMatchBinding extends ViewDataBinding {
    /**
     * Protected so the concrete binding can read it in its rebind pass, where its path and
     * getCompleteName() are used.
     */
    @Bindable
    protected com.pm.rrss.data.model.Player mPlayer;
    @Bindable
    protected com.pm.rrss.data.model.Message mMessage;
    @Bindable
    protected android.view.View.OnClickListener mClickListener;
    @Bindable
    protected java.lang.String mTypeEventText;
    @Bindable
    protected java.lang.String mMatchDate;
    @Bindable
    protected java.lang.String mMatchTime;
    @Bindable
    protected java.lang.String mMatchHour;
    /**
     * Kept boxed so it can be null; the concrete binding reads null as false, which hides the date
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
    protected ItemOtherUserMatchBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Each abstract setter is implemented to store the value and schedule a rebind. A getter
     * returns the new value at once, before that rebind has touched the views.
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

    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    public abstract void setTypeEventText(@Nullable java.lang.String typeEventText);

    @Nullable
    public java.lang.String getTypeEventText() {
        return mTypeEventText;
    }

    public abstract void setMatchDate(@Nullable java.lang.String matchDate);

    @Nullable
    public java.lang.String getMatchDate() {
        return mMatchDate;
    }

    public abstract void setMatchTime(@Nullable java.lang.String matchTime);

    @Nullable
    public java.lang.String getMatchTime() {
        return mMatchTime;
    }

    public abstract void setMatchHour(@Nullable java.lang.String matchHour);

    @Nullable
    public java.lang.String getMatchHour() {
        return mMatchHour;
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

    /**
     * attachToRoot true adds the inflated views to root; with false, root only supplies layout
     * parameters.
     */
    @NonNull
    public static ItemOtherUserMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemOtherUserMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates item_other_user_match and returns the binding created for it,
        // typed as this class.
        return ViewDataBinding.<ItemOtherUserMatchBinding>inflateInternal(inflater, com.pm.rrss.R.layout.item_other_user_match, root, attachToRoot, component);
    }

    @NonNull
    public static ItemOtherUserMatchBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching; the caller adds the returned root view
        // itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemOtherUserMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemOtherUserMatchBinding>inflateInternal(inflater, com.pm.rrss.R.layout.item_other_user_match, null, false, component);
    }

    /**
     * For a view already inflated from item_other_user_match; the general bind result is cast to
     * this type.
     */
    public static ItemOtherUserMatchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemOtherUserMatchBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemOtherUserMatchBinding)bind(component, view, com.pm.rrss.R.layout.item_other_user_match);
    }
}
