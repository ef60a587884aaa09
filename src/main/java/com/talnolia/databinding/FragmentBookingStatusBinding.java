/*
 * Gives typed, final references to eight views of the fragment_booking_status layout, so callers
 * use fields instead of id lookups. There are two ways in: the static inflate methods build a new
 * view tree from that layout, and the static bind methods wrap a tree that already exists. Both
 * hand off to ViewDataBinding, which creates the concrete subclass, finds the views and passes
 * them to the protected constructor, the only place the fields are set.
 */
package com.talnolia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talnolia.R;

public abstract class FragmentBookingStatusBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constLayout;

  @NonNull
  public final AppCompatImageView ivFilter;

  @NonNull
  public final AppCompatTextView tvBookingDate;

  @NonNull
  public final AppCompatTextView tvBookingStatus;

  @NonNull
  public final AppCompatTextView tvDetails;

  @NonNull
  public final AppCompatTextView tvMyReservationText;

  @NonNull
  public final AppCompatTextView tvNoOfPeople;

  @NonNull
  public final RelativeLayout viewActionBar;

  /**
   * Takes the views the subclass has already found. The int is the number of observable fields to
   * watch, and the subclass shown passes zero.
   */
  protected FragmentBookingStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constLayout, AppCompatImageView ivFilter, AppCompatTextView tvBookingDate,
      AppCompatTextView tvBookingStatus, AppCompatTextView tvDetails,
      AppCompatTextView tvMyReservationText, AppCompatTextView tvNoOfPeople,
      RelativeLayout viewActionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constLayout = constLayout;
    this.ivFilter = ivFilter;
    this.tvBookingDate = tvBookingDate;
    this.tvBookingStatus = tvBookingStatus;
    this.tvDetails = tvDetails;
    this.tvMyReservationText = tvMyReservationText;
    this.tvNoOfPeople = tvNoOfPeople;
    this.viewActionBar = viewActionBar;
  }

  /**
   * Uses the default component from DataBindingUtil. When attachToRoot is false, root only
   * supplies layout parameters, and the caller must add the returned root view to a parent itself.
   */
  @NonNull
  public static FragmentBookingStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBookingStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBookingStatusBinding>inflateInternal(inflater, R.layout.fragment_booking_status, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the returned root view stands alone.
   */
  @NonNull
  public static FragmentBookingStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBookingStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBookingStatusBinding>inflateInternal(inflater, R.layout.fragment_booking_status, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from fragment_booking_status, because the lookup
   * underneath is keyed on that layout id.
   */
  public static FragmentBookingStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBookingStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind returns a general ViewDataBinding, hence the cast.
    return (FragmentBookingStatusBinding)bind(component, view, R.layout.fragment_booking_status);
  }
}
