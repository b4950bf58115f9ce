/*
 * Typed entry point for the row_added_member layout. Static inflate and bind create a binding or
 * attach one to an existing view, and the getters return the player and clickListener values that
 * the concrete subclass's setters store. The overloads without a component pass DataBindingUtil's
 * default component to the deprecated forms, which call ViewDataBinding with this layout's id.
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
 * Base binding for row_added_member.xml: its views with ids and its variables; the setters are in the
 * concrete binding.
 */
public abstract class RowAddedMemberBinding extends ViewDataBinding {
    @Bindable
    protected com.pm.rrss.data.model.Player mPlayer;
    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    /**
     * The subclass passes 0 here because it observes no fields.
     */
    protected RowAddedMemberBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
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
    public static RowAddedMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout parameters, and it becomes the parent only when attachToRoot is
        // true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RowAddedMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RowAddedMemberBinding>inflateInternal(inflater, com.pm.rrss.R.layout.row_added_member, root, attachToRoot, component);
    }

    @NonNull
    public static RowAddedMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RowAddedMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The row is inflated without a parent and is not attached.
        return ViewDataBinding.<RowAddedMemberBinding>inflateInternal(inflater, com.pm.rrss.R.layout.row_added_member, null, false, component);
    }

    public static RowAddedMemberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RowAddedMemberBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast matches the layout id given to ViewDataBinding.bind.
        return (RowAddedMemberBinding)bind(component, view, com.pm.rrss.R.layout.row_added_member);
    }
}
