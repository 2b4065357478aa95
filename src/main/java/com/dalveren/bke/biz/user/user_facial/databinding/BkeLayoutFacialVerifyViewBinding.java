/*
 * Holds typed references to the facial-verify layout, whose RelativeLayout root contains the
 * camera view, camera frame, face outline, tips image, Lottie view, an inner RelativeLayout and
 * the two tip texts. inflate builds the layout and hands the root to bind. bind checks the
 * required child ids in a fixed order and either builds the holder or throws an exception naming
 * the first one it could not resolve. The rlFacialBase field is the root itself rather than a
 * child.
 */
package com.dalveren.bke.biz.user.user_facial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.otaliastudios.cameraview.CameraView;
import com.dalveren.bke.biz.user.widget.CameraLayout;
import com.dalveren.bke.lib.commonui.widget.InvincibleImageView;
import com.dalveren.bke.sdk.combine.R;

public final class BkeLayoutFacialVerifyViewBinding implements ViewBinding {

  @NonNull private final RelativeLayout rootView;

  @NonNull public final CameraView cvFacialVerification;

  @NonNull public final CameraLayout flFacial;

  @NonNull public final InvincibleImageView icOutlineFace;

  @NonNull public final ImageView ivTipsImage;

  @NonNull public final LottieAnimationView lavInteractionView;

  @NonNull public final RelativeLayout rlFacialAll;

  @NonNull public final RelativeLayout rlFacialBase;

  @NonNull public final TextView tvTipsDesc;

  @NonNull public final TextView tvTipsTitle;

  private BkeLayoutFacialVerifyViewBinding(
      @NonNull RelativeLayout rootView,
      @NonNull CameraView cvFacialVerification,
      @NonNull CameraLayout flFacial,
      @NonNull InvincibleImageView icOutlineFace,
      @NonNull ImageView ivTipsImage,
      @NonNull LottieAnimationView lavInteractionView,
      @NonNull RelativeLayout rlFacialAll,
      @NonNull RelativeLayout rlFacialBase,
      @NonNull TextView tvTipsDesc,
      @NonNull TextView tvTipsTitle) {
    this.rootView = rootView;
    this.cvFacialVerification = cvFacialVerification;
    this.flFacial = flFacial;
    this.icOutlineFace = icOutlineFace;
    this.ivTipsImage = ivTipsImage;
    this.lavInteractionView = lavInteractionView;
    this.rlFacialAll = rlFacialAll;
    this.rlFacialBase = rlFacialBase;
    this.tvTipsDesc = tvTipsDesc;
    this.tvTipsTitle = tvTipsTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BkeLayoutFacialVerifyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BkeLayoutFacialVerifyViewBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added explicitly afterwards. Passing attachToParent true with a null
    // parent fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.bke_layout_facial_verify_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BkeLayoutFacialVerifyViewBinding bind(@NonNull View rootView) {
    int id;
    // A null result for any id breaks out with id still set to that resource, so the thrown
    // message names it. The check order decides which id is reported when several are absent.
    missingId: {
      id = R.id.cv_facial_verification;
      CameraView cvFacialVerification = ViewBindings.a(id, rootView);
      if (cvFacialVerification == null) {
        break missingId;
      }

      id = R.id.fl_facial;
      CameraLayout flFacial = ViewBindings.a(id, rootView);
      if (flFacial == null) {
        break missingId;
      }

      id = R.id.ic_outline_face;
      InvincibleImageView icOutlineFace = ViewBindings.a(id, rootView);
      if (icOutlineFace == null) {
        break missingId;
      }

      id = R.id.iv_tips_image;
      ImageView ivTipsImage = ViewBindings.a(id, rootView);
      if (ivTipsImage == null) {
        break missingId;
      }

      id = R.id.lav_interaction_view;
      LottieAnimationView lavInteractionView = ViewBindings.a(id, rootView);
      if (lavInteractionView == null) {
        break missingId;
      }

      id = R.id.rl_facial_all;
      RelativeLayout rlFacialAll = ViewBindings.a(id, rootView);
      if (rlFacialAll == null) {
        break missingId;
      }

      // rlFacialBase is the root view itself, so it needs no lookup and no null check. It and
      // rootView refer to the same object.
      RelativeLayout rlFacialBase = (RelativeLayout) rootView;

      id = R.id.tv_tips_desc;
      TextView tvTipsDesc = ViewBindings.a(id, rootView);
      if (tvTipsDesc == null) {
        break missingId;
      }

      id = R.id.tv_tips_title;
      TextView tvTipsTitle = ViewBindings.a(id, rootView);
      if (tvTipsTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here and above. A layout with another root type fails
      // with ClassCastException before any view is used.
      return new BkeLayoutFacialVerifyViewBinding((RelativeLayout) rootView, cvFacialVerification,
          flFacial, icOutlineFace, ivTipsImage, lavInteractionView, rlFacialAll, rlFacialBase,
          tvTipsDesc, tvTipsTitle);
    }
    // Reached only through a break. getResourceName gives the full "package:type/name" form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
