/*
 * Holds typed references to the loading dialog's layout: a Lottie progress view, a title, a
 * description and a top FrameLayout under a LinearLayout root. Both inflate paths build the layout
 * and pass its root to bind. bind checks each required child in a fixed order and either builds
 * the holder or throws an exception naming the first id it could not resolve.
 */
package com.dalveren.bke.biz.user.user_facial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dalveren.bke.sdk.combine.R;

public final class BkeDialogFicalVerificationLoadingBinding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  @NonNull public final LottieAnimationView avProgress;

  @NonNull public final TextView dialogDesc;

  @NonNull public final TextView dialogTitle;

  @NonNull public final FrameLayout flTopView;

  private BkeDialogFicalVerificationLoadingBinding(
      @NonNull LinearLayout rootView,
      @NonNull LottieAnimationView avProgress,
      @NonNull TextView dialogDesc,
      @NonNull TextView dialogTitle,
      @NonNull FrameLayout flTopView) {
    this.rootView = rootView;
    this.avProgress = avProgress;
    this.dialogDesc = dialogDesc;
    this.dialogTitle = dialogTitle;
    this.flTopView = flTopView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BkeDialogFicalVerificationLoadingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BkeDialogFicalVerificationLoadingBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root =
        inflater.inflate(R.layout.bke_dialog_fical_verification_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BkeDialogFicalVerificationLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out of this labeled block with id still holding the failing
    // resource. So the error names exactly that view, and the order of checks decides which id is
    // reported when several are absent.
    missingId: {
      id = R.id.av_progress;
      LottieAnimationView avProgress = ViewBindings.a(id, rootView);
      if (avProgress == null) {
        break missingId;
      }

      id = R.id.dialog_desc;
      TextView dialogDesc = ViewBindings.a(id, rootView);
      if (dialogDesc == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.a(id, rootView);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.fl_top_view;
      FrameLayout flTopView = ViewBindings.a(id, rootView);
      if (flTopView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A layout with any other root type fails here with
      // ClassCastException.
      return new BkeDialogFicalVerificationLoadingBinding((LinearLayout) rootView, avProgress,
          dialogDesc, dialogTitle, flTopView);
    }
    // getResourceName yields the full "package:type/name" form, which keeps the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
