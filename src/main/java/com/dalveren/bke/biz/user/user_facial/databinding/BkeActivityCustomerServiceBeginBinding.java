/*
 * Holds typed references to the views of the bke_activity_customer_service_begin layout and to the
 * CustomerServiceBeginViewModel it is bound to. The constructor receives every view already looked
 * up and stores each one in a final field. A subclass supplies those views and implements
 * setViewModel. The static inflate methods build the layout through
 * ViewDataBinding.inflateInternal, and bind wraps a view that already exists through
 * ViewDataBinding.bind; both are keyed by R.layout.bke_activity_customer_service_begin.
 */
package com.dalveren.bke.biz.user.user_facial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.viewmodel.CustomerServiceBeginViewModel;
import com.dalveren.bke.lib.commonui.widget.AutoFitSizeTextView;
import com.dalveren.bke.sdk.combine.R;

public abstract class BkeActivityCustomerServiceBeginBinding extends ViewDataBinding {
  /**
   * The view fields are final and set only in the constructor, so each one points at the same view
   * for the life of the binding.
   */
  @NonNull
  public final Button btnBegin;

  @NonNull
  public final LinearLayout customerServiceRl;

  @NonNull
  public final ImageView ivFacialEnv;

  @NonNull
  public final ImageView ivFacialFace;

  @NonNull
  public final ImageView ivFacialFaceNotMove;

  @NonNull
  public final ImageView ivFacialNoOtherFaces;

  @NonNull
  public final RelativeLayout rlCustomerServiceDesc;

  @NonNull
  public final RelativeLayout rlFacialEnv;

  @NonNull
  public final RelativeLayout rlFacialFace;

  @NonNull
  public final RelativeLayout rlFacialNotMove;

  @NonNull
  public final RelativeLayout rlNoOtherFaces;

  /**
   * This field is typed as AutoFitSizeTextView rather than TextView, so callers can use that
   * widget's own API without a cast.
   */
  @NonNull
  public final AutoFitSizeTextView specialSceneTitle;

  @NonNull
  public final TextView tvCustomerServiceDesc;

  @NonNull
  public final TextView tvCustomerServiceTitle;

  @NonNull
  public final TextView tvFacialEnv;

  @NonNull
  public final TextView tvFacialFace;

  @NonNull
  public final TextView tvFacialFaceNotMove;

  @NonNull
  public final TextView tvFacialNoOtherFaces;

  /**
   * The subclass setViewModel writes this field and getViewModel reads it; it stays null until a
   * view model is set.
   */
  protected CustomerServiceBeginViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed fields, and the subclass
   * shown passes 0. The views must arrive in parameter order, which the subclass fills from fixed
   * slots of its mapped array.
   */
  public BkeActivityCustomerServiceBeginBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnBegin, LinearLayout customerServiceRl, ImageView ivFacialEnv,
      ImageView ivFacialFace, ImageView ivFacialFaceNotMove, ImageView ivFacialNoOtherFaces,
      RelativeLayout rlCustomerServiceDesc, RelativeLayout rlFacialEnv, RelativeLayout rlFacialFace,
      RelativeLayout rlFacialNotMove, RelativeLayout rlNoOtherFaces,
      AutoFitSizeTextView specialSceneTitle, TextView tvCustomerServiceDesc,
      TextView tvCustomerServiceTitle, TextView tvFacialEnv, TextView tvFacialFace,
      TextView tvFacialFaceNotMove, TextView tvFacialNoOtherFaces) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBegin = btnBegin;
    this.customerServiceRl = customerServiceRl;
    this.ivFacialEnv = ivFacialEnv;
    this.ivFacialFace = ivFacialFace;
    this.ivFacialFaceNotMove = ivFacialFaceNotMove;
    this.ivFacialNoOtherFaces = ivFacialNoOtherFaces;
    this.rlCustomerServiceDesc = rlCustomerServiceDesc;
    this.rlFacialEnv = rlFacialEnv;
    this.rlFacialFace = rlFacialFace;
    this.rlFacialNotMove = rlFacialNotMove;
    this.rlNoOtherFaces = rlNoOtherFaces;
    this.specialSceneTitle = specialSceneTitle;
    this.tvCustomerServiceDesc = tvCustomerServiceDesc;
    this.tvCustomerServiceTitle = tvCustomerServiceTitle;
    this.tvFacialEnv = tvFacialEnv;
    this.tvFacialFace = tvFacialFace;
    this.tvFacialFaceNotMove = tvFacialFaceNotMove;
    this.tvFacialNoOtherFaces = tvFacialNoOtherFaces;
  }

  /**
   * The subclass implements this, and its setVariable calls it for BR.viewModel.
   */
  public abstract void setViewModel(CustomerServiceBeginViewModel viewModel);

  public CustomerServiceBeginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BkeActivityCustomerServiceBeginBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // reading the static field makes sure DataBindingUtil is initialised
    int ignored = DataBindingUtil.a;
    // Passes a null component to the four-argument overload, which does the actual inflating.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static BkeActivityCustomerServiceBeginBinding inflate(@NonNull LayoutInflater inflater) {
    int ignored = DataBindingUtil.a;
    // Resolves to the two-argument overload with a null component, which inflates with no parent
    // and attachToRoot false.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static BkeActivityCustomerServiceBeginBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The layout id decides which binding class inflateInternal builds; the type argument only
    // fixes the return type.
    return ViewDataBinding.<BkeActivityCustomerServiceBeginBinding>inflateInternal(inflater, R.layout.bke_activity_customer_service_begin, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BkeActivityCustomerServiceBeginBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // With no parent the root view is left detached, so the caller must add getRoot() to a view
    // tree itself.
    return ViewDataBinding.<BkeActivityCustomerServiceBeginBinding>inflateInternal(inflater, R.layout.bke_activity_customer_service_begin, null, false, component);
  }

  public static BkeActivityCustomerServiceBeginBinding bind(@NonNull View view) {
    int ignored = DataBindingUtil.a;
    // Delegates to the deprecated overload with a null component.
    return bind(view, null);
  }

  @Deprecated
  public static BkeActivityCustomerServiceBeginBinding bind(@NonNull View view,
      Object component) {
    // The cast holds because DataBinderMapperImpl builds
    // BkeActivityCustomerServiceBeginBindingImpl for this layout id, and it throws when the view's
    // tag does not match.
    return (BkeActivityCustomerServiceBeginBinding)ViewDataBinding.bind(component, view, R.layout.bke_activity_customer_service_begin);
  }
}
