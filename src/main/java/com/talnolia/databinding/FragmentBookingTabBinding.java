/*
 * Holds the three views of the fragment_booking_tab layout: a PagerSlidingTabStrip, a ViewPager
 * and a plain View field for the action bar. The inflate and bind methods go through
 * ViewDataBinding, which builds the concrete subclass and passes those views to the protected
 * constructor, the one place the fields are assigned.
 */
package com.talnolia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.talnolia.R;

public abstract class FragmentBookingTabBinding extends ViewDataBinding {
  @NonNull
  public final PagerSlidingTabStrip tabs;

  /**
   * Typed as a plain View, so any child inside it is reached by lookup or cast, not through this
   * binding.
   */
  @NonNull
  public final View viewActionBar;

  @NonNull
  public final ViewPager viewPager;

  protected FragmentBookingTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PagerSlidingTabStrip tabs, View viewActionBar, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabs = tabs;
    this.viewActionBar = viewActionBar;
    this.viewPager = viewPager;
  }

  /**
   * Delegates to the four-argument overload with the default component from DataBindingUtil.
   */
  @NonNull
  public static FragmentBookingTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBookingTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBookingTabBinding>inflateInternal(inflater, R.layout.fragment_booking_tab, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBookingTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBookingTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller places the returned root itself.
    return ViewDataBinding.<FragmentBookingTabBinding>inflateInternal(inflater, R.layout.fragment_booking_tab, null, false, component);
  }

  /**
   * For a view already inflated from fragment_booking_tab, using the default component.
   */
  public static FragmentBookingTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBookingTabBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBookingTabBinding)bind(component, view, R.layout.fragment_booking_tab);
  }
}
