/*
 * Shows a live preview from a caller-supplied camera through the legacy android.hardware.Camera
 * API. The full constructor picks preview and picture sizes and applies the parameters; each
 * surfaceChanged stops the preview and autofocus, reapplies the parameters and restarts the
 * preview on the holder. surfaceCreated starts the preview, and surfaceDestroyed only stops
 * autofocus, passing the released flag set through setReleased to AutoFocusManager.stop. The view
 * never stops or releases the camera itself.
 */
package com.dalveren.bke.lib.media.widget;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.media.camera.AutoFocusManager;
import com.dalveren.bke.lib.media.util.CameraUtils;

import java.util.List;

public class CameraView extends SurfaceView implements SurfaceHolder.Callback {

    public static final String TAG = "CameraView";

    private Camera mCamera;
    private boolean frontCamera = false;
    /**
     * Set from outside through setReleased; forwarded to AutoFocusManager.stop each time autofocus
     * is stopped.
     */
    private boolean released;

    /**
     * Passed to getOptimalSize as w/h, 720/1280 = 0.5625, and compared with each size's
     * height/width, so a landscape 1280x720 size matches.
     */
    private static final int PREVIEW_WIDTH = 720;
    private static final int PREVIEW_HEIGHT = 1280;

    /**
     * Registers for surface callbacks and configures the camera at once; a configuration failure
     * is only logged, and the view is still built.
     */
    public CameraView(Context context, Camera camera, int w, int h, boolean frontCamera) {
        super(context);
        this.frontCamera = frontCamera;
        mCamera = camera;
        getHolder().addCallback(this);
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        try {
            initCamera(mCamera, w, h);
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "CameraViewConstructor is throw: ", e);
        }
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private AutoFocusManager autoFocusManager;

    private Camera.Size previewSize;
    private Camera.Size pictureSize;

    /**
     * Among sizes whose height/width lies within 0.01 of w/h, picks the one whose width is closest
     * to offSet; if none matches, the closest width among all sizes. E.g. w/h 720/1280 and offSet
     * 1080: 1920x1080 and 1280x720 both match, with distances 840 and 200, so 1280x720 wins.
     * Returns null only for an empty list.
     */
    private Camera.Size getOptimalSize(@NonNull List<Camera.Size> sizes, int w, int h, int offSet) {
        final double ASPECT_TOLERANCE = 0.01;
        double targetRatio = (double) w / h;
        AdapterCore.getLogHandler().d(TAG, "targetRatio: %s", targetRatio);

        Camera.Size optimalSize = null;

        double minDiff = Double.MAX_VALUE;
        double minOffset = Double.MAX_VALUE;

        for (Camera.Size size : sizes) {
            double campareRatio = (double) size.height / size.width;
            AdapterCore.getLogHandler().d(TAG, "campareRatio: %s, [%s, %s]", campareRatio, size.height, size.width);
            if (Math.abs(campareRatio - targetRatio) > ASPECT_TOLERANCE) {
                continue;
            }
            // Strict less-than keeps the earlier size on a tie.
            if (Math.abs(size.width - offSet) < minOffset) {
                minOffset = Math.abs(size.width - offSet);
                optimalSize = size;
            }
        }

        // No size with a matching aspect ratio: fall back to the closest width
        if (optimalSize == null) {
            for (Camera.Size size : sizes) {
                if (Math.abs(size.width - offSet) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.width - offSet);
                }
            }
        } else {
            AdapterCore.getLogHandler().d(TAG, "has find optimal size");
        }


        return optimalSize;
    }

    private void initCamera(Camera camera, int w, int h) throws Exception {

        Camera.Parameters parameters = camera.getParameters();

        // Each size's width is compared with the surface height h; with the 90-degree display
        // orientation set below, the camera width runs along the view's height.
        previewSize = getOptimalSize(parameters.getSupportedPreviewSizes(), PREVIEW_WIDTH, PREVIEW_HEIGHT, h);
        // A null result from an empty list throws here; every caller catches and logs it.
        parameters.setPreviewSize(previewSize.width, previewSize.height);

        List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();
        int minPreviewSize = Math.min(previewSize.width, previewSize.height);
        int maxPreviewSize = Math.max(previewSize.width, previewSize.height);

        // The picture size is chosen by the same rule, from the supported picture sizes.
        pictureSize = getOptimalSize(pictureSizes, PREVIEW_WIDTH, PREVIEW_HEIGHT, h);
        parameters.setPictureSize(pictureSize.width, pictureSize.height);

        AdapterCore.getLogHandler().d(TAG, "---initCamera---pic size[%s, %s], preview size[%s, %s]",
                pictureSize.width, pictureSize.height, previewSize.width, previewSize.height);

        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(CameraUtils.findCameraId(frontCamera), info);
        int rotaion = info.orientation % 360;
        camera.setDisplayOrientation(90);
        parameters.setJpegQuality(100);
        // None of the size or quality changes above reach the camera until this call.
        camera.setParameters(parameters);
    }

    public Camera.Size getPictureSize() {
        return pictureSize;
    }

    public Camera.Size getPreviewSize() {
        return previewSize;
    }

    public boolean isReleased() {
        return released;
    }

    public void setReleased(boolean released) {
        this.released = released;
    }

    /**
     * Each of the three stages has its own try, so a failure while stopping or reconfiguring still
     * lets the preview restart with whatever parameters the camera holds.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        AdapterCore.getLogHandler().d(TAG, "---surfaceChanged---%s, %s", width, height);

        // Without a surface there is nothing to restart the preview on.
        if (getHolder().getSurface() == null) {
            return;
        }
        try {
            mCamera.stopPreview();
            if (autoFocusManager != null) {
                autoFocusManager.stop(released);
                // Cleared so a fresh AutoFocusManager is made for the restarted preview.
                autoFocusManager = null;
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "surfaceChanged is throw: ", e);
        }
        try {
            // Re-runs size selection with the new surface height as the width target.
            initCamera(mCamera, width, height);
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "surfaceChanged is throw: ", e);
        }
        try {
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
            // Still set only if stopping threw before the field was cleared, which prevents a
            // second manager.
            if (autoFocusManager == null) {
                autoFocusManager = new AutoFocusManager(mCamera);
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "surfaceChanged is throw: ", e);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Starts the preview as soon as the surface exists; surfaceChanged then restarts it
            // with sizes for the actual surface.
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
            if (autoFocusManager == null) {
                autoFocusManager = new AutoFocusManager(mCamera);
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "surfaceCreated is throw: ", e);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only autofocus is stopped; the preview and the camera are left to the owner.
        if (autoFocusManager != null) {
            autoFocusManager.stop(released);
            autoFocusManager = null;
        }
    }
}
