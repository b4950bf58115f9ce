/*
 * Gives typed access to the item_current_user_photo layout: a check icon, a rounded-corner image,
 * a relative message box, a progress bar, a root frame and two text views. It also holds five
 * bindable variables, including a click listener. Inflate and bind pass the layout id to
 * ViewDataBinding, which returns the subclass built for it as this type. Values go in through the
 * abstract setters. The getters only read back the protected fields, which are null until a
 * subclass setter fills them.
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
 * Base binding for item_current_user_photo.xml: its views with ids and its variables; the setters are in the
 * concrete binding.
 */
public abstract class ItemCurrentUserPhotoBinding extends ViewDataBinding {
    /**
     * Views with ids, fixed at construction. progressBarRRSS and ivImage are reachable here so
     * callers can drive loading state and image content outside the bound expressions.
     */
    @NonNull
    public final android.widget.ImageView ivChecked;
    @NonNull
    public final com.pm.rrss.components.RoundedCornersImageView ivImage;
    @NonNull
    public final android.widget.RelativeLayout messageBox;
    @NonNull
    public final android.widget.ProgressBar progressBarRRSS;
    @NonNull
    public final android.widget.FrameLayout rootView;
    @NonNull
    public final android.widget.TextView tvDay;
    @NonNull
    public final android.widget.TextView tvTime;
    /**
     * Bindable state written by the subclass setters. mClickListener is the only variable holding
     * behaviour rather than display data; null means no listener has been set.
     */
    @Bindable
    protected java.lang.Boolean mVisitiblityDate;
    @Bindable
    protected com.pm.rrss.data.model.Message mMessage;
    @Bindable
    protected java.lang.String mDateMessage;
    @Bindable
    protected android.view.View.OnClickListener mClickListener;
    @Bindable
    protected com.pm.rrss.data.model.Player mPlayer;

    /**
     * Hands component, root and observed-field count to ViewDataBinding, then stores the seven
     * views. The subclass passes them in exactly this order, so the two signatures must change
     * together.
     */
    protected ItemCurrentUserPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivChecked
        , com.pm.rrss.components.RoundedCornersImageView ivImage
        , android.widget.RelativeLayout messageBox
        , android.widget.ProgressBar progressBarRRSS
        , android.widget.FrameLayout rootView
        , android.widget.TextView tvDay
        , android.widget.TextView tvTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivChecked = ivChecked;
        this.ivImage = ivImage;
        this.messageBox = messageBox;
        this.progressBarRRSS = progressBarRRSS;
        this.rootView = rootView;
        this.tvDay = tvDay;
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

    /**
     * Abstract setter. The subclass decides which view receives the listener when bindings run.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    public abstract void setPlayer(@Nullable com.pm.rrss.data.model.Player player);

    @Nullable
    public com.pm.rrss.data.model.Player getPlayer() {
        return mPlayer;
    }

    /**
     * Inflates with the default binding component. root, if not null, supplies layout params even
     * when attachToRoot is false.
     */
    @NonNull
    public static ItemCurrentUserPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCurrentUserPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemCurrentUserPhotoBinding>inflateInternal(inflater, com.pm.rrss.R.layout.item_current_user_photo, root, attachToRoot, component);
    }

    /**
     * Inflates detached with the default component, so no layout params are applied until the view
     * is added to a parent.
     */
    @NonNull
    public static ItemCurrentUserPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCurrentUserPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemCurrentUserPhotoBinding>inflateInternal(inflater, com.pm.rrss.R.layout.item_current_user_photo, null, false, component);
    }

    /**
     * Binds an existing view that was inflated from item_current_user_photo, using the default
     * component. The cast relies on the layout id resolving to this binding's subclass.
     */
    public static ItemCurrentUserPhotoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCurrentUserPhotoBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemCurrentUserPhotoBinding)bind(component, view, com.pm.rrss.R.layout.item_current_user_photo);
    }
}
