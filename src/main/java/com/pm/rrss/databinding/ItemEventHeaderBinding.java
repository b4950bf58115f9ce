/*
 * Gives typed access to item_event_header, which has no views with ids, so it exposes only four
 * bindable variables: isOpen, clickListener, dateMatch and title. Inflate and bind go through
 * ViewDataBinding with this layout id and return the subclass as this type. The abstract setters
 * are the way in, and the getters return the stored fields.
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
 * Base binding for item_event_header.xml: its views with ids and its variables; the setters are in the
 * concrete binding.
 */
public abstract class ItemEventHeaderBinding extends ViewDataBinding {
    /**
     * isOpen is a primitive and starts false; the other three are references and start null.
     */
    @Bindable
    protected boolean mIsOpen;
    @Bindable
    protected android.view.View.OnClickListener mClickListener;
    @Bindable
    protected java.util.Date mDateMatch;
    @Bindable
    protected java.lang.String mTitle;

    /**
     * Only the root and observed-field count go up, because the layout declares no id'd views for
     * this class to keep.
     */
    protected ItemEventHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setIsOpen(boolean isOpen);

    /**
     * Returns false until setIsOpen has been called, since the field is a primitive.
     */
    public boolean getIsOpen() {
        return mIsOpen;
    }

    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    public abstract void setDateMatch(@Nullable java.util.Date dateMatch);

    @Nullable
    public java.util.Date getDateMatch() {
        return mDateMatch;
    }

    public abstract void setTitle(@Nullable java.lang.String title);

    @Nullable
    public java.lang.String getTitle() {
        return mTitle;
    }

    /**
     * Uses the default binding component. A non-null root provides layout params even without
     * attaching.
     */
    @NonNull
    public static ItemEventHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemEventHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemEventHeaderBinding>inflateInternal(inflater, com.pm.rrss.R.layout.item_event_header, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, using the default component.
     */
    @NonNull
    public static ItemEventHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemEventHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemEventHeaderBinding>inflateInternal(inflater, com.pm.rrss.R.layout.item_event_header, null, false, component);
    }

    /**
     * Binds a view already inflated from item_event_header with the default component. The cast
     * holds because this layout id maps to this binding's subclass.
     */
    public static ItemEventHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemEventHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemEventHeaderBinding)bind(component, view, com.pm.rrss.R.layout.item_event_header);
    }
}
