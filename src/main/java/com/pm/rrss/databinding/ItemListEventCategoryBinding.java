/*
 * Declares the binding for one category row: the two views that have ids, three bindable variables
 * with their getters, and static entry points that inflate the row layout or attach to a view
 * already inflated from it. The setters are abstract so that ItemListEventCategoryBindingImpl can
 * record each change as a dirty bit before any view is touched. Callers hold this type and change
 * the row only through the setters, never by writing the fields.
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
 * Base binding for item_list_event_category.xml: its views with ids and its variables; the setters are in the
 * concrete binding.
 */
public abstract class ItemListEventCategoryBinding extends ViewDataBinding {
    /**
     * Row container that the Impl's executeBindings gives the select listener, so a tap anywhere
     * on the row reaches it, not only on the text.
     */
    @NonNull
    public final android.widget.LinearLayout pnlLine;
    @NonNull
    public final android.widget.TextView tvCategory;
    /**
     * Protected so the concrete setters can write them directly; each getter only reads its field
     * and returns null until the matching setter has run.
     */
    @Bindable
    protected java.lang.String mCategory;
    @Bindable
    protected java.lang.String mSelectedCategory;
    @Bindable
    protected android.view.View.OnClickListener mSelectOnClick;

    /**
     * The views arrive already found by the subclass through mapBindings; _localFieldCount is how
     * many observable fields are watched, and the Impl passes zero.
     */
    protected ItemListEventCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout pnlLine
        , android.widget.TextView tvCategory
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pnlLine = pnlLine;
        this.tvCategory = tvCategory;
    }

    public abstract void setCategory(@Nullable java.lang.String category);

    @Nullable
    public java.lang.String getCategory() {
        return mCategory;
    }

    public abstract void setSelectedCategory(@Nullable java.lang.String selectedCategory);

    @Nullable
    public java.lang.String getSelectedCategory() {
        return mSelectedCategory;
    }

    public abstract void setSelectOnClick(@Nullable android.view.View.OnClickListener selectOnClick);

    @Nullable
    public android.view.View.OnClickListener getSelectOnClick() {
        return mSelectOnClick;
    }

    /**
     * Uses the app-wide component from DataBindingUtil, which is null unless one was set there.
     */
    @NonNull
    public static ItemListEventCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemListEventCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemListEventCategoryBinding>inflateInternal(inflater, com.pm.rrss.R.layout.item_list_event_category, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and does not attach, so the root's layout_ attributes become
     * LayoutParams only once the caller adds the root to a parent.
     */
    @NonNull
    public static ItemListEventCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemListEventCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemListEventCategoryBinding>inflateInternal(inflater, com.pm.rrss.R.layout.item_list_event_category, null, false, component);
    }

    /**
     * Wraps a view already inflated from item_list_event_category; the view passed should be that
     * layout's root.
     */
    public static ItemListEventCategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemListEventCategoryBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemListEventCategoryBinding)bind(component, view, com.pm.rrss.R.layout.item_list_event_category);
    }
}
