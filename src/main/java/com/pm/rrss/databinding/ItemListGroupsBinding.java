/*
 * Declares the binding type for one group row. It exposes six views with ids as final public
 * fields: the CircleImageView ivIcon from the de.hdodenhof library and five TextViews. It also
 * keeps four bindable variables in protected fields. inflate and bind hand the item_list_groups
 * layout to ViewDataBinding, and the shorter overloads fill in DataBindingUtil's default
 * component. The getters read the fields the concrete setters write, so they give the last value
 * set even before the views are refreshed. Which variable lands in which view is decided in the
 * concrete binding.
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
 * Base binding for item_list_groups.xml: its views with ids and its variables; the setters are in the
 * concrete binding.
 */
public abstract class ItemListGroupsBinding extends ViewDataBinding {
    /**
     * Public and final: holders can reach each view directly, and the views are fixed once the
     * layout is mapped.
     */
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView ivIcon;
    @NonNull
    public final android.widget.TextView tvLastMessageDate;
    @NonNull
    public final android.widget.TextView tvNumberOfPlayers;
    @NonNull
    public final android.widget.TextView tvSubtitle;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvUser;
    /**
     * A single GroupEx feeds several views in the concrete binding: name, last message text,
     * member count and unread count.
     */
    @Bindable
    protected com.pm.rrss.data.model.GroupEx mGroup;
    /**
     * Kept apart from group, so setting it refreshes only tvLastMessageDate.
     */
    @Bindable
    protected java.lang.String mLastMessageTimeAgo;
    /**
     * Kept apart from group, so setting it refreshes only ivIcon.
     */
    @Bindable
    protected java.lang.String mImgUrl;
    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    /**
     * Parameters follow the declared field order; the concrete binding passes its mapped views in
     * that order, not in slot order.
     */
    protected ItemListGroupsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , de.hdodenhof.circleimageview.CircleImageView ivIcon
        , android.widget.TextView tvLastMessageDate
        , android.widget.TextView tvNumberOfPlayers
        , android.widget.TextView tvSubtitle
        , android.widget.TextView tvTitle
        , android.widget.TextView tvUser
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvLastMessageDate = tvLastMessageDate;
        this.tvNumberOfPlayers = tvNumberOfPlayers;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
        this.tvUser = tvUser;
    }

    public abstract void setGroup(@Nullable com.pm.rrss.data.model.GroupEx group);

    @Nullable
    public com.pm.rrss.data.model.GroupEx getGroup() {
        return mGroup;
    }

    public abstract void setLastMessageTimeAgo(@Nullable java.lang.String lastMessageTimeAgo);

    @Nullable
    public java.lang.String getLastMessageTimeAgo() {
        return mLastMessageTimeAgo;
    }

    public abstract void setImgUrl(@Nullable java.lang.String imgUrl);

    @Nullable
    public java.lang.String getImgUrl() {
        return mImgUrl;
    }

    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static ItemListGroupsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the row to root at once; false only uses root for layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemListGroupsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemListGroupsBinding>inflateInternal(inflater, com.pm.rrss.R.layout.item_list_groups, root, attachToRoot, component);
    }

    @NonNull
    public static ItemListGroupsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemListGroupsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null root and attachToRoot false, so the row is created detached.
        return ViewDataBinding.<ItemListGroupsBinding>inflateInternal(inflater, com.pm.rrss.R.layout.item_list_groups, null, false, component);
    }

    public static ItemListGroupsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemListGroupsBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from item_list_groups instead of inflating a new one.
        return (ItemListGroupsBinding)bind(component, view, com.pm.rrss.R.layout.item_list_groups);
    }
}
