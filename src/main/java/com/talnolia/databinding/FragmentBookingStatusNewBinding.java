/*
 * Exposes eight views of the fragment_booking_status_new layout as final public fields, among them
 * an ExpandableListView and a bottom LinearLayout. Callers get an instance either by inflating
 * that layout through the static inflate methods or by wrapping an existing tree with bind.
 * ViewDataBinding resolves the concrete subclass, locates the views and supplies them to the
 * protected constructor, which assigns each field once.
 */
package com.talnolia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talnolia.R;

public abstract class FragmentBookingStatusNewBinding extends ViewDataBinding {
  @NonNull
  public final ExpandableListView expListViewAddToCart;

  @NonNull
  public final AppCompatImageView ivFilter;

  /**
   * Taken from the view whose id is ll_bottom, so the field name and the layout id differ.
   */
  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvMyReservationText;

  @NonNull
  public final AppCompatTextView tvPaymentMode;

  @NonNull
  public final AppCompatTextView tvTotalPrice;

  @NonNull
  public final RelativeLayout viewActionBar;

  /**
   * The subclass must pass views in this parameter order. Swapping two of the same type, such as
   * two of the four text views, would still compile but point fields at the wrong widgets.
   */
  protected FragmentBookingStatusNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExpandableListView expListViewAddToCart, AppCompatImageView ivFilter,
      LinearLayout llBottom, AppCompatTextView tvCancel, AppCompatTextView tvMyReservationText,
      AppCompatTextView tvPaymentMode, AppCompatTextView tvTotalPrice,
      RelativeLayout viewActionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expListViewAddToCart = expListViewAddToCart;
    this.ivFilter = ivFilter;
    this.llBottom = llBottom;
    this.tvCancel = tvCancel;
    this.tvMyReservationText = tvMyReservationText;
    this.tvPaymentMode = tvPaymentMode;
    this.tvTotalPrice = tvTotalPrice;
    this.viewActionBar = viewActionBar;
  }

  /**
   * attachToRoot decides whether the new tree is added to root right away. With false, root is
   * used only for layout parameters.
   */
  @NonNull
  public static FragmentBookingStatusNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBookingStatusNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBookingStatusNewBinding>inflateInternal(inflater, R.layout.fragment_booking_status_new, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBookingStatusNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that lets a caller pass its own binding component. Root is null and
   * attachToRoot is false, so the result is unattached.
   */
  @NonNull
  @Deprecated
  public static FragmentBookingStatusNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBookingStatusNewBinding>inflateInternal(inflater, R.layout.fragment_booking_status_new, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_booking_status_new, using the default component.
   */
  public static FragmentBookingStatusNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBookingStatusNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the general ViewDataBinding that the inherited bind returns.
    return (FragmentBookingStatusNewBinding)bind(component, view, R.layout.fragment_booking_status_new);
  }
}
