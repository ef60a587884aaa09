/*
 * Holds typed references to the views of the product_detail layout, plus a nested
 * BottomLayoutPriceBinding from an included layout, and offers static inflate and bind entry
 * points. Every entry point without a component argument adds
 * DataBindingUtil.getDefaultComponent() and delegates. The entry points that take a component pass
 * R.layout.product_detail to ViewDataBinding. The constructor stores each reference once and links
 * the nested binding to this one, and it can only be called by a subclass such as
 * ProductDetailBindingImpl.
 */
package com.talnolia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talnolia.R;

public abstract class ProductDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llAdd;

  /**
   * A child binding rather than a view, coming from the included bottom_layout_price layout.
   */
  @NonNull
  public final BottomLayoutPriceBinding llBottom;

  @NonNull
  public final LinearLayout llMovieType;

  @NonNull
  public final LinearLayout llSub;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final RadioGroup radioGroupMovie;

  @NonNull
  public final AppCompatRadioButton radlarge;

  @NonNull
  public final AppCompatRadioButton radmedium;

  @NonNull
  public final AppCompatRadioButton radsmall;

  /**
   * The layout's root in ProductDetailBindingImpl, taken from slot 0.
   */
  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final RelativeLayout rlMenuImg;

  @NonNull
  public final RelativeLayout rlSelectSize;

  @NonNull
  public final RelativeLayout rlSelectSizeRadio;

  @NonNull
  public final AppCompatTextView tvBookingDate;

  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final AppCompatTextView tvSelectCrust;

  @NonNull
  public final AppCompatTextView tvSelectsize;

  @NonNull
  public final AppCompatTextView tvhandtoast;

  @NonNull
  public final AppCompatTextView tvhandtoast2;

  @NonNull
  public final AppCompatTextView tvprice;

  @NonNull
  public final AppCompatTextView tvprice2;

  /**
   * Declared as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewActionBar;

  /**
   * _localFieldCount is 1 from ProductDetailBindingImpl, and the one observed field is llBottom.
   */
  protected ProductDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llAdd, BottomLayoutPriceBinding llBottom, LinearLayout llMovieType,
      LinearLayout llSub, LinearLayout llText, RadioGroup radioGroupMovie,
      AppCompatRadioButton radlarge, AppCompatRadioButton radmedium,
      AppCompatRadioButton radsmall, RelativeLayout rlMain, RelativeLayout rlMenuImg,
      RelativeLayout rlSelectSize, RelativeLayout rlSelectSizeRadio,
      AppCompatTextView tvBookingDate, AppCompatTextView tvCount, AppCompatTextView tvSelectCrust,
      AppCompatTextView tvSelectsize, AppCompatTextView tvhandtoast,
      AppCompatTextView tvhandtoast2, AppCompatTextView tvprice, AppCompatTextView tvprice2,
      View viewActionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAdd = llAdd;
    this.llBottom = llBottom;
    // Registers this binding as llBottom's container, so rebinds requested by llBottom are routed
    // through this binding. It must run after llBottom is assigned, since it reads the field.
    setContainedBinding(this.llBottom);
    this.llMovieType = llMovieType;
    this.llSub = llSub;
    this.llText = llText;
    this.radioGroupMovie = radioGroupMovie;
    this.radlarge = radlarge;
    this.radmedium = radmedium;
    this.radsmall = radsmall;
    this.rlMain = rlMain;
    this.rlMenuImg = rlMenuImg;
    this.rlSelectSize = rlSelectSize;
    this.rlSelectSizeRadio = rlSelectSizeRadio;
    this.tvBookingDate = tvBookingDate;
    this.tvCount = tvCount;
    this.tvSelectCrust = tvSelectCrust;
    this.tvSelectsize = tvSelectsize;
    this.tvhandtoast = tvhandtoast;
    this.tvhandtoast2 = tvhandtoast2;
    this.tvprice = tvprice;
    this.tvprice2 = tvprice2;
    this.viewActionBar = viewActionBar;
  }

  /**
   * When attachToRoot is false, a non-null root still supplies layout parameters. The included
   * bottom layout is inflated as part of the same tree.
   */
  @NonNull
  public static ProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProductDetailBinding>inflateInternal(inflater, R.layout.product_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent view and nothing attached.
   */
  @NonNull
  public static ProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProductDetailBinding>inflateInternal(inflater, R.layout.product_detail, null, false, component);
  }

  /**
   * view should be the root of a product_detail tree, since R.layout.product_detail selects the
   * binding type.
   */
  public static ProductDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProductDetailBinding)bind(component, view, R.layout.product_detail);
  }
}
