package com.dalveren.multifunctionalcamera;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.size.Size;
import com.otaliastudios.cameraview.size.SizeSelector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Preview stream sizes for a screen-size config: those that fit within the screen, biggest first;
 * all sizes when none fits.
 */
class ScreenPreviewSizeSelector implements SizeSelector {
  private final FunctionalCameraView view;

  ScreenPreviewSizeSelector(FunctionalCameraView view) {
    this.view = view;
  }

  @NonNull
  @Override
  public List<Size> select(@NonNull List<Size> source) {
    Point screen = new Point();
    WindowManager manager =
        (WindowManager) view.getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    manager.getDefaultDisplay().getRealSize(screen);
    int longSide = Math.max(screen.x, screen.y);
    int shortSide = Math.min(screen.x, screen.y);
    List<Size> fitting = new ArrayList<>();
    for (Size size : source) {
      int w = size.getWidth();
      int h = size.getHeight();
      if (Math.max(w, h) <= longSide && Math.min(w, h) <= shortSide) {
        fitting.add(size);
      }
    }
    if (fitting.isEmpty()) {
      return source;
    }
    Collections.sort(fitting, Collections.reverseOrder());
    return fitting;
  }
}
