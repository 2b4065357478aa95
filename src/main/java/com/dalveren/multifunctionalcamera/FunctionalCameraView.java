/*
 * Hosts a CameraView inside a FrameLayout and switches it between camera functions (preview,
 * photo, scan, focus, video, frame), each run by a matching use case. The constructor configures
 * the inner camera, reads a function type from XML attributes and applies it, then attaches an
 * event listener over the shared listeners list and a frame processor that gets this view.
 * applyFunction releases the previous use case, pushes the function's CameraConfig through
 * applyConfig, which changes only settings that differ from currentConfig and reopens an open
 * camera when sizes change, then binds the new use case. After setLifecycleOwner, resume, pause
 * and destroy events open, close and destroy the camera. Most methods first consult a static hook
 * entry and skip their own body when it reports the call handled.
 */
package com.dalveren.multifunctionalcamera;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.appsflyer.internal.interfaces.IAFz3z;
import com.appsflyer.internal.model.AFz2aModel;
import com.otaliastudios.cameraview.CameraLogger;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Audio;
import com.otaliastudios.cameraview.controls.Engine;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.controls.Preview;
import com.otaliastudios.cameraview.gesture.Gesture;
import com.otaliastudios.cameraview.gesture.GestureAction;
import com.otaliastudios.cameraview.markers.DefaultAutoFocusMarker;
import com.otaliastudios.cameraview.size.AspectRatio;
import com.otaliastudios.cameraview.size.Size;
import com.otaliastudios.cameraview.size.SizeSelector;
import com.otaliastudios.cameraview.size.SizeSelectors;
import com.dalveren.multifunctionalcamera.attrparser.AttributeParser;
import com.dalveren.multifunctionalcamera.factory.FunctionFactory;
import com.dalveren.multifunctionalcamera.factory.UseCaseFactory;
import com.dalveren.multifunctionalcamera.function.CameraFunction;
import com.dalveren.multifunctionalcamera.function.FocusFunction;
import com.dalveren.multifunctionalcamera.function.FrameFunction;
import com.dalveren.multifunctionalcamera.function.PhotoFunction;
import com.dalveren.multifunctionalcamera.function.PreviewFunction;
import com.dalveren.multifunctionalcamera.function.ScanFunction;
import com.dalveren.multifunctionalcamera.function.VideoFunction;
import com.dalveren.multifunctionalcamera.listener.CameraEventListener;
import com.dalveren.multifunctionalcamera.listener.CameraStateListener;
import com.dalveren.multifunctionalcamera.state.CameraState;
import com.dalveren.multifunctionalcamera.usecase.CameraUseCase;
import com.dalveren.multifunctionalcamera.usecase.FocusUseCase;
import com.dalveren.multifunctionalcamera.usecase.FrameUseCase;
import com.dalveren.multifunctionalcamera.usecase.PhotoUseCase;
import com.dalveren.multifunctionalcamera.usecase.PreviewUseCase;
import com.dalveren.multifunctionalcamera.usecase.ScanUseCase;
import com.dalveren.multifunctionalcamera.usecase.VideoUseCase;
import com.dalveren.perf.ShPerfA;
import com.dalveren.perf.ShPerfB;
import com.dalveren.perf.ShPerfC;

import java.util.ArrayList;
import java.util.List;

public class FunctionalCameraView extends FrameLayout implements LifecycleObserver {
  /**
   * Static hook entry shared by every instance. Most guards test it for null before consulting it;
   * when a consulted hook reports the call handled, the hook's result is used and the normal body
   * is skipped.
   */
  public static IAFz3z perfEntry;
  public static final CameraLogger LOGGER = CameraLogger.create("MultifunctionalCamera");

  /**
   * The lifecycle this view currently observes, kept so setLifecycleOwner can unregister from it
   * before switching owners.
   */
  public Lifecycle lifecycle;

  /**
   * Created in the constructor unless the hook handles that step; the lifecycle callbacks check it
   * for null before use.
   */
  public CameraView cameraView;

  /**
   * This list object is handed to the CameraEventListener in the constructor, so reassigning the
   * field later does not change the list that listener holds.
   */
  @NonNull
  public List<CameraStateListener> listeners = new ArrayList<>();

  /**
   * Last config applied by applyConfig; null until the first apply, and null makes applyConfig
   * push zoom, orientation use and both size settings unconditionally.
   */
  public CameraConfig currentConfig;

  /**
   * The one bound use case; releaseUseCase unbinds and clears it before another is bound, and
   * getState exposes it when it implements CameraState.
   */
  public CameraUseCase useCase;

  /**
   * Inflation constructor; delegates with a default style attribute of 0.
   */
  public FunctionalCameraView(@NonNull Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public FunctionalCameraView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    if (ShPerfC.checkNotNull(perfEntry)
        && ShPerfC.on(new Object[]{context}, this, perfEntry, false, 17, new Class[]{Context.class}, void.class)) {
      ShPerfC.perf(new Object[]{context}, this, perfEntry, false, 17, new Class[]{Context.class}, void.class);
    } else {
      // Fixed defaults for the inner camera: Camera1 engine, GL surface preview, tap-to-autofocus
      // with a marker, metering for pictures and snapshots, audio off. The camera fills this
      // layout.
      cameraView = new CameraView(context);
      cameraView.setExperimental(true);
      cameraView.setEngine(Engine.CAMERA1);
      cameraView.setPlaySounds(true);
      cameraView.setPreview(Preview.GL_SURFACE);
      cameraView.setAutoFocusMarker(new DefaultAutoFocusMarker());
      cameraView.mapGesture(Gesture.TAP, GestureAction.AUTO_FOCUS);
      cameraView.setPictureSnapshotMetering(true);
      cameraView.setPictureMetering(true);
      cameraView.setAudio(Audio.OFF);
      ViewGroup.LayoutParams params =
          new LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.MATCH_PARENT);
      addView(cameraView, params);
    }

    // Attributes are not parsed in the layout editor, so no function is applied there.
    if (!ShPerfA.perf(new Object[]{context, attrs}, this, perfEntry, false, 15,
        new Class[]{Context.class, AttributeSet.class}, void.class).on) {
      if (!isInEditMode()) {
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, FunctionalCameraStyleable.STYLEABLE, 0, 0);
        // The parser is built before recycle so it reads the array while it is still valid.
        AttributeParser attributeParser = new AttributeParser(array);
        array.recycle();
        CameraFunction function;
        IAFz3z parserPerfEntry = AttributeParser.perfEntry;
        Object[] parserResult;
        if (parserPerfEntry != null
            && (Boolean) (parserResult = ShPerfB.perf(new Object[0], attributeParser, parserPerfEntry, false, 1,
            new Class[0], CameraFunction.class))[0]) {
          function = (CameraFunction) parserResult[1];
        } else {
          int functionType = attributeParser.functionType;
          Object[] factoryResult;
          if (FunctionFactory.perfEntry != null
              && (Boolean) (factoryResult = ShPerfB.perf(new Object[]{new Integer(functionType)}, null,
              FunctionFactory.perfEntry, true, 1, new Class[]{int.class}, CameraFunction.class))[0]) {
            function = (CameraFunction) factoryResult[1];
          } else {
            // The attribute value selects which function the view starts with
            switch (functionType) {
              case 0:
                function = new PreviewFunction.Builder().build();
                break;
              case 1:
                function = new PhotoFunction.Builder().build();
                break;
              case 2:
                CameraFunction.Builder builder = new ScanFunction.Builder();
                if (ShPerfC.checkNotNull(ScanFunction.Builder.perfEntry)
                    && ShPerfC.on(new Object[0], builder, ScanFunction.Builder.perfEntry, false, 2, new Class[0],
                    ScanFunction.class)) {
                  function = (ScanFunction) ShPerfC.perf(new Object[0], builder, ScanFunction.Builder.perfEntry, false,
                      2, new Class[0], ScanFunction.class);
                } else {
                  // Builds the ScanFunction straight from the builder's config when the builder's
                  // hook does not handle it.
                  function = new ScanFunction(builder.config, null);
                }
                break;
              // Any other value leaves function null, so no use case is bound and currentConfig
              // stays null until applyFunction or applyConfig is called.
              default:
                function = null;
                break;
            }
          }
        }
        if (function != null) {
          applyFunction(function);
        }
      }
    }

    // Attached last, after the initial function (if any) has been applied.
    if (perfEntry == null
        || !(Boolean) ShPerfB.perf(new Object[0], this, perfEntry, false, 16, new Class[0], void.class)[0]) {
      cameraView.addCameraListener(new CameraEventListener(listeners));
      cameraView.addFrameProcessor(new CameraFrameProcessor(this));
    }
  }

  /**
   * Replaces the active function: unbinds the old use case, applies the function's config, picks a
   * use case by the function's class and binds it. For a class with no branch below, it throws
   * after the old use case has been released and the new config applied, leaving useCase null.
   */
  public void applyFunction(@NonNull CameraFunction function) {
    if (ShPerfC.checkNotNull(perfEntry)
        && ShPerfC.on(new Object[]{function}, this, perfEntry, false, 23, new Class[]{CameraFunction.class},
        void.class)) {
      ShPerfC.perf(new Object[]{function}, this, perfEntry, false, 23, new Class[]{CameraFunction.class},
          void.class);
      return;
    }
    releaseUseCase();
    applyConfig(function.cameraConfig);
    CameraUseCase newUseCase;
    IAFz3z factoryPerfEntry = UseCaseFactory.perfEntry;
    Object[] factoryResult;
    if (factoryPerfEntry != null
        && (Boolean) (factoryResult = ShPerfB.perf(new Object[]{function}, null, factoryPerfEntry, true, 1,
        new Class[]{CameraFunction.class}, CameraUseCase.class))[0]) {
      newUseCase = (CameraUseCase) factoryResult[1];
    } else {
      newUseCase = null;
      // First matching branch wins; a function type with no branch leaves newUseCase null.
      if (function instanceof PreviewFunction) {
        newUseCase = new PreviewUseCase((PreviewFunction) function);
      } else if (function instanceof ScanFunction) {
        newUseCase = new ScanUseCase((ScanFunction) function);
      } else if (function instanceof PhotoFunction) {
        newUseCase = new PhotoUseCase((PhotoFunction) function);
      } else if (function instanceof FocusFunction) {
        newUseCase = new FocusUseCase((FocusFunction) function);
      } else if (function instanceof VideoFunction) {
        newUseCase = new VideoUseCase((VideoFunction) function);
      } else if (function instanceof FrameFunction) {
        newUseCase = new FrameUseCase((FrameFunction) function);
      }
      if (newUseCase == null) {
        String simpleName = function.getClass().getSimpleName();
        throw new RuntimeException(
            "Found no useCase match with function, have you forgot to implement new useCase here? Class name: "
            + simpleName);
      }
    }
    useCase = newUseCase;
    CameraView cameraView = this.cameraView;
    IAFz3z useCasePerfEntry = CameraUseCase.perfEntry;
    if (useCasePerfEntry == null
        || !(Boolean) ShPerfB.perf(new Object[]{cameraView}, newUseCase, useCasePerfEntry, false, 1,
        new Class[]{CameraView.class}, void.class)[0]) {
      // The use case holds cameraView only while bound: it is set before onBind and cleared after
      // onUnbind in releaseUseCase.
      newUseCase.cameraView = cameraView;
      newUseCase.onBind(cameraView);
    }
  }

  /**
   * Does nothing when no use case is bound.
   */
  public final void releaseUseCase() {
    if (ShPerfA.perf(new Object[0], this, perfEntry, false, 21, new Class[0], void.class).on) {
      return;
    }
    CameraUseCase useCase = this.useCase;
    if (useCase != null) {
      IAFz3z useCasePerfEntry = CameraUseCase.perfEntry;
      if (useCasePerfEntry == null
          || !(Boolean) ShPerfB.perf(new Object[0], useCase, useCasePerfEntry, false, 7, new Class[0],
          void.class)[0]) {
        useCase.onUnbind();
        useCase.cameraView = null;
      }
      // Cleared even when the hook handled the unbind step, so the view never keeps a released use
      // case.
      this.useCase = null;
    }
  }

  /**
   * Returns false when config equals currentConfig and touches nothing; otherwise returns true,
   * also when the hook handles the body. Example: applying the same config twice makes the second
   * call return false.
   */
  public boolean applyConfig(@NonNull CameraConfig config) {
    if (perfEntry != null) {
      Object[] perfResult = ShPerfB.perf(new Object[]{config}, this, perfEntry, false, 25,
          new Class[]{CameraConfig.class}, boolean.class);
      if ((Boolean) perfResult[0]) {
        return (Boolean) perfResult[1];
      }
    }
    if (config.equals(currentConfig)) {
      return false;
    }

    if (!ShPerfA.perf(new Object[]{config}, this, perfEntry, false, 6, new Class[]{CameraConfig.class},
        void.class).on) {
      Facing face = config.facing;
      Flash flash = config.flash;
      Audio audio = config.audio;
      Mode mode = config.mode;
      Size size = config.size;
      SizeSelector selector = config.previewSize;
      float zoom = config.zoom;
      int orientation = config.deviceOrientation;

      // Maps the configured orientation index to a device orientation
      AFz2aModel model = ShPerfA.perf(new Object[]{new Integer(orientation)}, null, perfEntry, true, 9,
          new Class[]{int.class}, DeviceOrientation.class);
      DeviceOrientation deviceOrientation;
      if (model.on) {
        deviceOrientation = (DeviceOrientation) model.result;
      } else {
        switch (orientation) {
          case 1:
            deviceOrientation = DeviceOrientation.PORTRAIT;
            break;
          case 2:
            deviceOrientation = DeviceOrientation.PORTRAIT_UPSIDE_DOWN;
            break;
          case 3:
            deviceOrientation = DeviceOrientation.LANDSCAPE_LEFT;
            break;
          case 4:
            deviceOrientation = DeviceOrientation.LANDSCAPE_RIGHT;
            break;
          // Index 0 and any value outside 1 to 4 become ANY, the only case that turns on the
          // camera's use of device orientation below.
          default:
            deviceOrientation = DeviceOrientation.ANY;
            break;
        }
      }

      // A facing change closes and reopens an open camera at once, separate from the reopen for
      // size changes below.
      if (cameraView.getFacing() != face) {
        // Read before close so the reopen decision reflects the state before this change.
        boolean wasOpened = cameraView.isOpened();
        cameraView.close();
        cameraView.setFacing(face);
        if (wasOpened) {
          cameraView.open();
        }
      }

      if (cameraView.getAudio() != audio) {
        cameraView.setAudio(audio);
      }

      if (cameraView.getFlash() != flash) {
        cameraView.setFlash(flash);
      }

      if (cameraView.getMode() != mode) {
        cameraView.setMode(mode);
      }

      // On the first apply the zoom is always set, even if the camera already reports the same
      // value.
      if (currentConfig == null || cameraView.getZoom() != zoom) {
        cameraView.setZoom(zoom);
      }

      // Only ANY enables device orientation; a fixed orientation such as PORTRAIT just turns it
      // off here, and the specific value is not passed to the camera in this method.
      if (currentConfig == null || cameraView.getUseDeviceOrientation() != (deviceOrientation == DeviceOrientation.ANY)) {
        cameraView.setUseDeviceOrientation(deviceOrientation == DeviceOrientation.ANY);
      }

      boolean pictureVideoPreviewSizeUpdated = false;
      if (currentConfig == null || !currentConfig.size.equals(size)) {
        // Any size change, or the first apply, forces a reopen of an open camera below.
        pictureVideoPreviewSizeUpdated = true;

        if (!ShPerfA.perf(new Object[]{size}, this, perfEntry, false, 24, new Class[]{Size.class},
            void.class).on) {
          SizeSelector pictureVideoSizeSelector;
          SizeSelector previewStreamSizeSelector;
          // The SCREEN_SIZE value derives picture and video sizes from the display and hands the
          // preview stream to ScreenPreviewSizeSelector.
          if (CameraConfig.SCREEN_SIZE.equals(size)) {
            Object[] perfResult;
            if (perfEntry != null
                && (Boolean) (perfResult = ShPerfB.perf(new Object[0], this, perfEntry, false, 7, new Class[0],
                SizeSelector.class))[0]) {
              pictureVideoSizeSelector = (SizeSelector) perfResult[1];
            } else {
              // Stay within 1.5x of the screen size and prefer the screen's aspect ratio
              Point screenSize = new Point();
              WindowManager manager = ((WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE));
              manager.getDefaultDisplay().getRealSize(screenSize);

              // Casting truncates. Example: a 1080x2400 screen gives a width limit of 1620 and a
              // height limit of 3600.
              int codecHeightLimit = (int) (screenSize.y * 1.50f);
              int codecWidthLimit = (int) (screenSize.x * 1.50f);

              SizeSelector isOverScreenSize = SizeSelectors.and(SizeSelectors.maxWidth(codecWidthLimit), SizeSelectors.maxHeight(codecHeightLimit));
              SizeSelector preferredSize = SizeSelectors.aspectRatio(AspectRatio.of(screenSize.x, screenSize.y), 0.1F);

              // Tried in order: sizes within the limits with the screen's aspect ratio (0.1
              // tolerance), then aspect ratio alone, then within the limits alone, then the
              // biggest size.
              pictureVideoSizeSelector = SizeSelectors.or(
                  SizeSelectors.and(isOverScreenSize, preferredSize),
                  preferredSize,
                  isOverScreenSize,
                  SizeSelectors.biggest());
            }

            previewStreamSizeSelector = new ScreenPreviewSizeSelector(this);
          } else {
            int width = size.getWidth();
            int height = size.getHeight();

            if (ShPerfC.checkNotNull(perfEntry)
                && ShPerfC.on(new Object[]{new Integer(width), new Integer(height)}, this, perfEntry, false, 8,
                new Class[]{int.class, int.class}, SizeSelector.class)) {
              pictureVideoSizeSelector = (SizeSelector) ShPerfC.perf(new Object[]{new Integer(width), new Integer(height)},
                  this, perfEntry, false, 8, new Class[]{int.class, int.class}, SizeSelector.class);
            } else {
              // Example for 1920x1080: among sizes no wider than 1920 and no taller than 1080,
              // pick the biggest; if none fits, pick the smallest size at least 1920x1080. So the
              // nearest size from below wins, else the nearest above.
              SizeSelector bigResolutionSizeSelector = SizeSelectors.and(SizeSelectors.maxWidth(width), SizeSelectors.maxHeight(height));
              SizeSelector smallResolutionSizeSelector = SizeSelectors.and(SizeSelectors.minWidth(width), SizeSelectors.minHeight(height));
              SizeSelector bigAndBiggestSizeSelector = SizeSelectors.and(bigResolutionSizeSelector, SizeSelectors.biggest());
              SizeSelector smallAndSmallestSizeSelector = SizeSelectors.and(smallResolutionSizeSelector, SizeSelectors.smallest());
              pictureVideoSizeSelector = SizeSelectors.or(bigAndBiggestSizeSelector, smallAndSmallestSizeSelector);
            }
            // For an explicit size the preview stream uses the same selector as pictures and
            // video.
            previewStreamSizeSelector = pictureVideoSizeSelector;
          }

          cameraView.setPictureSize(pictureVideoSizeSelector);
          cameraView.setVideoSize(pictureVideoSizeSelector);
          cameraView.setPreviewStreamSize(previewStreamSizeSelector);
        }
      }

      boolean previewStreamSizeUpdated = false;
      // On the first apply this branch always sets config.previewSize after the size block, so it
      // is what the preview stream ends with. Later, it replaces the preview stream size only when
      // previewSize differs; a size change alone keeps the size-derived preview selector.
      if (currentConfig != null) {
        SizeSelector currentPreviewSize = currentConfig.previewSize;
        if (currentPreviewSize != null ? !currentPreviewSize.equals(selector) : selector != null) {
          cameraView.setPreviewStreamSize(selector);
          previewStreamSizeUpdated = true;
        }
      } else {
        cameraView.setPreviewStreamSize(selector);
        previewStreamSizeUpdated = true;
      }

      // The reopen happens only if the camera is open; a closed camera is left closed.
      boolean needToOpen = pictureVideoPreviewSizeUpdated || previewStreamSizeUpdated;
      if (needToOpen) {
        if (ShPerfC.checkNotNull(perfEntry)
            && ShPerfC.on(new Object[0], this, perfEntry, false, 5, new Class[0], void.class)) {
          ShPerfC.perf(new Object[0], this, perfEntry, false, 5, new Class[0], void.class);
        } else if (cameraView.isOpened()) {
          cameraView.close();
          cameraView.open();
        }
      }

      // Stores a new CameraConfig built from the argument rather than the argument itself, and
      // only when the hook did not handle the body.
      currentConfig = new CameraConfig(config);
    }
    return true;
  }

  /**
   * Runs on ON_PAUSE once registered. It only closes the camera; the use case is not paused here.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  public void closeCamera() {
    if (ShPerfC.checkNotNull(perfEntry)
        && ShPerfC.on(new Object[0], this, perfEntry, false, 11, new Class[0], void.class)) {
      ShPerfC.perf(new Object[0], this, perfEntry, false, 11, new Class[0], void.class);
      return;
    }
    if (cameraView != null) {
      cameraView.close();
    }
  }

  /**
   * Not tied to a lifecycle event, so callers invoke it themselves; does nothing when no use case
   * is bound.
   */
  public void pauseUseCase() {
    if (perfEntry != null
        && (Boolean) ShPerfB.perf(new Object[0], this, perfEntry, false, 28, new Class[0], void.class)[0]) {
      return;
    }
    if (useCase == null) {
      return;
    }
    useCase.pause();
  }

  /**
   * Runs on ON_DESTROY: the camera is destroyed first, then the use case is unbound.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  public void destroyCamera() {
    if (ShPerfA.perf(new Object[0], this, perfEntry, false, 12, new Class[0], void.class).on) {
      return;
    }
    if (cameraView != null) {
      cameraView.destroy();
    }

    releaseUseCase();
  }

  /**
   * Runs on ON_RESUME once registered through setLifecycleOwner.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  public void openCamera() {
    if (ShPerfC.checkNotNull(perfEntry)
        && ShPerfC.on(new Object[0], this, perfEntry, false, 20, new Class[0], void.class)) {
      ShPerfC.perf(new Object[0], this, perfEntry, false, 20, new Class[0], void.class);
      return;
    }
    if (cameraView != null) {
      cameraView.open();
    }
  }

  /**
   * Unregisters from the previous lifecycle first so only one owner drives the camera. owner must
   * not be null. Registering with an owner that is already resumed replays events up to its state,
   * so openCamera runs at once.
   */
  public void setLifecycleOwner(LifecycleOwner owner) {
    if (ShPerfC.checkNotNull(perfEntry)
        && ShPerfC.on(new Object[]{owner}, this, perfEntry, false, 26, new Class[]{LifecycleOwner.class},
        void.class)) {
      ShPerfC.perf(new Object[]{owner}, this, perfEntry, false, 26, new Class[]{LifecycleOwner.class},
          void.class);
      return;
    }
    if (lifecycle != null) {
      lifecycle.removeObserver(this);
    }

    lifecycle = owner.getLifecycle();
    lifecycle.addObserver(this);
  }

  @NonNull
  public CameraConfig getCopiedConfig() {
    if (perfEntry != null) {
      Object[] perfResult = ShPerfB.perf(new Object[0], this, perfEntry, false, 13, new Class[0],
          CameraConfig.class);
      if ((Boolean) perfResult[0]) {
        return (CameraConfig) perfResult[1];
      }
    }
    return new CameraConfig(currentConfig);
  }

  /**
   * Null when no use case is bound or when the bound one does not implement CameraState.
   */
  public CameraState getState() {
    return useCase instanceof CameraState ? (CameraState) useCase : null;
  }
}
