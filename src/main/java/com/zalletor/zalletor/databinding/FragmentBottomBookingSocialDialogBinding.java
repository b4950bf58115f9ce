/*
 * Declares the typed binding for the bottom booking social dialog layout: seven views with ids and
 * four variables, three click listeners and a BookingSocialViewModel. The views, including a
 * search button, three option panels, a RecyclerView and two text fields, are final references set
 * once by the constructor. The variable setters are abstract and left to a subclass, while the
 * getters here return the last stored value. The static factories either inflate the layout or
 * bind an existing view.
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
 * Base binding for fragment_bottom_booking_social_dialog.xml: its views with ids and its variables; the setters are in the
 * concrete binding.
 */
public abstract class FragmentBottomBookingSocialDialogBinding extends ViewDataBinding {
    /**
     * Set once in the constructor from the inflated layout and never replaced.
     */
    @NonNull
    public final com.google.android.material.button.MaterialButton btnSearch;
    @NonNull
    public final android.widget.LinearLayout pnlOptions;
    @NonNull
    public final android.widget.LinearLayout pnlOptions2;
    @NonNull
    public final android.widget.LinearLayout pnlOptions3;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvGroups;
    @NonNull
    public final android.widget.TextView tvSubTitle;
    @NonNull
    public final android.widget.TextView tvTitle;
    /**
     * Each listener field stays null until its setter runs. A null from a getter means no listener
     * was set, or null was set.
     */
    @Bindable
    protected android.view.View.OnClickListener mCreateOpenMatchListener;
    @Bindable
    protected android.view.View.OnClickListener mSelectChallengeListener;
    /**
     * Stored and returned as is; null until setViewModel runs.
     */
    @Bindable
    protected com.zalletor.zalletor.v2.ui.booking.BookingSocialViewModel mViewModel;
    @Bindable
    protected android.view.View.OnClickListener mSelectMatchListener;

    /**
     * Receives each view with an id in the inflated layout and keeps it. _localFieldCount is
     * passed on to ViewDataBinding unchanged.
     */
    protected FragmentBottomBookingSocialDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton btnSearch
        , android.widget.LinearLayout pnlOptions
        , android.widget.LinearLayout pnlOptions2
        , android.widget.LinearLayout pnlOptions3
        , androidx.recyclerview.widget.RecyclerView rvGroups
        , android.widget.TextView tvSubTitle
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSearch = btnSearch;
        this.pnlOptions = pnlOptions;
        this.pnlOptions2 = pnlOptions2;
        this.pnlOptions3 = pnlOptions3;
        this.rvGroups = rvGroups;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    public abstract void setCreateOpenMatchListener(@Nullable android.view.View.OnClickListener createOpenMatchListener);

    @Nullable
    public android.view.View.OnClickListener getCreateOpenMatchListener() {
        return mCreateOpenMatchListener;
    }

    public abstract void setSelectChallengeListener(@Nullable android.view.View.OnClickListener selectChallengeListener);

    @Nullable
    public android.view.View.OnClickListener getSelectChallengeListener() {
        return mSelectChallengeListener;
    }

    public abstract void setViewModel(@Nullable com.zalletor.zalletor.v2.ui.booking.BookingSocialViewModel viewModel);

    @Nullable
    public com.zalletor.zalletor.v2.ui.booking.BookingSocialViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setSelectMatchListener(@Nullable android.view.View.OnClickListener selectMatchListener);

    @Nullable
    public android.view.View.OnClickListener getSelectMatchListener() {
        return mSelectMatchListener;
    }

    @NonNull
    public static FragmentBottomBookingSocialDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBottomBookingSocialDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_bottom_booking_social_dialog, adding it to root only when attachToRoot
        // is true.
        return ViewDataBinding.<FragmentBottomBookingSocialDialogBinding>inflateInternal(inflater, com.zalletor.zalletor.R.layout.fragment_bottom_booking_social_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentBottomBookingSocialDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBottomBookingSocialDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the layout params declared on the root in XML are not applied.
        return ViewDataBinding.<FragmentBottomBookingSocialDialogBinding>inflateInternal(inflater, com.zalletor.zalletor.R.layout.fragment_bottom_booking_social_dialog, null, false, component);
    }

    public static FragmentBottomBookingSocialDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBottomBookingSocialDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from this layout instead of creating new views.
        return (FragmentBottomBookingSocialDialogBinding)bind(component, view, com.zalletor.zalletor.R.layout.fragment_bottom_booking_social_dialog);
    }
}
