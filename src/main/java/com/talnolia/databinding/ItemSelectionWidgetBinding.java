/*
 * Gives typed access to the views of the item_selection_widget layout and builds that binding
 * either by inflating the layout or by binding a view that already holds it. Each overload without
 * a component argument fills in DataBindingUtil.getDefaultComponent() and hands off to the
 * overload that takes one. That overload passes R.layout.item_selection_widget to ViewDataBinding,
 * so the binding that matches this layout is created. The five view fields are set once in the
 * constructor and, being final, never change afterwards.
 */
package com.talnolia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talnolia.R;

public abstract class ItemSelectionWidgetBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton buttonAdd;

  @NonNull
  public final AppCompatImageView buttonAddOne;

  @NonNull
  public final AppCompatImageView buttonRemoveOne;

  @NonNull
  public final ConstraintLayout constraintLayoutAddRemoveCountContainer;

  @NonNull
  public final AppCompatTextView textViewNumberOfRooms;

  /**
   * Only subclasses construct this. _localFieldCount is the number of observable fields the
   * subclass tracks, and ItemSelectionWidgetBindingImpl passes 0.
   */
  protected ItemSelectionWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton buttonAdd, AppCompatImageView buttonAddOne,
      AppCompatImageView buttonRemoveOne, ConstraintLayout constraintLayoutAddRemoveCountContainer,
      AppCompatTextView textViewNumberOfRooms) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAdd = buttonAdd;
    this.buttonAddOne = buttonAddOne;
    this.buttonRemoveOne = buttonRemoveOne;
    this.constraintLayoutAddRemoveCountContainer = constraintLayoutAddRemoveCountContainer;
    this.textViewNumberOfRooms = textViewNumberOfRooms;
  }

  /**
   * When attachToRoot is true the inflated layout is added to root. When it is false, root only
   * supplies layout parameters and may be null.
   */
  @NonNull
  public static ItemSelectionWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectionWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSelectionWidgetBinding>inflateInternal(inflater, R.layout.item_selection_widget, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the layout's root is neither attached nor given layout
   * parameters from a parent.
   */
  @NonNull
  public static ItemSelectionWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectionWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSelectionWidgetBinding>inflateInternal(inflater, R.layout.item_selection_widget, null, false, component);
  }

  public static ItemSelectionWidgetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectionWidgetBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind returns a ViewDataBinding for the given layout id, and the cast narrows
    // it to this type.
    return (ItemSelectionWidgetBinding)bind(component, view, R.layout.item_selection_widget);
  }
}
