/*
 * Exposes the four views of the member count dialog layout as public final fields, each set once
 * by the constructor. Static inflate and bind methods produce the binding for that layout, either
 * by inflating it or by wrapping an existing view. The overloads without a component fill in the
 * default component from DataBindingUtil.
 */
package com.talnolia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class DialogMemberCountBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycleCount;
    @NonNull
    public final android.widget.RelativeLayout rlCount;
    @NonNull
    public final android.widget.RelativeLayout rlHeader;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtHeader;

    /**
     * The view parameters are taken by position, so a subclass must pass them in this exact order.
     * _localFieldCount goes to ViewDataBinding as the number of observed fields.
     */
    protected DialogMemberCountBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recycleCount
        , android.widget.RelativeLayout rlCount
        , android.widget.RelativeLayout rlHeader
        , androidx.appcompat.widget.AppCompatTextView txtHeader
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recycleCount = recycleCount;
        this.rlCount = rlCount;
        this.rlHeader = rlHeader;
        this.txtHeader = txtHeader;
    }

    @NonNull
    public static DialogMemberCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // If attachToRoot is true, the inflated layout is added to root. If it is false, root only
        // supplies layout parameters, and it may be null.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogMemberCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogMemberCountBinding>inflateInternal(inflater, com.talnolia.R.layout.dialog_member_count, root, attachToRoot, component);
    }
    @NonNull
    public static DialogMemberCountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogMemberCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The layout is inflated with no parent and is not attached, so the caller must add its
        // root view.
        return ViewDataBinding.<DialogMemberCountBinding>inflateInternal(inflater, com.talnolia.R.layout.dialog_member_count, null, false, component);
    }
    @NonNull
    public static DialogMemberCountBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogMemberCountBinding bind(@NonNull View view, @Nullable Object component) {
        // bind expects a view already inflated from dialog_member_count. The cast depends on the
        // library returning a binding for that layout.
        return (DialogMemberCountBinding)bind(component, view, com.talnolia.R.layout.dialog_member_count);
    }
}
