/*
 * Exposes the nine id-bearing views of the main_menu_fragment layout as final fields: four
 * LinearLayouts, a RecyclerView and four text views. It also offers static ways to obtain the
 * binding. inflate builds the view tree from R.layout.main_menu_fragment, while bind wraps a view
 * tree that already exists, and both paths end in ViewDataBinding with that layout id. Overloads
 * that omit the component use DataBindingUtil.getDefaultComponent().
 */
package com.talnolia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talnolia.R;

public abstract class MainMenuFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final LinearLayout llFilterView;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llViewCartDetails;

  @NonNull
  public final RecyclerView recycleviewItem;

  @NonNull
  public final AppCompatTextView textFliter;

  /**
   * Unlike the other text fields, this one is a plain TextView, matching the type the subclass
   * casts its slot to.
   */
  @NonNull
  public final TextView textNoDataFound;

  @NonNull
  public final AppCompatTextView textNoOfItem;

  @NonNull
  public final AppCompatTextView textViewPrice;

  /**
   * Called only by subclasses, with the views already resolved from the layout.
   * MainMenuFragmentBindingImpl passes 0 for _localFieldCount because it observes no fields.
   */
  protected MainMenuFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llFilter, LinearLayout llFilterView, LinearLayout llSearch,
      LinearLayout llViewCartDetails, RecyclerView recycleviewItem, AppCompatTextView textFliter,
      TextView textNoDataFound, AppCompatTextView textNoOfItem, AppCompatTextView textViewPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llFilter = llFilter;
    this.llFilterView = llFilterView;
    this.llSearch = llSearch;
    this.llViewCartDetails = llViewCartDetails;
    this.recycleviewItem = recycleviewItem;
    this.textFliter = textFliter;
    this.textNoDataFound = textNoDataFound;
    this.textNoOfItem = textNoOfItem;
    this.textViewPrice = textViewPrice;
  }

  /**
   * When attachToRoot is true the result is added to root. When it is false, a non-null root still
   * supplies layout parameters.
   */
  @NonNull
  public static MainMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainMenuFragmentBinding>inflateInternal(inflater, R.layout.main_menu_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MainMenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToRoot false under the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainMenuFragmentBinding>inflateInternal(inflater, R.layout.main_menu_fragment, null, false, component);
  }

  /**
   * view should be the root of a main_menu_fragment tree, since the layout id passed below selects
   * the binding type.
   */
  public static MainMenuFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainMenuFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (MainMenuFragmentBinding)bind(component, view, R.layout.main_menu_fragment);
  }
}
