/*
 * Binds the use-or-retake image layout, rooted at a ConstraintLayout, to typed fields for its nine
 * required children. These are TextView, ImageView, LinearLayout and ConstraintLayout views.
 * inflate creates the tree without attaching it, optionally adds it to the parent, then calls
 * bind. bind checks the children one by one in a fixed order and builds the binding only when all
 * nine are found. Otherwise it throws with the resource name of the first one missing.
 */
package com.dalveren.bke.biz.auth.auth_ktp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalveren.bke.sdk.combine.R;

public final class BkeLayoutKtpUseOrRetakeImgBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout btnContainerLayout;

  @NonNull
  public final TextView errorTips;

  @NonNull
  public final ImageView ivTipsArrow;

  @NonNull
  public final ImageView ivTipsIcon;

  @NonNull
  public final LinearLayout llTipsContent;

  @NonNull
  public final TextView retake;

  @NonNull
  public final ConstraintLayout tipsLayout;

  @NonNull
  public final TextView tvTipsTitle;

  @NonNull
  public final TextView usePhoto;

  /**
   * Held privately and exposed through getRoot, which is typed as ConstraintLayout so callers need
   * no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Private, so instances come only from bind, after every child has been checked for null.
   */
  private BkeLayoutKtpUseOrRetakeImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnContainerLayout, @NonNull TextView errorTips,
      @NonNull ImageView ivTipsArrow, @NonNull ImageView ivTipsIcon,
      @NonNull LinearLayout llTipsContent, @NonNull TextView retake,
      @NonNull ConstraintLayout tipsLayout, @NonNull TextView tvTipsTitle,
      @NonNull TextView usePhoto) {
    this.rootView = rootView;
    this.btnContainerLayout = btnContainerLayout;
    this.errorTips = errorTips;
    this.ivTipsArrow = ivTipsArrow;
    this.ivTipsIcon = ivTipsIcon;
    this.llTipsContent = llTipsContent;
    this.retake = retake;
    this.tipsLayout = tipsLayout;
    this.tvTipsTitle = tvTipsTitle;
    this.usePhoto = usePhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BkeLayoutKtpUseOrRetakeImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BkeLayoutKtpUseOrRetakeImgBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes layout parameters here. attachToParent true with a
    // null parent fails at addView below.
    View root = inflater.inflate(R.layout.bke_layout_ktp_use_or_retake_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BkeLayoutKtpUseOrRetakeImgBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in declaration order, btnContainerLayout first and usePhoto last. For example, if
    // both errorTips and retake were absent, the message would name errorTips, because id still
    // holds it when the block is left.
    missingId: {
      id = R.id.btnContainerLayout;
      ConstraintLayout btnContainerLayout = ViewBindings.a(id, rootView);
      if (btnContainerLayout == null) {
        break missingId;
      }

      id = R.id.errorTips;
      TextView errorTips = ViewBindings.a(id, rootView);
      if (errorTips == null) {
        break missingId;
      }

      id = R.id.ivTipsArrow;
      ImageView ivTipsArrow = ViewBindings.a(id, rootView);
      if (ivTipsArrow == null) {
        break missingId;
      }

      id = R.id.ivTipsIcon;
      ImageView ivTipsIcon = ViewBindings.a(id, rootView);
      if (ivTipsIcon == null) {
        break missingId;
      }

      id = R.id.llTipsContent;
      LinearLayout llTipsContent = ViewBindings.a(id, rootView);
      if (llTipsContent == null) {
        break missingId;
      }

      id = R.id.retake;
      TextView retake = ViewBindings.a(id, rootView);
      if (retake == null) {
        break missingId;
      }

      id = R.id.tipsLayout;
      ConstraintLayout tipsLayout = ViewBindings.a(id, rootView);
      if (tipsLayout == null) {
        break missingId;
      }

      id = R.id.tvTipsTitle;
      TextView tvTipsTitle = ViewBindings.a(id, rootView);
      if (tvTipsTitle == null) {
        break missingId;
      }

      id = R.id.usePhoto;
      TextView usePhoto = ViewBindings.a(id, rootView);
      if (usePhoto == null) {
        break missingId;
      }

      // Reached only when all nine checks found a non-null view. The root cast throws
      // ClassCastException for any other root type.
      return new BkeLayoutKtpUseOrRetakeImgBinding((ConstraintLayout) rootView,
          btnContainerLayout, errorTips, ivTipsArrow, ivTipsIcon, llTipsContent, retake,
          tipsLayout, tvTipsTitle, usePhoto);
    }
    // getResourceName turns the numeric id into its full resource name for the message, so the
    // exception identifies which required view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
