/*
 * Exposes five views of the person dialog layout as fixed public fields. Callers get an instance
 * from one of the static inflate or bind methods, each tied to the dialog_person layout. The
 * overloads that take a component parameter are deprecated; the shorter ones pass in
 * DataBindingUtil's default component.
 */
package com.talnolia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class DialogPersonBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycleCount;
    @NonNull
    public final android.widget.RelativeLayout rlEdit;
    @NonNull
    public final android.widget.RelativeLayout rlHeader;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtHeader;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtSubmit;

    /**
     * A subclass must pass the views in exactly this order. rlEdit and rlHeader are both
     * RelativeLayout, and txtHeader and txtSubmit are both text views, so swapping either pair
     * compiles but binds the wrong view.
     */
    protected DialogPersonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recycleCount
        , android.widget.RelativeLayout rlEdit
        , android.widget.RelativeLayout rlHeader
        , androidx.appcompat.widget.AppCompatTextView txtHeader
        , androidx.appcompat.widget.AppCompatTextView txtSubmit
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recycleCount = recycleCount;
        this.rlEdit = rlEdit;
        this.rlHeader = rlHeader;
        this.txtHeader = txtHeader;
        this.txtSubmit = txtSubmit;
    }

    @NonNull
    public static DialogPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This delegates with the default component, so both four-argument overloads return the
        // same kind of binding.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogPersonBinding>inflateInternal(inflater, com.talnolia.R.layout.dialog_person, root, attachToRoot, component);
    }
    @NonNull
    public static DialogPersonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attach set to false returns a detached tree, which suits a dialog
        // that sets its own content view.
        return ViewDataBinding.<DialogPersonBinding>inflateInternal(inflater, com.talnolia.R.layout.dialog_person, null, false, component);
    }
    @NonNull
    public static DialogPersonBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogPersonBinding bind(@NonNull View view, @Nullable Object component) {
        // The explicit cast narrows the library's general binding result to this type.
        return (DialogPersonBinding)bind(component, view, com.talnolia.R.layout.dialog_person);
    }
}
