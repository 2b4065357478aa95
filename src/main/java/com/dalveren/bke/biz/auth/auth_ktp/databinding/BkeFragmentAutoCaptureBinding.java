/*
 * Binds the auto-capture fragment layout, whose root is a FrameLayout, to typed references for its
 * CameraView and ExpandedRectView children. inflate builds the view tree and passes it to bind.
 * bind checks each required child in turn and either constructs the binding or throws, naming the
 * first missing id.
 */
package com.dalveren.bke.biz.auth.auth_ktp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.otaliastudios.cameraview.CameraView;
import com.dalveren.bke.lib.media.widget.ExpandedRectView;
import com.dalveren.bke.sdk.combine.R;

public final class BkeFragmentAutoCaptureBinding implements ViewBinding {

  @NonNull
  public final CameraView cv;

  @NonNull
  public final ExpandedRectView rect;

  @NonNull
  private final FrameLayout rootView;

  private BkeFragmentAutoCaptureBinding(@NonNull FrameLayout rootView,
      @NonNull CameraView cv,
      @NonNull ExpandedRectView rect) {
    this.rootView = rootView;
    this.cv = cv;
    this.rect = rect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BkeFragmentAutoCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BkeFragmentAutoCaptureBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here, so the parent only supplies layout
    // parameters. Attaching happens separately below; with a null parent and true, that step
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.bke_fragment_auto_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BkeFragmentAutoCaptureBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so breaking out of this block reports exactly the child whose
    // lookup came back null.
    missingId: {
      id = R.id.cv;
      CameraView cv = ViewBindings.a(id, rootView);
      if (cv == null) {
        break missingId;
      }

      id = R.id.rect;
      ExpandedRectView rect = ViewBindings.a(id, rootView);
      if (rect == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a FrameLayout.
      return new BkeFragmentAutoCaptureBinding((FrameLayout) rootView, cv, rect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
