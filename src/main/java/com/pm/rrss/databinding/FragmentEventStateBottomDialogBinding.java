/*
 * Gives the state bottom sheet layout a typed binding with its states list view and two nullable
 * click-listener variables. Reading a listener goes through the getters here, while writing goes
 * through abstract setters that a subclass implements to schedule the button update. The static
 * inflate overloads build the view from the layout resource, and bind wraps an existing one; each
 * overload that lacks a component uses DataBindingUtil's default component.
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
 * Base binding for fragment_event_state_bottom_dialog.xml: its views with ids and its variables; the setters are in the
 * concrete binding.
 */
public abstract class FragmentEventStateBottomDialogBinding extends ViewDataBinding {
    /**
     * Constructor-assigned and final, so it points at the states list for the life of the binding.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listStates;
    @Bindable
    protected android.view.View.OnClickListener mAcceptButtonListener;
    @Bindable
    protected android.view.View.OnClickListener mCancelButtonListener;

    protected FragmentEventStateBottomDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView listStates
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listStates = listStates;
    }

    public abstract void setAcceptButtonListener(@Nullable android.view.View.OnClickListener acceptButtonListener);

    @Nullable
    public android.view.View.OnClickListener getAcceptButtonListener() {
        return mAcceptButtonListener;
    }

    /**
     * Setting null is allowed; the getter then returns null.
     */
    public abstract void setCancelButtonListener(@Nullable android.view.View.OnClickListener cancelButtonListener);

    @Nullable
    public android.view.View.OnClickListener getCancelButtonListener() {
        return mCancelButtonListener;
    }

    @NonNull
    public static FragmentEventStateBottomDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEventStateBottomDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the view to root; false only borrows root's layout parameters.
        return ViewDataBinding.<FragmentEventStateBottomDialogBinding>inflateInternal(inflater, com.pm.rrss.R.layout.fragment_event_state_bottom_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentEventStateBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEventStateBottomDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates the view detached, with no parent; the caller attaches the returned root.
        return ViewDataBinding.<FragmentEventStateBottomDialogBinding>inflateInternal(inflater, com.pm.rrss.R.layout.fragment_event_state_bottom_dialog, null, false, component);
    }

    public static FragmentEventStateBottomDialogBinding bind(@NonNull View view) {
        // For a view already inflated from this layout; no new view is created.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEventStateBottomDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id passed here is the one the view must have been inflated from.
        return (FragmentEventStateBottomDialogBinding)bind(component, view, com.pm.rrss.R.layout.fragment_event_state_bottom_dialog);
    }
}
