/*
 * Holds typed references to the five views of the bke_activity_customer_service_call layout and to
 * the CustomerServiceCallViewModel bound to it. A subclass looks up the views, passes them to the
 * constructor, which stores each in a final field, and implements setViewModel. The static inflate
 * methods build the layout through ViewDataBinding.inflateInternal, and bind wraps a view that is
 * already inflated through ViewDataBinding.bind. Both are keyed by
 * R.layout.bke_activity_customer_service_call.
 */
package com.dalveren.bke.biz.user.user_facial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.viewmodel.CustomerServiceCallViewModel;
import com.dalveren.bke.sdk.combine.R;

public abstract class BkeActivityCustomerServiceCallBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCallNow;

  /**
   * This field is a RelativeLayout, while the field of the same name in the begin binding is a
   * LinearLayout, so code shared by both bindings cannot treat it as one type.
   */
  @NonNull
  public final RelativeLayout customerServiceRl;

  @NonNull
  public final ImageView ivCustomerServiceCall;

  @NonNull
  public final TextView tvCustomerServiceDesc;

  @NonNull
  public final TextView tvCustomerServiceDescTime;

  /**
   * Set by the subclass setViewModel and read by getViewModel; it stays null until a view model is
   * set.
   */
  protected CustomerServiceCallViewModel mViewModel;

  /**
   * The subclass passes 0 for _localFieldCount and supplies the views in parameter order from its
   * mapped slots.
   */
  public BkeActivityCustomerServiceCallBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCallNow, RelativeLayout customerServiceRl,
      ImageView ivCustomerServiceCall, TextView tvCustomerServiceDesc,
      TextView tvCustomerServiceDescTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCallNow = btnCallNow;
    this.customerServiceRl = customerServiceRl;
    this.ivCustomerServiceCall = ivCustomerServiceCall;
    this.tvCustomerServiceDesc = tvCustomerServiceDesc;
    this.tvCustomerServiceDescTime = tvCustomerServiceDescTime;
  }

  public abstract void setViewModel(CustomerServiceCallViewModel viewModel);

  public CustomerServiceCallViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BkeActivityCustomerServiceCallBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // reading the static field makes sure DataBindingUtil is initialised
    int ignored = DataBindingUtil.a;
    // A null component goes to the deprecated four-argument overload, which does the inflating.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static BkeActivityCustomerServiceCallBinding inflate(@NonNull LayoutInflater inflater) {
    int ignored = DataBindingUtil.a;
    // Picks the two-argument overload, which inflates with no parent and does not attach.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static BkeActivityCustomerServiceCallBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<BkeActivityCustomerServiceCallBinding>inflateInternal(inflater, R.layout.bke_activity_customer_service_call, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BkeActivityCustomerServiceCallBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<BkeActivityCustomerServiceCallBinding>inflateInternal(inflater, R.layout.bke_activity_customer_service_call, null, false, component);
  }

  public static BkeActivityCustomerServiceCallBinding bind(@NonNull View view) {
    int ignored = DataBindingUtil.a;
    return bind(view, null);
  }

  @Deprecated
  public static BkeActivityCustomerServiceCallBinding bind(@NonNull View view,
      Object component) {
    // The cast holds because DataBinderMapperImpl builds BkeActivityCustomerServiceCallBindingImpl
    // for this layout id after checking the view's tag.
    return (BkeActivityCustomerServiceCallBinding)ViewDataBinding.bind(component, view, R.layout.bke_activity_customer_service_call);
  }
}
