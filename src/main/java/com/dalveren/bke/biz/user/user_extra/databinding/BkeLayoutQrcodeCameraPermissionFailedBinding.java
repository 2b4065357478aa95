/*
 * View binding for the camera-permission-failed layout. inflate creates the view tree and passes
 * its root to bind. bind checks the lookup result for each of five child ids against that root and
 * wraps the five views together with the root in a holder. It stops at the first null result and
 * throws a NullPointerException naming that id, so a holder is created only when all five are
 * present.
 */
package com.dalveren.bke.biz.user.user_extra.databinding;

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

/**
 * A view binding class for the layout file bke_layout_qrcode_camera_permission_failed.xml.
 *
 * <p>Provides direct access to all the views in the bke_layout_qrcode_camera_permission_failed.xml file
 * by variable name, and by ID.
 */
public final class BkeLayoutQrcodeCameraPermissionFailedBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind requires the layout's root to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cameraPermissionApply;

  @NonNull
  public final ImageView cameraPermissionCheckIv;

  @NonNull
  public final LinearLayout llAccessCamera;

  @NonNull
  public final TextView tvCameraPermissionFailedDesc;

  @NonNull
  public final TextView tvCameraPermissionFailedTitle;

  private BkeLayoutQrcodeCameraPermissionFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cameraPermissionApply, @NonNull ImageView cameraPermissionCheckIv,
      @NonNull LinearLayout llAccessCamera, @NonNull TextView tvCameraPermissionFailedDesc,
      @NonNull TextView tvCameraPermissionFailedTitle) {
    this.rootView = rootView;
    this.cameraPermissionApply = cameraPermissionApply;
    this.cameraPermissionCheckIv = cameraPermissionCheckIv;
    this.llAccessCamera = llAccessCamera;
    this.tvCameraPermissionFailedDesc = tvCameraPermissionFailedDesc;
    this.tvCameraPermissionFailedTitle = tvCameraPermissionFailedTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BkeLayoutQrcodeCameraPermissionFailedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BkeLayoutQrcodeCameraPermissionFailedBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false even when attachToParent is true, so the parent's layout
    // params are applied while addView below does the attaching. parent must be non-null in that
    // case, or addView throws.
    View root = inflater.inflate(R.layout.bke_layout_qrcode_camera_permission_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws if any of the five views is missing.
    return bind(root);
  }

  @NonNull
  public static BkeLayoutQrcodeCameraPermissionFailedBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each step sets id before its result is tested, so a break leaves id holding
    // the id that failed.
    missingId: {
      id = R.id.camera_permission_apply;
      TextView cameraPermissionApply = (TextView) ViewBindings.a(id, rootView);
      if (cameraPermissionApply == null) {
        break missingId;
      }

      id = R.id.camera_permission_check_iv;
      ImageView cameraPermissionCheckIv = (ImageView) ViewBindings.a(id, rootView);
      if (cameraPermissionCheckIv == null) {
        break missingId;
      }

      // Example: if the first two results are non-null and this one is null, the block exits with
      // id equal to R.id.ll_access_camera.
      id = R.id.ll_access_camera;
      LinearLayout llAccessCamera = (LinearLayout) ViewBindings.a(id, rootView);
      if (llAccessCamera == null) {
        break missingId;
      }

      id = R.id.tv_camera_permission_failed_desc;
      TextView tvCameraPermissionFailedDesc = (TextView) ViewBindings.a(id, rootView);
      if (tvCameraPermissionFailedDesc == null) {
        break missingId;
      }

      id = R.id.tv_camera_permission_failed_title;
      TextView tvCameraPermissionFailedTitle = (TextView) ViewBindings.a(id, rootView);
      if (tvCameraPermissionFailedTitle == null) {
        break missingId;
      }

      // Reached only when all five results are non-null. The root cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new BkeLayoutQrcodeCameraPermissionFailedBinding((ConstraintLayout) rootView,
          cameraPermissionApply, cameraPermissionCheckIv, llAccessCamera,
          tvCameraPermissionFailedDesc, tvCameraPermissionFailedTitle);
    }
    // Converts the numeric id into its resource name for the message. An id with no resource name
    // makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
