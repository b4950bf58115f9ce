/*
 * Gives typed access to the item_other_user_photo layout. The static inflate and bind methods
 * create a binding or attach one to an existing view, and the getters read five bindable fields
 * that the concrete subclass's setters write. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated forms, and those call ViewDataBinding with
 * this layout's id. The getters return the stored field directly, so a value is visible as soon as
 * a setter stores it, even before the views are rebound.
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
 * Base binding for item_other_user_photo.xml: its views with ids and its variables; the setters are in the
 * concrete binding.
 */
public abstract class ItemOtherUserPhotoBinding extends ViewDataBinding {
    @Bindable
    protected com.pm.rrss.data.model.Player mPlayer;
    @Bindable
    protected com.pm.rrss.data.model.Message mMessage;
    @Bindable
    protected java.lang.Boolean mVisitiblityDate;
    @Bindable
    protected java.lang.String mDateMessage;
    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    /**
     * _localFieldCount is the number of observable fields the binding watches. The subclass passes
     * 0.
     */
    protected ItemOtherUserPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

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

    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static ItemOtherUserPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies the layout parameters for the inflated row, and it becomes the parent only
        // when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemOtherUserPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemOtherUserPhotoBinding>inflateInternal(inflater, com.pm.rrss.R.layout.item_other_user_photo, root, attachToRoot, component);
    }

    @NonNull
    public static ItemOtherUserPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemOtherUserPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The view is inflated with a null parent and is not attached, so it gets no layout
        // parameters from a parent.
        return ViewDataBinding.<ItemOtherUserPhotoBinding>inflateInternal(inflater, com.pm.rrss.R.layout.item_other_user_photo, null, false, component);
    }

    public static ItemOtherUserPhotoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemOtherUserPhotoBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind is given this layout's id, so the result is cast to this layout's
        // binding type.
        return (ItemOtherUserPhotoBinding)bind(component, view, com.pm.rrss.R.layout.item_other_user_photo);
    }
}
