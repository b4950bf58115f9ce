/*
 * Holds the views and the three bound variables of the group-player row, and offers the static
 * ways to create a binding for it. The inflate overloads without a component pass
 * DataBindingUtil's default one. Every inflate path ends in ViewDataBinding.inflateInternal with
 * row_group_player. bind wraps a row that is already inflated. The variable fields are protected
 * so the concrete binding writes them in its setters, and the getters return whatever was last
 * set.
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
 * Base binding for row_group_player.xml: its views with ids and its variables; the setters are in the
 * concrete binding.
 */
public abstract class RowGroupPlayerBinding extends ViewDataBinding {
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView ivIcon;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView ivImage;
    @NonNull
    public final android.widget.TextView tvAdmin;
    @NonNull
    public final android.widget.TextView tvTitle;
    /**
     * Last value given to setPlayer; getPlayer returns it unchanged, and it is null before the
     * first set.
     */
    @Bindable
    protected com.pm.rrss.data.model.Player mPlayer;
    @Bindable
    protected android.view.View.OnClickListener mClickListener;
    @Bindable
    protected java.lang.String mPosition;

    /**
     * The subclass passes the views it located in the layout; _localFieldCount counts the
     * observable fields the binding watches, and the subclass gives 0.
     */
    protected RowGroupPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , de.hdodenhof.circleimageview.CircleImageView ivIcon
        , de.hdodenhof.circleimageview.CircleImageView ivImage
        , android.widget.TextView tvAdmin
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.ivImage = ivImage;
        this.tvAdmin = tvAdmin;
        this.tvTitle = tvTitle;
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

    public abstract void setPosition(@Nullable java.lang.String position);

    @Nullable
    public java.lang.String getPosition() {
        return mPosition;
    }

    @NonNull
    public static RowGroupPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload with DataBindingUtil's default component filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RowGroupPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RowGroupPlayerBinding>inflateInternal(inflater, com.pm.rrss.R.layout.row_group_player, root, attachToRoot, component);
    }

    @NonNull
    public static RowGroupPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RowGroupPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the row is returned detached and gets no layout
        // params from a parent.
        return ViewDataBinding.<RowGroupPlayerBinding>inflateInternal(inflater, com.pm.rrss.R.layout.row_group_player, null, false, component);
    }

    public static RowGroupPlayerBinding bind(@NonNull View view) {
        // The view must come from row_group_player, since the result is cast to this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RowGroupPlayerBinding bind(@NonNull View view, @Nullable Object component) {
        return (RowGroupPlayerBinding)bind(component, view, com.pm.rrss.R.layout.row_group_player);
    }
}
