/*
 * Holds the picture view and the two bound variables of the private-match player row, and offers
 * the static ways to create a binding for it. The inflate overloads without a component pass
 * DataBindingUtil's default one. Every inflate path ends in ViewDataBinding.inflateInternal with
 * row_private_match_player. The variable fields are protected so the concrete binding writes them
 * in its setters, and the getters return the last values set.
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
 * Base binding for row_private_match_player.xml: its views with ids and its variables; the setters are in the
 * concrete binding.
 */
public abstract class RowPrivateMatchPlayerBinding extends ViewDataBinding {
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView ivImage;
    /**
     * Last value given to setPlayer; null until it is first set.
     */
    @Bindable
    protected com.pm.rrss.data.model.Player mPlayer;
    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    /**
     * Only ivImage is exposed; the row's other bound views stay private to the subclass.
     */
    protected RowPrivateMatchPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , de.hdodenhof.circleimageview.CircleImageView ivImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImage = ivImage;
    }

    public abstract void setPlayer(@Nullable com.pm.rrss.data.model.Player player);

    @Nullable
    public com.pm.rrss.data.model.Player getPlayer() {
        return mPlayer;
    }

    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static RowPrivateMatchPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload with DataBindingUtil's default component filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RowPrivateMatchPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RowPrivateMatchPlayerBinding>inflateInternal(inflater, com.pm.rrss.R.layout.row_private_match_player, root, attachToRoot, component);
    }

    @NonNull
    public static RowPrivateMatchPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RowPrivateMatchPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The row is returned without a parent, so it gets its layout params when it is added to
        // one.
        return ViewDataBinding.<RowPrivateMatchPlayerBinding>inflateInternal(inflater, com.pm.rrss.R.layout.row_private_match_player, null, false, component);
    }

    public static RowPrivateMatchPlayerBinding bind(@NonNull View view) {
        // The view must come from row_private_match_player, since the result is cast to this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RowPrivateMatchPlayerBinding bind(@NonNull View view, @Nullable Object component) {
        return (RowPrivateMatchPlayerBinding)bind(component, view, com.pm.rrss.R.layout.row_private_match_player);
    }
}
