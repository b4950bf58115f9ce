/*
 * Gives typed access to the item_list_sports layout: an ImageView and a TextView for the sport,
 * plus two bindable variables, a click listener and a v2 Sport model. Each inflate or bind
 * overload resolves R.layout.item_list_sports and delegates to ViewDataBinding. The getters read
 * back the fields that the subclass setters fill.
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
 * Base binding for item_list_sports.xml: its views with ids and its variables; the setters are in the
 * concrete binding.
 */
public abstract class ItemListSportsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imgSport;
    @NonNull
    public final android.widget.TextView txtSport;
    /**
     * Both variables accept null; the getters then return null, and nothing here substitutes a
     * default.
     */
    @Bindable
    protected android.view.View.OnClickListener mClickListener;
    @Bindable
    protected com.zalletor.zalletor.v2.data.model.Sport mSport;

    /**
     * imgSport and txtSport arrive by position, in id order, right after the component, root and
     * local field count.
     */
    protected ItemListSportsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imgSport
        , android.widget.TextView txtSport
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgSport = imgSport;
        this.txtSport = txtSport;
    }

    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    public abstract void setSport(@Nullable com.zalletor.zalletor.v2.data.model.Sport sport);

    @Nullable
    public com.zalletor.zalletor.v2.data.model.Sport getSport() {
        return mSport;
    }

    @NonNull
    public static ItemListSportsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemListSportsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot false, root lends layout params only and the
        // caller adds the view later, as RecyclerView adapters expect.
        return ViewDataBinding.<ItemListSportsBinding>inflateInternal(inflater, com.zalletor.zalletor.R.layout.item_list_sports, root, attachToRoot, component);
    }

    @NonNull
    public static ItemListSportsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemListSportsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemListSportsBinding>inflateInternal(inflater, com.zalletor.zalletor.R.layout.item_list_sports, null, false, component);
    }

    /**
     * Binds to an existing view instead of inflating one; the view must be the root of an
     * item_list_sports layout for the cast to hold.
     */
    public static ItemListSportsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemListSportsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemListSportsBinding)bind(component, view, com.zalletor.zalletor.R.layout.item_list_sports);
    }
}
