/*
 * Typed entry point for the row_add_contact layout. It inflates the layout or attaches to an
 * existing view, exposes the picture view as ivImage, and provides getters for the contact,
 * nameTitle and clickListener values that the concrete subclass's setters store. The inflate
 * overloads without a component pass DataBindingUtil's default component to the deprecated forms,
 * which call ViewDataBinding with this layout's id.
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
 * Base binding for row_add_contact.xml: its views with ids and its variables; the setters are in the
 * concrete binding.
 */
public abstract class RowAddContactBinding extends ViewDataBinding {
    /**
     * ivImage is public and final and is set once from the constructor, so callers can reach the
     * picture view directly.
     */
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView ivImage;
    /**
     * Like the other bindable fields, this is written only by the subclass setter and is returned
     * as stored by its getter.
     */
    @Bindable
    protected com.pm.rrss.data.dto.Contact mContact;
    @Bindable
    protected java.lang.String mNameTitle;
    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    /**
     * The subclass passes the CircleImageView it finds at binding index 1.
     */
    protected RowAddContactBinding(Object _bindingComponent, View _root, int _localFieldCount
        , de.hdodenhof.circleimageview.CircleImageView ivImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImage = ivImage;
    }

    public abstract void setContact(@Nullable com.pm.rrss.data.dto.Contact contact);

    @Nullable
    public com.pm.rrss.data.dto.Contact getContact() {
        return mContact;
    }

    public abstract void setNameTitle(@Nullable java.lang.String nameTitle);

    @Nullable
    public java.lang.String getNameTitle() {
        return mNameTitle;
    }

    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static RowAddContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the row is added to root. Otherwise root only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RowAddContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RowAddContactBinding>inflateInternal(inflater, com.pm.rrss.R.layout.row_add_contact, root, attachToRoot, component);
    }

    @NonNull
    public static RowAddContactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RowAddContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and no attach, the row has no layout parameters until it is added
        // somewhere.
        return ViewDataBinding.<RowAddContactBinding>inflateInternal(inflater, com.pm.rrss.R.layout.row_add_contact, null, false, component);
    }

    public static RowAddContactBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RowAddContactBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id is this row's, so the returned binding is cast to this type.
        return (RowAddContactBinding)bind(component, view, com.pm.rrss.R.layout.row_add_contact);
    }
}
