package com.dalveren.multifunctionalcamera.usecase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Engine;
import com.otaliastudios.cameraview.engine.CameraEngine;

/**
 * A CameraView that lets its use case see the camera engine, so another camera user (the liveness
 * engine's own camera) can wait until this view has let the camera go.
 */
public class CameraPreviewView extends CameraView {
  private static final long ENGINE_POLL_MS = 50;

  // No initializer: the engine is set from CameraView's constructor, before this class's fields.
  private CameraEngine cameraEngine;

  public CameraPreviewView(Context context) {
    super(context);
  }

  public CameraPreviewView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected CameraEngine instantiateCameraEngine(Engine engine, CameraEngine.Callback callback) {
    cameraEngine = super.instantiateCameraEngine(engine, callback);
    return cameraEngine;
  }

  public CameraEngine getCameraEngine() {
    return cameraEngine;
  }

  /** Runs action on the main thread once the engine is not changing state. */
  public void runWhenEngineReady(Runnable action) {
    Handler handler = new Handler(Looper.getMainLooper());
    if (cameraEngine == null || !cameraEngine.isChangingState()) {
      handler.post(action);
    } else {
      handler.postDelayed(() -> runWhenEngineReady(action), ENGINE_POLL_MS);
    }
  }
}
