/*
 * Collects twenty-four views of the fragment_cafe_details layout into final public fields. They
 * include a ViewPager with a DotsIndicator, five rating image views, three LinearLayout rows, a
 * NestedScrollView, a review RecyclerView and ten text views. An instance comes either from the
 * static inflate methods, which build the tree from that layout, or from bind, which wraps an
 * existing tree. In both cases ViewDataBinding creates the concrete subclass and passes the found
 * views into the protected constructor.
 */
package com.talnolia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talnolia.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public abstract class FragmentCafeDetailsBinding extends ViewDataBinding {
  /**
   * Indicator view from the tbuonomo dots library. This binding only stores it and does not link
   * it to viewPagerHome.
   */
  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final AppCompatImageView ivFavorite;

  /**
   * The five rating image views are separate fields, declared in alphabetical order (Five, Four,
   * One, Three, Two) rather than numeric order.
   */
  @NonNull
  public final AppCompatImageView ivRatingFive;

  @NonNull
  public final AppCompatImageView ivRatingFour;

  @NonNull
  public final AppCompatImageView ivRatingOne;

  @NonNull
  public final AppCompatImageView ivRatingThree;

  @NonNull
  public final AppCompatImageView ivRatingTwo;

  @NonNull
  public final LinearLayout llCall;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final LinearLayout llTimimgs;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RelativeLayout rlViewPagerHome;

  /**
   * Only the view itself is held; this binding sets no adapter on it.
   */
  @NonNull
  public final RecyclerView rvReviewList;

  @NonNull
  public final AppCompatTextView tvBookNow;

  @NonNull
  public final AppCompatTextView tvCafeAddress;

  @NonNull
  public final AppCompatTextView tvCafeName;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvLocation;

  @NonNull
  public final AppCompatTextView tvMobileNo;

  @NonNull
  public final AppCompatTextView tvOpenNow;

  @NonNull
  public final AppCompatTextView tvOpenTimimgs;

  @NonNull
  public final AppCompatTextView tvRating;

  @NonNull
  public final AppCompatTextView tvReview;

  @NonNull
  public final ViewPager viewPagerHome;

  /**
   * Parameters come in alphabetical field order. With ten AppCompatTextView and six
   * AppCompatImageView parameters, swapping two of the same type still compiles but points fields
   * at the wrong views.
   */
  protected FragmentCafeDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DotsIndicator dotsIndicator, AppCompatImageView ivFavorite, AppCompatImageView ivRatingFive,
      AppCompatImageView ivRatingFour, AppCompatImageView ivRatingOne,
      AppCompatImageView ivRatingThree, AppCompatImageView ivRatingTwo, LinearLayout llCall,
      LinearLayout llLocation, LinearLayout llTimimgs, NestedScrollView nestedScrollView,
      RelativeLayout rlViewPagerHome, RecyclerView rvReviewList, AppCompatTextView tvBookNow,
      AppCompatTextView tvCafeAddress, AppCompatTextView tvCafeName, AppCompatTextView tvDesc,
      AppCompatTextView tvLocation, AppCompatTextView tvMobileNo, AppCompatTextView tvOpenNow,
      AppCompatTextView tvOpenTimimgs, AppCompatTextView tvRating, AppCompatTextView tvReview,
      ViewPager viewPagerHome) {
    // The int passed up is the count of observable fields to watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.dotsIndicator = dotsIndicator;
    this.ivFavorite = ivFavorite;
    this.ivRatingFive = ivRatingFive;
    this.ivRatingFour = ivRatingFour;
    this.ivRatingOne = ivRatingOne;
    this.ivRatingThree = ivRatingThree;
    this.ivRatingTwo = ivRatingTwo;
    this.llCall = llCall;
    this.llLocation = llLocation;
    this.llTimimgs = llTimimgs;
    this.nestedScrollView = nestedScrollView;
    this.rlViewPagerHome = rlViewPagerHome;
    this.rvReviewList = rvReviewList;
    this.tvBookNow = tvBookNow;
    this.tvCafeAddress = tvCafeAddress;
    this.tvCafeName = tvCafeName;
    this.tvDesc = tvDesc;
    this.tvLocation = tvLocation;
    this.tvMobileNo = tvMobileNo;
    this.tvOpenNow = tvOpenNow;
    this.tvOpenTimimgs = tvOpenTimimgs;
    this.tvRating = tvRating;
    this.tvReview = tvReview;
    this.viewPagerHome = viewPagerHome;
  }

  /**
   * With attachToRoot false, the caller adds the root to a parent itself, while root still
   * supplies layout parameters.
   */
  @NonNull
  public static FragmentCafeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload in which the given component is used instead of the default one.
   */
  @NonNull
  @Deprecated
  public static FragmentCafeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCafeDetailsBinding>inflateInternal(inflater, R.layout.fragment_cafe_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCafeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so no parent layout parameters are applied to the returned root.
   */
  @NonNull
  @Deprecated
  public static FragmentCafeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCafeDetailsBinding>inflateInternal(inflater, R.layout.fragment_cafe_details, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_cafe_details, using the default component.
   */
  public static FragmentCafeDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCafeDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general ViewDataBinding that the inherited bind returns. The lookup is
    // keyed on fragment_cafe_details, so the view must come from that layout.
    return (FragmentCafeDetailsBinding)bind(component, view, R.layout.fragment_cafe_details);
  }
}
