/*
 * Declares the data-binding class for the bke_layout_phone_num_input layout. It exposes the
 * layout's PhoneNumEditText and a PhoneNumViewModel slot that subclasses fill through
 * setViewModel. The static inflate and bind methods create instances through
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, and the short
 * overloads pass a null component to the deprecated ones.
 */
package com.dalveren.bke.biz.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.viewmodel.PhoneNumViewModel;
import com.dalveren.bke.biz.user.widget.PhoneNumEditText;
import com.dalveren.bke.sdk.combine.R;

public abstract class BkeLayoutPhoneNumInputBinding extends ViewDataBinding {

    @NonNull
    public final PhoneNumEditText etPhoneNum;

    /**
     * Null until a subclass's setViewModel stores a value; getViewModel returns it as is.
     */
    protected PhoneNumViewModel mViewModel;

    public BkeLayoutPhoneNumInputBinding(Object _bindingComponent, View _root, int _localFieldCount, PhoneNumEditText etPhoneNum) {
        super(_bindingComponent, _root, _localFieldCount);
        // The edit text is fixed for the binding's lifetime, and the subclass passes the view it
        // mapped from the layout.
        this.etPhoneNum = etPhoneNum;
    }

    public abstract void setViewModel(PhoneNumViewModel viewModel);

    public PhoneNumViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static BkeLayoutPhoneNumInputBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // touches DataBindingUtil so that its class is initialized
        int ignored = DataBindingUtil.a;
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static BkeLayoutPhoneNumInputBinding inflate(@NonNull LayoutInflater inflater) {
        // touches DataBindingUtil so that its class is initialized
        int ignored = DataBindingUtil.a;
        // Resolves to the two-argument overload with a null component, which inflates with no
        // parent and attachToRoot false.
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static BkeLayoutPhoneNumInputBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast assumes this layout id maps to a binding of this class.
        return (BkeLayoutPhoneNumInputBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bke_layout_phone_num_input, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static BkeLayoutPhoneNumInputBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        return (BkeLayoutPhoneNumInputBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bke_layout_phone_num_input, null, false, component);
    }

    public static BkeLayoutPhoneNumInputBinding bind(@NonNull View view) {
        // touches DataBindingUtil so that its class is initialized
        int ignored = DataBindingUtil.a;
        // Binds an already inflated view of this layout rather than inflating a new one.
        return bind(view, null);
    }

    @Deprecated
    public static BkeLayoutPhoneNumInputBinding bind(@NonNull View view, Object component) {
        return (BkeLayoutPhoneNumInputBinding) ViewDataBinding.bind(component, view, R.layout.bke_layout_phone_num_input);
    }
}
