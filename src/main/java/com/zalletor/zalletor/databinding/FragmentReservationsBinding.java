/*
 * Declares the view handles and bindable inputs for the reservations layout, along with the static
 * factories that create a binding for it. inflate builds the view tree from
 * R.layout.fragment_reservations, and bind attaches to an existing tree. Both go through
 * ViewDataBinding and use the default component unless one is passed in. A concrete subclass
 * implements the four setters, which fill the protected fields that the getters read back.
 */
package com.zalletor.zalletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalletor.zalletor.R;
import com.zalletor.zalletor.v2.ui.booking.BookingViewModel;

public abstract class FragmentReservationsBinding extends ViewDataBinding {

  /**
   * The view fields are final and assigned once in the constructor from views already located by
   * the subclass.
   */
  public final SwipeRefreshLayout lyRefresh;
  public final ProgressBar progressBar;
  public final RecyclerView reservationsNewList;
  public final RecyclerView reservationsOldList;
  public final View viewBase;

  /**
   * The bindable fields are written only by the subclass setters. The getters return them
   * unchanged, so they stay null until set.
   */
  @Bindable
  protected View.OnClickListener mOnBookCourtClick;

  @Bindable
  protected View.OnClickListener mOnNextBookClick;

  @Bindable
  protected View.OnClickListener mOnOldBookClick;

  @Bindable
  protected BookingViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields that the subclass tracks, passed on
   * unchanged to ViewDataBinding.
   */
  protected FragmentReservationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRefreshLayout lyRefresh, ProgressBar progressBar, RecyclerView reservationsNewList,
      RecyclerView reservationsOldList, View viewBase) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lyRefresh = lyRefresh;
    this.progressBar = progressBar;
    this.reservationsNewList = reservationsNewList;
    this.reservationsOldList = reservationsOldList;
    this.viewBase = viewBase;
  }

  public abstract void setOnBookCourtClick(@Nullable View.OnClickListener onBookCourtClick);

  public abstract void setOnNextBookClick(@Nullable View.OnClickListener onNextBookClick);

  public abstract void setOnOldBookClick(@Nullable View.OnClickListener onOldBookClick);

  public abstract void setViewModel(@Nullable BookingViewModel viewModel);

  @Nullable
  public View.OnClickListener getOnBookCourtClick() {
    return mOnBookCourtClick;
  }

  @Nullable
  public View.OnClickListener getOnNextBookClick() {
    return mOnNextBookClick;
  }

  @Nullable
  public View.OnClickListener getOnOldBookClick() {
    return mOnOldBookClick;
  }

  @Nullable
  public BookingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentReservationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. As with LayoutInflater, a non-null root with
    // attachToRoot false only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentReservationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentReservationsBinding>inflateInternal(inflater, R.layout.fragment_reservations, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReservationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentReservationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the returned root
    // view itself.
    return ViewDataBinding.<FragmentReservationsBinding>inflateInternal(inflater, R.layout.fragment_reservations, null, false, component);
  }

  @NonNull
  public static FragmentReservationsBinding bind(@NonNull View view) {
    // Delegates to the component overload with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentReservationsBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so that the binding is created for fragment_reservations, then casts
    // the result to this type.
    return (FragmentReservationsBinding)bind(component, view, R.layout.fragment_reservations);
  }
}
