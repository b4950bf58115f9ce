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
 * Base binding for item_list_event_club.xml: its views with ids and its variables; the setters are in the
 * concrete binding.
 */
public abstract class ItemListEventClubBinding extends ViewDataBinding {
    /**
     * Name, location and distance are plain strings shown exactly as given; nothing in the binding
     * formats or checks them.
     */
    @Bindable
    protected java.lang.String mName;
    @Bindable
    protected java.lang.String mLocation;
    /**
     * These are Boolean objects, not primitives, so they can be null; the Impl reads a null as
     * false, which leaves the row unselected and the delete button hidden.
     */
    @Bindable
    protected java.lang.Boolean mIsSelected;
    @Bindable
    protected java.lang.Boolean mShowDeleteButton;
    @Bindable
    protected java.lang.String mDistance;
    /**
     * Listener put on the row's root view; a null removes any listener set before.
     */
    @Bindable
    protected android.view.View.OnClickListener mSelectRow;

    /**
     * No views are passed up because the Impl keeps them in private fields; _localFieldCount
     * counts observed fields, and the Impl passes zero.
     */
    protected ItemListEventClubBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setName(@Nullable java.lang.String name);

    @Nullable
    public java.lang.String getName() {
        return mName;
    }

    public abstract void setLocation(@Nullable java.lang.String location);

    @Nullable
    public java.lang.String getLocation() {
        return mLocation;
    }

    public abstract void setIsSelected(@Nullable java.lang.Boolean isSelected);

    @Nullable
    public java.lang.Boolean getIsSelected() {
        return mIsSelected;
    }

    public abstract void setShowDeleteButton(@Nullable java.lang.Boolean showDeleteButton);

    @Nullable
    public java.lang.Boolean getShowDeleteButton() {
        return mShowDeleteButton;
    }

    public abstract void setDistance(@Nullable java.lang.String distance);

    @Nullable
    public java.lang.String getDistance() {
        return mDistance;
    }

    public abstract void setSelectRow(@Nullable android.view.View.OnClickListener selectRow);

    @Nullable
    public android.view.View.OnClickListener getSelectRow() {
        return mSelectRow;
    }

    /**
     * Uses the default component from DataBindingUtil, which is null unless one was set there.
     */
    @NonNull
    public static ItemListEventClubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemListEventClubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemListEventClubBinding>inflateInternal(inflater, com.pm.rrss.R.layout.item_list_event_club, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and does not attach, so the caller must add the root to a parent
     * itself.
     */
    @NonNull
    public static ItemListEventClubBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemListEventClubBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemListEventClubBinding>inflateInternal(inflater, com.pm.rrss.R.layout.item_list_event_club, null, false, component);
    }

    /**
     * Wraps a view already inflated from item_list_event_club; the view passed should be that
     * layout's root.
     */
    public static ItemListEventClubBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overloads take an explicit component; the cast depends on the layout id resolving
     * to a binding of this type.
     */
    @Deprecated
    public static ItemListEventClubBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemListEventClubBinding)bind(component, view, com.pm.rrss.R.layout.item_list_event_club);
    }
}
