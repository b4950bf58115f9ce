/*
 * Declares the views and bindable variables of the new-reservation details layout, leaving the
 * setters to a concrete subclass. Static inflate and bind methods create the binding either by
 * inflating R.layout.fragment_new_reservation_details or by attaching to an already inflated view,
 * and the non-deprecated overloads pass DataBindingUtil's default component. Views are final
 * public fields assigned once in the constructor, while the view model and three click listeners
 * are @Bindable fields read through plain getters.
 */
package com.zalletor.zalletor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.v2.ui.booking.BookingViewModel;

public abstract class FragmentNewReservationDetailsBinding extends ViewDataBinding {

  @NonNull
  public final MaterialButton fragmentNewReservationDetailsBtnConfirm;

  @NonNull
  public final AppCompatImageView imvClubImg;

  @NonNull
  public final LinearLayout lyContent;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvInclude;

  @NonNull
  public final AppCompatTextView tvClubAddress;

  @NonNull
  public final AppCompatTextView tvClubName;

  @NonNull
  public final AppCompatTextView tvCourtName;

  @NonNull
  public final AppCompatTextView tvCourtType;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvEndDate;

  @NonNull
  public final AppCompatTextView tvInclude;

  @NonNull
  public final AppCompatTextView tvParcialPayment;

  @NonNull
  public final AppCompatTextView tvReservationDate;

  @NonNull
  public final AppCompatTextView tvReservationPrice;

  @NonNull
  public final AppCompatTextView tvStartDate;

  /**
   * Written only through the subclass's setters; each getter returns the last stored value, or
   * null if none was set.
   */
  @Bindable
  protected BookingViewModel mViewModel;

  @Bindable
  protected View.OnClickListener mBackClick;

  @Bindable
  protected View.OnClickListener mCancelationClick;

  @Bindable
  protected View.OnClickListener mBookClick;

  /**
   * _localFieldCount tells the base class how many observed fields the subclass tracks; each view
   * argument is stored in the field of the same name.
   */
  protected FragmentNewReservationDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton fragmentNewReservationDetailsBtnConfirm,
      AppCompatImageView imvClubImg, LinearLayout lyContent, ConstraintLayout rootView,
      RecyclerView rvInclude, AppCompatTextView tvClubAddress, AppCompatTextView tvClubName,
      AppCompatTextView tvCourtName, AppCompatTextView tvCourtType, AppCompatTextView tvDuration,
      AppCompatTextView tvEndDate, AppCompatTextView tvInclude, AppCompatTextView tvParcialPayment,
      AppCompatTextView tvReservationDate, AppCompatTextView tvReservationPrice,
      AppCompatTextView tvStartDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentNewReservationDetailsBtnConfirm = fragmentNewReservationDetailsBtnConfirm;
    this.imvClubImg = imvClubImg;
    this.lyContent = lyContent;
    this.rootView = rootView;
    this.rvInclude = rvInclude;
    this.tvClubAddress = tvClubAddress;
    this.tvClubName = tvClubName;
    this.tvCourtName = tvCourtName;
    this.tvCourtType = tvCourtType;
    this.tvDuration = tvDuration;
    this.tvEndDate = tvEndDate;
    this.tvInclude = tvInclude;
    this.tvParcialPayment = tvParcialPayment;
    this.tvReservationDate = tvReservationDate;
    this.tvReservationPrice = tvReservationPrice;
    this.tvStartDate = tvStartDate;
  }

  /**
   * getViewModel returns the field directly, so it reflects whatever the implementation last
   * stored.
   */
  public abstract void setViewModel(@Nullable BookingViewModel viewModel);

  @Nullable
  public BookingViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setBackClick(@Nullable View.OnClickListener backClick);

  @Nullable
  public View.OnClickListener getBackClick() {
    return mBackClick;
  }

  public abstract void setCancelationClick(@Nullable View.OnClickListener cancelationClick);

  @Nullable
  public View.OnClickListener getCancelationClick() {
    return mCancelationClick;
  }

  public abstract void setBookClick(@Nullable View.OnClickListener bookClick);

  @Nullable
  public View.OnClickListener getBookClick() {
    return mBookClick;
  }

  @NonNull
  public static FragmentNewReservationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewReservationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, typed as this
    // class.
    return ViewDataBinding.<FragmentNewReservationDetailsBinding>inflateInternal(inflater, R.layout.fragment_new_reservation_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewReservationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root view gets no layout parameters from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewReservationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNewReservationDetailsBinding>inflateInternal(inflater, R.layout.fragment_new_reservation_details, null, false, component);
  }

  @NonNull
  public static FragmentNewReservationDetailsBinding bind(@NonNull View view) {
    // The view must be the root of fragment_new_reservation_details, since the lookup uses that
    // layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewReservationDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding found for the view belongs to this layout.
    return (FragmentNewReservationDetailsBinding)bind(component, view, R.layout.fragment_new_reservation_details);
  }
}
