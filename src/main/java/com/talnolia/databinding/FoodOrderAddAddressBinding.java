/*
 * Holds the views of the add-address layout for a food order: the collapsing app bar, the name,
 * phone and address inputs with their TextInputLayout wrappers, the default-address checkbox, and
 * the save and cancel rows. Each field is public and final, set once from the constructor
 * arguments. Static inflate methods create the layout and return its binding. Static bind methods
 * attach a binding to a view that was already inflated from food_order_add_address. Overloads
 * without a component use DataBindingUtil's default component.
 */
package com.talnolia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FoodOrderAddAddressBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    /**
     * This checkbox lets code read or set whether the address is marked as the default.
     */
    @NonNull
    public final android.widget.CheckBox ckMarksAsDefault;
    @NonNull
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText edtCountryCode;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText edtPhoneNo;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etAddress;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etCity;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etLocality;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etName;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etPinCode;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etState;
    /**
     * This field is typed as a plain View, so image-specific calls on it need a cast.
     */
    @NonNull
    public final View headerImageView;
    @NonNull
    public final android.widget.LinearLayout llCancel;
    @NonNull
    public final android.widget.LinearLayout llDetails;
    @NonNull
    public final android.widget.LinearLayout llNameView;
    @NonNull
    public final android.widget.LinearLayout llSave;
    @NonNull
    public final android.widget.LinearLayout llViewCartDetails;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textAddNewAddress;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textCancel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textPrecessToPay;
    /**
     * Each til field wraps the matching edit text. For example, tilName wraps etName, and
     * tilPhoneNo wraps edtPhoneNo. Errors and hints are usually set on the wrapper, and text is
     * read from the inner field.
     */
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout tilAddress;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout tilCity;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout tilCountryCode;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout tilLocality;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout tilName;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout tilPhoneNo;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout tilPinCode;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout tilState;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvPhoneNumber;

    /**
     * The 29 view parameters are taken by position. Six are edit texts, eight are
     * TextInputLayouts, five are LinearLayouts and four are text views. A subclass that swaps two
     * of the same type still compiles but fills the wrong field, for example passing etCity as
     * etAddress.
     */
    protected FoodOrderAddAddressBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , android.widget.CheckBox ckMarksAsDefault
        , com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar
        , androidx.appcompat.widget.AppCompatEditText edtCountryCode
        , androidx.appcompat.widget.AppCompatEditText edtPhoneNo
        , androidx.appcompat.widget.AppCompatEditText etAddress
        , androidx.appcompat.widget.AppCompatEditText etCity
        , androidx.appcompat.widget.AppCompatEditText etLocality
        , androidx.appcompat.widget.AppCompatEditText etName
        , androidx.appcompat.widget.AppCompatEditText etPinCode
        , androidx.appcompat.widget.AppCompatEditText etState
        , View headerImageView
        , android.widget.LinearLayout llCancel
        , android.widget.LinearLayout llDetails
        , android.widget.LinearLayout llNameView
        , android.widget.LinearLayout llSave
        , android.widget.LinearLayout llViewCartDetails
        , androidx.appcompat.widget.AppCompatTextView textAddNewAddress
        , androidx.appcompat.widget.AppCompatTextView textCancel
        , androidx.appcompat.widget.AppCompatTextView textPrecessToPay
        , com.google.android.material.textfield.TextInputLayout tilAddress
        , com.google.android.material.textfield.TextInputLayout tilCity
        , com.google.android.material.textfield.TextInputLayout tilCountryCode
        , com.google.android.material.textfield.TextInputLayout tilLocality
        , com.google.android.material.textfield.TextInputLayout tilName
        , com.google.android.material.textfield.TextInputLayout tilPhoneNo
        , com.google.android.material.textfield.TextInputLayout tilPinCode
        , com.google.android.material.textfield.TextInputLayout tilState
        , androidx.appcompat.widget.AppCompatTextView tvPhoneNumber
    ) {
        // The superclass must be set up before any field is assigned, and _localFieldCount tells
        // it how many observed fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.ckMarksAsDefault = ckMarksAsDefault;
        this.collapsingToolbar = collapsingToolbar;
        this.edtCountryCode = edtCountryCode;
        this.edtPhoneNo = edtPhoneNo;
        this.etAddress = etAddress;
        this.etCity = etCity;
        this.etLocality = etLocality;
        this.etName = etName;
        this.etPinCode = etPinCode;
        this.etState = etState;
        this.headerImageView = headerImageView;
        this.llCancel = llCancel;
        this.llDetails = llDetails;
        this.llNameView = llNameView;
        this.llSave = llSave;
        this.llViewCartDetails = llViewCartDetails;
        this.textAddNewAddress = textAddNewAddress;
        this.textCancel = textCancel;
        this.textPrecessToPay = textPrecessToPay;
        this.tilAddress = tilAddress;
        this.tilCity = tilCity;
        this.tilCountryCode = tilCountryCode;
        this.tilLocality = tilLocality;
        this.tilName = tilName;
        this.tilPhoneNo = tilPhoneNo;
        this.tilPinCode = tilPinCode;
        this.tilState = tilState;
        this.tvPhoneNumber = tvPhoneNumber;
    }

    @NonNull
    public static FoodOrderAddAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The three-argument form fills in the default component and then takes the deprecated
        // path below.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FoodOrderAddAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates food_order_add_address and returns its binding. If attachToRoot
        // is true, the result is added to root. If it is false, root only supplies layout
        // parameters.
        return ViewDataBinding.<FoodOrderAddAddressBinding>inflateInternal(inflater, com.talnolia.R.layout.food_order_add_address, root, attachToRoot, component);
    }
    @NonNull
    public static FoodOrderAddAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FoodOrderAddAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attach set to false, the returned tree is detached until the caller
        // places it, for example as the content of an activity or fragment.
        return ViewDataBinding.<FoodOrderAddAddressBinding>inflateInternal(inflater, com.talnolia.R.layout.food_order_add_address, null, false, component);
    }
    @NonNull
    public static FoodOrderAddAddressBinding bind(@NonNull View view) {
        // The view passed in must be the root of a food_order_add_address layout. If it is not,
        // the binding the library returns cannot be cast to this type.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FoodOrderAddAddressBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id is passed so the library can match the view to this binding type before
        // the cast.
        return (FoodOrderAddAddressBinding)bind(component, view, com.talnolia.R.layout.food_order_add_address);
    }
}
