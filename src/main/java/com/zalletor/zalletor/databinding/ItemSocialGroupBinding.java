/*
 * Gives typed access to the item_social_group layout: a round CircleImageView icon and a title
 * TextView. It has three bindable variables: a click listener, a GroupEx model and a separate
 * image URL string. Static factories inflate or bind the layout through ViewDataBinding, and the
 * getters return the protected fields filled by the subclass setters.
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
 * Base binding for item_social_group.xml: its views with ids and its variables; the setters are in the
 * concrete binding.
 */
public abstract class ItemSocialGroupBinding extends ViewDataBinding {
    /**
     * ivIcon is typed as CircleImageView, so calling code can use that class's methods without a
     * cast.
     */
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView ivIcon;
    @NonNull
    public final android.widget.TextView tvTitle;
    @Bindable
    protected android.view.View.OnClickListener mClickListener;
    @Bindable
    protected com.pm.rrss.data.model.GroupEx mGroup;
    /**
     * mUrlImage is held apart from mGroup. setGroup and setUrlImage are separate calls, and this
     * class derives neither value from the other.
     */
    @Bindable
    protected java.lang.String mUrlImage;

    /**
     * ivIcon and tvTitle are passed by position after the component, root and local field count.
     */
    protected ItemSocialGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , de.hdodenhof.circleimageview.CircleImageView ivIcon
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
    }

    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    public abstract void setGroup(@Nullable com.pm.rrss.data.model.GroupEx group);

    @Nullable
    public com.pm.rrss.data.model.GroupEx getGroup() {
        return mGroup;
    }

    public abstract void setUrlImage(@Nullable java.lang.String urlImage);

    @Nullable
    public java.lang.String getUrlImage() {
        return mUrlImage;
    }

    @NonNull
    public static ItemSocialGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the deprecated overload, which does the inflation, with DataBindingUtil's
        // default component, null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSocialGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemSocialGroupBinding>inflateInternal(inflater, com.zalletor.zalletor.R.layout.item_social_group, root, attachToRoot, component);
    }

    @NonNull
    public static ItemSocialGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSocialGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemSocialGroupBinding>inflateInternal(inflater, com.zalletor.zalletor.R.layout.item_social_group, null, false, component);
    }

    public static ItemSocialGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSocialGroupBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemSocialGroupBinding)bind(component, view, com.zalletor.zalletor.R.layout.item_social_group);
    }
}
