package com.talnolia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Typed view references for dialog_food_search_dialog; every field is final and set once in the
 * constructor.
 */
public abstract class DialogFoodSearchDialogBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnApplySearch;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText edSearch;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageBack;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgClearSearch;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout llApplyCoupon;
    @NonNull
    public final android.widget.LinearLayout llViewCartDetails;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycleviewSearchList;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textNoOfItem;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textSearchDataFound;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textViewPrice;

    /**
     * The view parameters must arrive in this exact order, which the generated subclass keeps by
     * casting each slot from its own id table.
     */
    protected DialogFoodSearchDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton btnApplySearch
        , androidx.appcompat.widget.AppCompatEditText edSearch
        , androidx.appcompat.widget.AppCompatImageView imageBack
        , androidx.appcompat.widget.AppCompatImageView imgClearSearch
        , androidx.constraintlayout.widget.ConstraintLayout llApplyCoupon
        , android.widget.LinearLayout llViewCartDetails
        , androidx.recyclerview.widget.RecyclerView recycleviewSearchList
        , androidx.appcompat.widget.AppCompatTextView textNoOfItem
        , androidx.appcompat.widget.AppCompatTextView textSearchDataFound
        , androidx.appcompat.widget.AppCompatTextView textViewPrice
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnApplySearch = btnApplySearch;
        this.edSearch = edSearch;
        this.imageBack = imageBack;
        this.imgClearSearch = imgClearSearch;
        this.llApplyCoupon = llApplyCoupon;
        this.llViewCartDetails = llViewCartDetails;
        this.recycleviewSearchList = recycleviewSearchList;
        this.textNoOfItem = textNoOfItem;
        this.textSearchDataFound = textSearchDataFound;
        this.textViewPrice = textViewPrice;
    }

    /**
     * Passing attachToRoot true adds the inflated tree to root; with false, root is used only for
     * layout parameters.
     */
    @NonNull
    public static DialogFoodSearchDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever component DataBindingUtil holds as the default, which may be null when
        // none was set.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogFoodSearchDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the fixed dialog_food_search_dialog resource, so the caller cannot choose
        // another layout through this class.
        return ViewDataBinding.<DialogFoodSearchDialogBinding>inflateInternal(inflater, com.talnolia.R.layout.dialog_food_search_dialog, root, attachToRoot, component);
    }
    @NonNull
    public static DialogFoodSearchDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogFoodSearchDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Never attaches to a parent, so the returned root has no layout parameters from a
        // container.
        return ViewDataBinding.<DialogFoodSearchDialogBinding>inflateInternal(inflater, com.talnolia.R.layout.dialog_food_search_dialog, null, false, component);
    }
    @NonNull
    public static DialogFoodSearchDialogBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogFoodSearchDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a dialog_food_search_dialog layout, or the cast to this
        // type fails.
        return (DialogFoodSearchDialogBinding)bind(component, view, com.talnolia.R.layout.dialog_food_search_dialog);
    }
}
