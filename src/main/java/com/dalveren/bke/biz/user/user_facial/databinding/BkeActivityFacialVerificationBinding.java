/*
 * Exposes the views of the bke_activity_facial_verification layout as final fields for a
 * FacialVerificationViewModel screen: a CameraView, a Lottie animation view, an outline image and
 * the tip texts. Instances come either from the inflate overloads, which inflate the layout, or
 * from bind, which wraps a view already inflated from it. In both cases ViewDataBinding supplies
 * the concrete subclass. That subclass implements setViewModel and stores the model in mViewModel
 * for getViewModel.
 */
package com.dalveren.bke.biz.user.user_facial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.otaliastudios.cameraview.CameraView;
import com.dalveren.bke.biz.user.viewmodel.FacialVerificationViewModel;
import com.dalveren.bke.biz.user.widget.CameraLayout;
import com.dalveren.bke.lib.commonui.widget.InvincibleImageView;
import com.dalveren.bke.sdk.combine.R;

public abstract class BkeActivityFacialVerificationBinding extends ViewDataBinding {
  @NonNull
  public final CameraView cvFacialVerification;

  @NonNull
  public final InvincibleImageView facialOutline;

  @NonNull
  public final CameraLayout flFacial;

  @NonNull
  public final ImageView ivTipsImage;

  @NonNull
  public final LottieAnimationView lavInteractionView;

  @NonNull
  public final RelativeLayout rlFacialAll;

  @NonNull
  public final RelativeLayout rlFacialBase;

  @NonNull
  public final TextView tvTipsDesc;

  @NonNull
  public final TextView tvTipsTitle;

  /**
   * Null until a subclass's setViewModel stores a model, and getViewModel returns it unchecked.
   */
  protected FacialVerificationViewModel mViewModel;

  /**
   * Only stores the views handed in. _localFieldCount goes to ViewDataBinding and sizes the
   * subclass's observable-field registrations.
   */
  public BkeActivityFacialVerificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CameraView cvFacialVerification, InvincibleImageView facialOutline,
      CameraLayout flFacial, ImageView ivTipsImage, LottieAnimationView lavInteractionView,
      RelativeLayout rlFacialAll, RelativeLayout rlFacialBase, TextView tvTipsDesc,
      TextView tvTipsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvFacialVerification = cvFacialVerification;
    this.facialOutline = facialOutline;
    this.flFacial = flFacial;
    this.ivTipsImage = ivTipsImage;
    this.lavInteractionView = lavInteractionView;
    this.rlFacialAll = rlFacialAll;
    this.rlFacialBase = rlFacialBase;
    this.tvTipsDesc = tvTipsDesc;
    this.tvTipsTitle = tvTipsTitle;
  }

  public abstract void setViewModel(FacialVerificationViewModel viewModel);

  public FacialVerificationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BkeActivityFacialVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and a null component, so the returned root is detached from any
    // parent.
    return inflate(inflater, null);
  }

  @NonNull
  public static BkeActivityFacialVerificationBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static BkeActivityFacialVerificationBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Resolves the layout by R.layout.bke_activity_facial_verification and casts the result to
    // this type. When attachToRoot is true, the inflated tree is added to root.
    return ViewDataBinding.<BkeActivityFacialVerificationBinding>inflateInternal(inflater, R.layout.bke_activity_facial_verification, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BkeActivityFacialVerificationBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<BkeActivityFacialVerificationBinding>inflateInternal(inflater, R.layout.bke_activity_facial_verification, null, false, component);
  }

  public static BkeActivityFacialVerificationBinding bind(@NonNull View view) {
    // Wraps an existing view of this layout instead of inflating a new one, passing a null
    // component.
    return bind(view, null);
  }

  @Deprecated
  public static BkeActivityFacialVerificationBinding bind(@NonNull View view,
      Object component) {
    return (BkeActivityFacialVerificationBinding)bind(component, view, R.layout.bke_activity_facial_verification);
  }
}
