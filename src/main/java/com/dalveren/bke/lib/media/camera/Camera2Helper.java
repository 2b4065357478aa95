/*
 * Shows a Camera2 preview in a TextureView and captures single JPEG stills, handing them to a
 * registered callback as byte arrays on the main thread. When the texture becomes available or
 * changes size, initCameraInfo picks the camera with the wanted lens facing and chooses preview
 * and JPEG sizes of matching aspect. It then sizes the TextureView to cover its container, creates
 * a one-image JPEG ImageReader and opens the device. onOpened builds a session over the texture
 * and reader surfaces and starts the repeating preview. Camera callbacks run on a private handler
 * thread, and results reach the callback through a main-looper handler. setContainerHeight must
 * supply positive sizes before the texture appears; releaseCamera tears down the session, device
 * and reader, and releaseThread ends the camera thread.
 */
package com.dalveren.bke.lib.media.camera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Range;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.media.util.CameraUtils;
import com.dalveren.bke.lib.toolkit.executor.ThreadManager;
import com.dalveren.bke.lib.toolkit.util.DeviceUtils;
import com.dalveren.bke.sdk.combine.R;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

public class Camera2Helper {
    public static final String TAG = "Camera2Helper";
    private static final String SCENE_CAMERA_EXCEPTION = "camera_execption";

    /**
     * getRange accepts only AE target FPS ranges whose lower bound is at most 15 and whose upper
     * bound is at most 30.
     */
    private static final int MAX_AE_FPS = 30;
    private static final int MIN_AE_FPS = 15;
    /**
     * Target portrait aspect for getOptimalSize: 720 / 1280 = 0.5625, i.e. 9:16.
     */
    private static final int PREVIEW_WIDTH = 720;
    private static final int PREVIEW_HEIGHT = 1280;

    /**
     * Fallback aspect, 720 / 960 = 0.75, tried only when the first pass gives preview and JPEG
     * sizes of different ratios.
     */
    private static final int SECOND_PREVIEW_WIDTH = 720;
    private static final int SECOND_PREVIEW_HEIGHT = 960;

    /**
     * Container size in pixels, set by setContainerHeight. Both must be positive before the
     * texture listener opens the camera, and updateLayout fits the preview against them.
     */
    private int mContainerWidth;
    private int mContainerHeight;

    private TextureView mTextureView;
    private CameraCaptureSession mCameraCaptureSession;
    private CameraDevice mCameraDevice;
    private ImageReader mImageReader;
    private Handler mCameraHandler;
    /**
     * Started in the constructor. Camera state callbacks, capture results and image-available
     * events all run on its looper through mCameraHandler.
     */
    private HandlerThread mHandlerThread = new HandlerThread("CameraThread");
    private Handler mUIHandler = new Handler(Looper.getMainLooper());
    private CameraManager mCameraManager;
    private String mCameraId;
    private CameraCharacteristics mCameraCharacteristics;
    /**
     * Sensor orientation in degrees; takePic uses it directly as the JPEG orientation for the back
     * camera.
     */
    private int mCameraSensorOrientation;

    private Size mPreviewSize;
    /**
     * Assigned only when it is still null, on the first initCameraInfo. Later preview sizes are
     * compared against it to decide whether a layout pass may be skipped.
     */
    private Size mOldPreviewSize;
    /**
     * JPEG size for the ImageReader, chosen so its aspect matches mPreviewSize where possible.
     */
    private Size mSavePicSize;

    private CameraCallback mTakePictureCallback;
    private Activity mActivity;
    /**
     * Starts as the back camera. exchangeCamera toggles it and setDefaultCameraFacing overrides
     * it; either takes effect at the next initCameraInfo.
     */
    private int mCameraFacing = CameraCharacteristics.LENS_FACING_BACK;
    private FrameLayout mCameraContainer;

    /**
     * Set by each completed preview frame. releaseCamera clears canExchangeCamera, but nothing
     * here clears canTakePic once it is set.
     */
    private boolean canExchangeCamera = false;
    private boolean canTakePic = false;

    private boolean flashAvailable = false;
    private boolean needFlash = false;
    /**
     * If either flag is true, initCameraInfo opens the camera even when updateLayout has just
     * moved the view with margins. Otherwise the open waits for the resize that the new layout
     * causes.
     */
    private boolean hasUpdateLayout = false;
    private boolean enforceOpened = false;

    /**
     * Starts the camera thread and installs the surface listener. The camera itself is opened
     * later, from the texture callbacks or an explicit initCameraInfo call.
     */
    public Camera2Helper(Activity activity, FrameLayout cameraLayout, final TextureView cameraTextureView) {
        mActivity = activity;
        mHandlerThread.start();
        mCameraHandler = new Handler(mHandlerThread.getLooper());
        mCameraContainer = cameraLayout;
        mTextureView = cameraTextureView;
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
                AdapterCore.getLogHandler().d(TAG, "--onSurfaceTextureAvailable--%s, %s", width, height);
                try {
                    // With a zero container size, updateLayout would divide by zero, so the open
                    // is deferred until setContainerHeight has run.
                    if (mContainerHeight > 0 && mContainerWidth > 0) {
                        initCameraInfo();
                    }
                } catch (Exception e) {
                    AdapterCore.getLogHandler().e(TAG, "--onSurfaceTextureAvailable--%s", e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
                AdapterCore.getLogHandler().d(TAG, "--onSurfaceTextureDestroyed--");
                // Returning true tells TextureView to release the SurfaceTexture itself once the
                // camera has let go of it.
                releaseCamera();
                return true;
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
                AdapterCore.getLogHandler().d(TAG, "--onSurfaceTextureSizeChanged--%s, %s", width, height);
                try {
                    // This resize is usually the result of the layout that initCameraInfo applied,
                    // so the flag makes the next pass open the camera instead of stopping after
                    // updateLayout.
                    hasUpdateLayout = true;
                    releaseCamera();
                    initCameraInfo();
                } catch (Exception e) {
                    AdapterCore.getLogHandler().e(TAG, "onSurfaceTextureSizeChanged to init Camera again error %s", e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {

            }
        });
    }

    /**
     * Attached to the repeating preview request. Switching cameras and taking pictures both stay
     * disabled until the first preview frame completes.
     */
    private CameraCaptureSession.CaptureCallback mCaptureCallBack = new CameraCaptureSession.CaptureCallback() {
        @Override
        public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
            super.onCaptureCompleted(session, request, result);
            canExchangeCamera = true;
            canTakePic = true;
        }

        @Override
        public void onCaptureFailed(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull CaptureFailure failure) {
            super.onCaptureFailed(session, request, failure);
        }
    };

    /**
     * Only logs. The still's bytes arrive through the ImageReader listener, not through this
     * result.
     */
    private CameraCaptureSession.CaptureCallback takePicCaptureCb = new CameraCaptureSession.CaptureCallback() {
        @Override
        public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
            super.onCaptureCompleted(session, request, result);
            AdapterCore.getLogHandler().d(TAG, "takePicCaptureCb, onCaptureCompleted");
        }
    };

    /**
     * Builds a preview request with continuous-picture autofocus and, if available, the chosen FPS
     * range. It then configures a session over both the texture surface and the reader surface,
     * because later still requests may only target surfaces configured into the session. It
     * returns without opening a session if the texture has already gone.
     */
    private void createCaptureSession(@NonNull final CameraDevice cameraDevice)
            throws Exception {
        if (mTextureView.getSurfaceTexture() == null) {
            return;
        }
        final CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
        Surface surface = new Surface(mTextureView.getSurfaceTexture());
        builder.addTarget(surface);

        builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);

        // getRange rescans and logs the characteristics on each call; both calls return the same
        // range.
        if (getRange() != null) {
            builder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, getRange());
        }

        List<Surface> surfaces = new ArrayList<>();
        surfaces.add(surface);
        if (mImageReader != null) {
            surfaces.add(mImageReader.getSurface());
        }
        cameraDevice.createCaptureSession(surfaces, new CameraCaptureSession.StateCallback() {
            @Override
            public void onConfigureFailed(@NonNull CameraCaptureSession session) {
                AdapterCore.getLogHandler().e(TAG, "");
            }

            @Override
            public void onConfigured(@NonNull CameraCaptureSession session) {
                // The session is stored before the repeating request starts, so releaseCamera can
                // still close it if starting the preview throws.
                mCameraCaptureSession = session;
                try {
                    session.setRepeatingRequest(builder.build(), mCaptureCallBack, mCameraHandler);
                } catch (Exception e) {
                    AdapterCore.getLogHandler().e(TAG, "--onConfigured CameraAccessException---%s", e.getMessage());
                    e.printStackTrace();
                }
            }
        }, mCameraHandler);
    }

    /**
     * Compares each size as height / width because camera sizes list the long side as width. Only
     * sizes within 0.01 of targetRatio qualify; among them, the one whose width (the long side) is
     * nearest shortSide wins. Example: target 0.5625, shortSide 1200, candidates 1920x1080 and
     * 1280x720, both 0.5625; the width differences are 720 and 80, so 1280x720 is chosen. An empty
     * array returns null.
     */
    private Size getOptimalSize(@NonNull Size[] sizeMap, int width, int height,
                                int shortSide) {
        double targetRatio = (double) width / (double) height;
        AdapterCore.getLogHandler().d(TAG, "targetRatio: %s", targetRatio);
        Size optimalSize = null;
        double minRatioDiff = 1.0D;
        double minWidthDiff = Double.MAX_VALUE;
        for (Size size : sizeMap) {
            //外面设置了宽是长边，这里要反过来
            double campareRatio = size.getHeight() / Double
                    .valueOf(size.getWidth());
            AdapterCore.getLogHandler().d(TAG, "campareRatio: %s, [%s, %s]", campareRatio, size.getHeight(), size.getWidth());
            if (Math.abs(campareRatio - targetRatio) > 0.01)
                continue;
            // A size whose ratio is worse than the best so far is dropped. A strictly better ratio
            // resets minWidthDiff, so a width match won under a worse ratio cannot keep winning.
            if (Math.abs(campareRatio - targetRatio) > minRatioDiff)
                continue;
            if (Math.abs(campareRatio - targetRatio) < minRatioDiff) {
                minRatioDiff = Math.abs(campareRatio - targetRatio);
                minWidthDiff = Double.MAX_VALUE;
            }
            if (Math.abs(size.getWidth() - shortSide) < minWidthDiff) {
                minWidthDiff = Math.abs(size.getWidth() - shortSide);
                optimalSize = size;
            }
        }
        // No size matched the aspect, so the width nearest shortSide is taken regardless of ratio.
        if (optimalSize == null) {
            minWidthDiff = Double.MAX_VALUE;
            for (Size size : sizeMap) {
                if (Math.abs(size.getWidth() - shortSide) < minWidthDiff) {
                    minWidthDiff = Math.abs(size.getWidth() - shortSide);
                    optimalSize = size;
                }
            }
        } else {
            AdapterCore.getLogHandler().d(TAG, "has find optimal size, [%s, %s]", optimalSize.getHeight(), optimalSize.getWidth());
        }
        return optimalSize;
    }

    /**
     * Among the allowed ranges, returns the widest (upper minus lower); ties keep the earlier one.
     * Example: [15,15], [7,30], [15,30], [30,30] give spans 0, 23 and 15, with [30,30] rejected
     * because its lower bound exceeds 15, so [7,30] is returned. Returns null when none qualify,
     * and callers then leave the FPS range unset. This requires mCameraCharacteristics, which
     * initCameraInfo sets.
     */
    private Range<Integer> getRange() {
        Range<Integer>[] ranges = mCameraCharacteristics.get(
                CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);

        Range<Integer> result = null;
        for (Range<Integer> range : ranges) {
            AdapterCore.getLogHandler().d(TAG, "available camera AE FPS range: [%s, %s].",
                    String.valueOf(range.getLower()), String.valueOf(range.getUpper()));

            if ((range.getLower() > MIN_AE_FPS) || (range.getUpper() > MAX_AE_FPS)) {
                continue;
            }

            if (result == null) {
                result = range;
                continue;
            }

            if ((range.getUpper() - range.getLower()) > (result.getUpper() - result.getLower())) {
                result = range;
            }
        }

        if (result == null) {
            AdapterCore.getLogHandler().d(TAG, "---AE FPS range: NOT SET---");
        } else {
            AdapterCore.getLogHandler().d(TAG, "---Set camera AE FPS range: [%s, %s]---", result.getLower(), result.getUpper());
        }
        return result;
    }

    /**
     * Opens asynchronously on the camera thread. onOpened stores the device and builds the
     * session; disconnect and error do nothing, so the device stays in mCameraDevice until
     * releaseCamera. The camera permission must already be granted, since the lint check is
     * suppressed.
     */
    @SuppressLint("MissingPermission")
    private void openCamera() {
        try {
            AdapterCore.getLogHandler().d(TAG, "--openCamera---");
            mCameraManager.openCamera(mCameraId, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(@NonNull CameraDevice camera) {
                    mCameraDevice = camera;
                    try {
                        createCaptureSession(camera);
                    } catch (Exception e) {
                        AdapterCore.getLogHandler().e(TAG, "--onOpened--%s", e.getMessage());
                        e.printStackTrace();
                    }
                }

                @Override
                public void onDisconnected(@NonNull CameraDevice camera) {

                }

                @Override
                public void onError(@NonNull CameraDevice camera, int error) {

                }
            }, mCameraHandler);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "--openCamera---%s", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Scales the TextureView so the portrait preview covers the whole container, centred, with the
     * overflow on one axis given as a negative margin. It returns true when any margin is nonzero
     * (or there is no container) and false on an exact fit. Example: a 1280x720 preview gives a
     * ratio of 0.5625; in a 1080x2400 container (ratio 0.45), extendX = 720 * 2400 / 1280 = 1350
     * and posX = (1080 - 1350) / 2 = -135, so it returns true. In a 1080x1920 container, extendY =
     * 1920 and posY = 0, so it returns false.
     */
    private boolean updateLayout() {
        AdapterCore.getLogHandler().d(TAG, "--updateLayout---");
        if (mCameraContainer == null) {
            return true;
        }
        int width = Math.min(mPreviewSize.getWidth(), mPreviewSize.getHeight());
        int height = Math.max(mPreviewSize.getWidth(), mPreviewSize.getHeight());

        double ratio = width * 1.0f / (height * 1.0f);
        double requestRatio = mContainerWidth * 1.0f / (mContainerHeight * 1.0f);
        AdapterCore.getLogHandler().d(TAG, "ratio compare %s, %s", ratio, requestRatio);
        int posX = 0, posY = 0;
        float extendX = mContainerWidth, extendY = mContainerHeight;
        if (requestRatio < ratio) {
            extendX = width * mContainerHeight / (height * 1.0f);
            posX = (int) ((mContainerWidth - extendX) / 2);
        } else {
            extendY = height * mContainerWidth / (width * 1.0f);
            posY = (int) ((mContainerHeight - extendY) / 2);
        }

        AdapterCore.getLogHandler().d(TAG, "extend [%s, %s], position: [%s, %s]",
                extendX, extendY, posX, posY);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) extendX, (int) extendY);
        params.topMargin = posY;
        params.leftMargin = posX;
        mTextureView.setLayoutParams(params);
        mTextureView.requestLayout();
        mTextureView.invalidate();
        mCameraContainer.requestLayout();
        mCameraContainer.invalidate();
        // The view already matched the container exactly, so no resize callback will follow.
        if (posX == 0 && posY == 0) {
            return false;
        }
        return true;
    }

    /**
     * Acts only after a preview frame has completed on an open device. It flips the lens facing,
     * then releases and re-runs initCameraInfo synchronously on the caller's thread.
     * hasUpdateLayout is reset so the new camera's sizes go through the layout check again.
     */
    public void exchangeCamera() {
        AdapterCore.getLogHandler().d(TAG, "---exchangeCamera---");
        if (mCameraDevice != null && canExchangeCamera && mTextureView.isAvailable()) {
            hasUpdateLayout = false;
            AdapterCore.getLogHandler().d(TAG, "---can exchangeCamera---");
            if (mCameraFacing == CameraCharacteristics.LENS_FACING_FRONT) {
                mCameraFacing = CameraCharacteristics.LENS_FACING_BACK;
            } else {
                mCameraFacing = CameraCharacteristics.LENS_FACING_FRONT;
            }
            releaseCamera();
            try {
                initCameraInfo();
            } catch (Exception e) {
                AdapterCore.getLogHandler().e(TAG, "--exchangeCamera CameraAccessException---%s", e.getMessage());
                e.printStackTrace();
            }
        }

    }

    public int getCameraFacing() {
        return mCameraFacing;
    }

    public int getCameraSensorOrientation() {
        return mCameraSensorOrientation;
    }

    /**
     * Must run with the texture available and the container size set. Each pass reselects the
     * camera, the sizes and the layout; the reader is created before openCamera so that
     * createCaptureSession finds its surface.
     */
    public void initCameraInfo() throws Exception {
        AdapterCore.getLogHandler().d(TAG, "initCameraInfo");
        if (!mTextureView.isAvailable()) {
            AdapterCore.getLogHandler().d(TAG, "is unAvailable");
            return;
        }
        mCameraManager = (CameraManager) mActivity.getSystemService(Context.CAMERA_SERVICE);
        String[] ids = mCameraManager.getCameraIdList();
        // An empty camera list is reported to the user as the camera being occupied, and nothing
        // is opened.
        if (ids.length <= 0) {
            ToastUtils.showToast(new ToastData(R.string.bke_text_camera_is_occupied, "failure"));
            AdapterCore.getLogHandler().d(TAG, "camera is occupied");
            return;
        }
        // The first id whose lens facing matches is used. A failure reading one id's
        // characteristics is logged and the next id is tried.
        for (String id : ids) {
            try {
                CameraCharacteristics cc = mCameraManager.getCameraCharacteristics(id);
                if (cc.get(CameraCharacteristics.LENS_FACING) != mCameraFacing) {
                    continue;
                }
                mCameraId = id;
                mCameraCharacteristics = cc;
                // Flash support is reported to the callback on every pass, before the device is
                // opened, on whatever thread ran initCameraInfo.
                flashAvailable = cc.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                if (mTakePictureCallback != null) {
                    mTakePictureCallback.flash(flashAvailable);
                }
                AdapterCore.getLogHandler().d(TAG, "cameraid is %s, and flash is %s", mCameraId, flashAvailable);
                break;
            } catch (Exception e) {
                AdapterCore.getLogHandler().e(TAG, "find camera Id error %s", e.getMessage());
            }
        }

        if (mCameraCharacteristics == null) {
            AdapterCore.getLogHandler().e(TAG, "not find any CameraCharacteristics");
            return;
        }

        int supportLevel = mCameraCharacteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        AdapterCore.getLogHandler().w(TAG, "supportLevel is %s", supportLevel);
        // A legacy hardware level is only logged; the flow continues unchanged.
        if (supportLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
            AdapterCore.getLogHandler().w(TAG, "is not support new func");
        }

        mCameraSensorOrientation = mCameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        AdapterCore.getLogHandler().d(TAG, "cameraSensorOrientation: %s", mCameraSensorOrientation);

        StreamConfigurationMap map = mCameraCharacteristics.
                get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);

        Size[] jpegSizes = map.getOutputSizes(ImageFormat.JPEG);
        Size[] previewSizes = map.getOutputSizes(SurfaceTexture.class);
        // short side preview is 16 : 9

        mPreviewSize = getOptimalSize(previewSizes, PREVIEW_WIDTH, PREVIEW_HEIGHT, mContainerHeight);
        mSavePicSize = getOptimalSize(jpegSizes, PREVIEW_WIDTH, PREVIEW_HEIGHT, mContainerHeight);

        // If the preview and JPEG aspects differ by more than 0.001, both sizes are re-chosen for
        // a 3:4 target. A mismatch that remains is recorded as the camera exception scene, and the
        // sizes are still used.
        if (Math.abs((mPreviewSize.getHeight() / (mPreviewSize.getWidth() * 1.0f))
                - (mSavePicSize.getHeight() / (mSavePicSize.getWidth() * 1.0f))) > 0.001) {
            AdapterCore.getLogHandler().d(TAG, "use second preview");
            mPreviewSize = getOptimalSize(previewSizes, SECOND_PREVIEW_WIDTH, SECOND_PREVIEW_HEIGHT, mContainerHeight);
            mSavePicSize = getOptimalSize(jpegSizes, SECOND_PREVIEW_WIDTH, SECOND_PREVIEW_HEIGHT, mContainerHeight);

            if (Math.abs((mPreviewSize.getHeight() / (mPreviewSize.getWidth() * 1.0f))
                    - (mSavePicSize.getHeight() / (mSavePicSize.getWidth() * 1.0f))) > 0.001) {
                AdapterCore.getLogHandler().triggeredScene(SCENE_CAMERA_EXCEPTION);
            }
        }

        AdapterCore.getLogHandler().d(TAG, "savePicSize[%s, %s]," +
                        " previewSize[%s, %s]",
                mSavePicSize.getWidth(), mSavePicSize.getHeight(),
                mPreviewSize.getWidth(), mPreviewSize.getHeight());

        if (mTextureView.getSurfaceTexture() != null) {
            // Makes the texture's buffers match the chosen preview size, so frames are not scaled
            // to the view's own size.
            mTextureView.getSurfaceTexture().setDefaultBufferSize(mPreviewSize.getWidth(), mPreviewSize.getHeight());
        }

        // If the preview size or aspect is unchanged from the first pass, no resize is expected,
        // so hasUpdateLayout is set to let the open go ahead this time.
        if (mOldPreviewSize != null) {
            if (mOldPreviewSize.getWidth() == mPreviewSize.getWidth()
                    && mOldPreviewSize.getHeight() == mPreviewSize.getHeight()) {
                AdapterCore.getLogHandler().d(TAG, "not need updateLayout for same size");
                hasUpdateLayout = true;
            } else {
                if (Math.abs(mOldPreviewSize.getHeight() / (mOldPreviewSize.getWidth() * 1.0f)
                        - (mPreviewSize.getHeight() / (mPreviewSize.getWidth() * 1.0f))) < 0.001) {
                    hasUpdateLayout = true;
                }
            }
        } else {
            mOldPreviewSize = mPreviewSize;
        }
        // When the layout moved the view and no flag allows it, the open is deferred to
        // onSurfaceTextureSizeChanged, which re-enters here with hasUpdateLayout set.
        if (updateLayout() && !enforceOpened && !hasUpdateLayout) {
            return;
        }

        // maxImages is 1, so each acquired image must be closed before the reader can deliver the
        // next capture.
        mImageReader = ImageReader.newInstance(mSavePicSize.getWidth(), mSavePicSize.getHeight(),
                ImageFormat.JPEG, 1);
        mImageReader.setOnImageAvailableListener(onImageAvailableListener, mCameraHandler);
        openCamera();
    }

    public boolean isFlashAvailable() {
        AdapterCore.getLogHandler().d(TAG, "flash %s", flashAvailable);
        return flashAvailable;
    }

    /**
     * Closes the session, then the device, then the reader, and nulls each so takePic's guards
     * fail until the next open. Calling it twice is harmless because of the null checks.
     */
    public void releaseCamera() {
        AdapterCore.getLogHandler().d(TAG, "releaseCamera");
        if (mCameraCaptureSession != null) {
            mCameraCaptureSession.close();
            mCameraCaptureSession = null;
        }

        if (mCameraDevice != null) {
            mCameraDevice.close();
            mCameraDevice = null;
        }

        if (mImageReader != null) {
            mImageReader.close();
            mImageReader = null;
        }

        canExchangeCamera = false;
    }

    public void releaseThread() {
        AdapterCore.getLogHandler().d(TAG, "releaseThread");
        // quitSafely lets messages already queued run, but the camera handler accepts no new work
        // afterwards, so the camera must not be reopened.
        mHandlerThread.quitSafely();
    }

    /**
     * Despite its name, this sets both dimensions; it must run before the texture becomes
     * available for the camera to open from the texture callbacks.
     */
    public void setContainerHeight(int width, int height) {
        mContainerHeight = height;
        mContainerWidth = width;
    }

    public void setDefaultCameraFacing(int cameraFacing) {
        mCameraFacing = cameraFacing;
    }

    /**
     * When true, initCameraInfo opens the camera right after applying a layout instead of waiting
     * for the resulting resize.
     */
    public void setEnforceOpened(boolean opened) {
        AdapterCore.getLogHandler().d(TAG, "setEnforceOpened %s", opened);
        enforceOpened = opened;
    }

    /**
     * Read by both capture methods; the torch is used only if the current camera also reports
     * flash support.
     */
    public void setNeedFlash(boolean needFlash) {
        this.needFlash = needFlash;
    }


    /**
     * Runs on the camera thread. A JPEG image keeps its whole encoded file in plane 0, so the
     * bytes are copied out and the image closed before posting. This frees the single reader slot
     * and keeps the buffer from being read after close.
     */
    private ImageReader.OnImageAvailableListener onImageAvailableListener = (reader) -> {
        AdapterCore.getLogHandler().d(TAG, "---OnImageAvailableListener--- %s", Thread.currentThread().getName());
        Image image = reader == null ? null : reader.acquireNextImage();
        if (image == null) {
            AdapterCore.getLogHandler().d(TAG, "image null");
            return;
        }

        ByteBuffer byteBuffer = image.getPlanes() == null
                || image.getPlanes().length <= 0 ? null : image.getPlanes()[0].getBuffer();
        if (byteBuffer == null) {
            AdapterCore.getLogHandler().d(TAG, "byteBuffer null");
            image.close();
            return;
        }
        byte[] bytes = new byte[byteBuffer.remaining()];

        byteBuffer.get(bytes);
        image.close();
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mTakePictureCallback != null) {
                    mTakePictureCallback.onPictureTaken(bytes);
                }
            }
        });
    };

    /**
     * Bounded at 3, and add throws once the queue is full.
     */
    private final ArrayBlockingQueue imageQueue = new ArrayBlockingQueue<>(3);
    private static final int IMAGE_BUFFER_SIZE = 3;
    /**
     * Installed by takePicForSpecail. Each image is queued still open so mSpecialRunnable can
     * match its timestamp against the capture result before closing it.
     */
    private final ImageReader.OnImageAvailableListener onImageAvailableListenerForSpecial = (reader) -> {
        AdapterCore.getLogHandler().d(TAG, "---onImageAvailableListenerForSpecial--- %s", Thread.currentThread().getName());
        Image image = reader.acquireNextImage();
        imageQueue.add(image);
        AdapterCore.getLogHandler().d(TAG, "Image available in queue: %s", image.getTimestamp());
    };

    public void setTakePictureCallback(CameraCallback takePictureListener) {
        mTakePictureCallback = takePictureListener;
    }


    /**
     * Guards resultTimestamp between the camera-thread capture callback and the IO-thread
     * runnable.
     */
    private final Object lock = new Object();
    private volatile long resultTimestamp = 0L;

    /**
     * Records the still's sensor timestamp, then starts mSpecialRunnable on the IO executor to
     * find the image carrying that timestamp. Each completed capture starts its own runnable.
     */
    private final CameraCaptureSession.CaptureCallback takePicCaptureCbForSpecail = new CameraCaptureSession.CaptureCallback() {
        @Override
        public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
            super.onCaptureCompleted(session, request, result);
            synchronized (lock) {
                resultTimestamp = result.get(CaptureResult.SENSOR_TIMESTAMP);
            }
            AdapterCore.getLogHandler().d(TAG, "takePicCaptureCbForSpecail, onCaptureCompleted %s", resultTimestamp);
            ThreadManager.executeByIo(mSpecialRunnable);
        }
    };

    /**
     * Blocks on the queue until an image is accepted. On API 29 and above, an image that is not
     * DEPTH_JPEG and whose timestamp differs from resultTimestamp is closed and skipped; below API
     * 29 the first image is taken. Any exception is logged and the loop waits for the next image.
     */
    private Runnable mSpecialRunnable = () -> {
        while (true) {
            try {
                Image image = (Image) imageQueue.take();
                AdapterCore.getLogHandler().d(TAG, "Matching image dequeued:%s", image.getTimestamp());
                synchronized (lock) {
                    // on API 29+ skip images that don't match the capture result's timestamp
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && image.getFormat() != ImageFormat.DEPTH_JPEG
                            && image.getTimestamp() != resultTimestamp) {
                        image.close();
                        continue;
                    }
                }
                // 把剩下的保存图片的回调去掉，只接收一张
                mImageReader.setOnImageAvailableListener(null, null);
                // Closes every leftover image so its buffer goes back to the reader; only the
                // matched image is delivered.
                while (imageQueue.size() > 0) {
                    Image imageForDelete = (Image) imageQueue.take();
                    imageForDelete.close();
                }

                ByteBuffer buffer = image.getPlanes()[0].getBuffer();
                byte[] bytes = new byte[buffer.remaining()];
                buffer.get(bytes);
                image.close();
                //保存图像
                mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mTakePictureCallback != null) {
                            mTakePictureCallback.onPictureTaken(bytes);
                        }
                    }
                });
                // Ends the runnable after one delivered picture; the loop repeats only after a
                // skipped or failed image.
                return;
            } catch (Exception e) {
                AdapterCore.getLogHandler().d(TAG, "take image error %s", e.getMessage());
            }
        }
    };


    /**
     * Requires an open session, a reader and at least one completed preview frame. The still
     * request targets only the reader, with the torch when needFlash and flashAvailable are both
     * true. The repeating preview is stopped before the capture and is not restarted by this
     * class, so the preview stays frozen until a new session is built. Bytes arrive through the
     * reader listener that initCameraInfo installed.
     */
    public void takePic() {
        AdapterCore.getLogHandler().d(TAG, "---takePic---");
        if (!mTextureView.isAvailable() || !canTakePic || mCameraDevice == null || mImageReader == null
                || mCameraCaptureSession == null) {
            return;
        }
        AdapterCore.getLogHandler().d(TAG, "---can takePic---");
        CaptureRequest.Builder captureRequestBuild = null;
        try {
            captureRequestBuild = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            captureRequestBuild.addTarget(mImageReader.getSurface());
            captureRequestBuild.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            if (getRange() != null) {
                captureRequestBuild.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, getRange());
            }
            if (needFlash && flashAvailable) {
                AdapterCore.getLogHandler().d(TAG, "take pic with flash");
                captureRequestBuild.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
                captureRequestBuild.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
            } else {
                AdapterCore.getLogHandler().d(TAG, "take pic without flash");
                captureRequestBuild.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
                captureRequestBuild.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
            }

            // The back camera uses the sensor orientation as is. The front camera uses (360 -
            // display orientation) % 360; for example, a helper result of 270 gives 90.
            int finalRotation = mCameraSensorOrientation;
            if (mCameraFacing == CameraCharacteristics.LENS_FACING_FRONT) {
                finalRotation = (360 - CameraUtils.getCameraDisplayOrientation(
                        mActivity, mCameraFacing, finalRotation)) % 360;
            }
            AdapterCore.getLogHandler().d(TAG, "rotaion is %s", finalRotation);
            captureRequestBuild.set(CaptureRequest.JPEG_ORIENTATION, finalRotation);
            // When DeviceUtils.isEmui() is true and the SDK is O or lower, in-flight captures are
            // left running; otherwise they are also aborted.
            if (DeviceUtils.isEmui() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
                mCameraCaptureSession.stopRepeating();
            } else {
                mCameraCaptureSession.stopRepeating();
                mCameraCaptureSession.abortCaptures();
            }

            mCameraCaptureSession.capture(captureRequestBuild.build(), takePicCaptureCb, mCameraHandler);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "--takePic CameraAccessException---%s", e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * Same request as takePic, except that the preview keeps repeating and the result is matched
     * by timestamp through the queue listener and mSpecialRunnable.
     */
    public void takePicForSpecail() {
        AdapterCore.getLogHandler().d(TAG, "---takePic---");
        if (!mTextureView.isAvailable() || !canTakePic || mCameraDevice == null || mImageReader == null
                || mCameraCaptureSession == null) {
            return;
        }
        // Closes any image already waiting in the reader, so a stale frame cannot reach the queue
        // or fill the reader's single slot.
        Image image = mImageReader.acquireNextImage();
        while (image != null) {
            image.close();
            image = mImageReader.acquireNextImage();
        }
        AdapterCore.getLogHandler().d(TAG, "---can takePic---");
        CaptureRequest.Builder captureRequestBuild = null;
        try {
            captureRequestBuild = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            captureRequestBuild.addTarget(mImageReader.getSurface());
            captureRequestBuild.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            if (getRange() != null) {
                captureRequestBuild.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, getRange());
            }
            if (needFlash && flashAvailable) {
                AdapterCore.getLogHandler().d(TAG, "take pic with flash");
                captureRequestBuild.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
                captureRequestBuild.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
            } else {
                AdapterCore.getLogHandler().d(TAG, "take pic without flash");
                captureRequestBuild.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
                captureRequestBuild.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
            }

            int finalRotation = mCameraSensorOrientation;
            if (mCameraFacing == CameraCharacteristics.LENS_FACING_FRONT) {
                finalRotation = (360 - CameraUtils.getCameraDisplayOrientation(
                        mActivity, mCameraFacing, finalRotation)) % 360;
            }
            AdapterCore.getLogHandler().d(TAG, "rotaion is %s", finalRotation);
            captureRequestBuild.set(CaptureRequest.JPEG_ORIENTATION, finalRotation);
            // Replaces the normal listener, and mSpecialRunnable later clears it. Until
            // initCameraInfo creates a new reader, the reader has no listener for a following
            // takePic.
            mImageReader.setOnImageAvailableListener(onImageAvailableListenerForSpecial, mCameraHandler);
            mCameraCaptureSession.capture(captureRequestBuild.build(), takePicCaptureCbForSpecail, mCameraHandler);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "--takePic CameraAccessException---%s", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * onPictureTaken receives the encoded JPEG bytes on the main thread. flash receives the
     * current camera's flash support each time initCameraInfo selects a camera.
     */
    public interface CameraCallback {
        void onPictureTaken(byte[] bytes);

        void flash(boolean flashAvailable);
    }
}
