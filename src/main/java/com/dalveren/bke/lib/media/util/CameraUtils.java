package com.dalveren.bke.lib.media.util;

import android.app.Activity;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.view.Surface;

/** The camera's picture rotation against the screen, and the id of the front or back camera. */
public final class CameraUtils {

    private CameraUtils() {
    }

    /**
     * Degrees to turn the camera's picture so that it stands as the screen does, given the lens
     * facing (CameraCharacteristics.LENS_FACING_*) and the sensor's orientation; a front lens is
     * mirrored.
     */
    public static int getCameraDisplayOrientation(Activity activity, int facing, int sensorOrientation) {
        int degrees = 0;
        if (activity != null) {
            switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
                default:
                    break;
            }
        }
        if (facing == CameraCharacteristics.LENS_FACING_FRONT) {
            int result = (sensorOrientation + degrees) % 360;
            return (360 - result) % 360;
        }
        return (sensorOrientation - degrees + 360) % 360;
    }

    /** The id of the first camera facing that way, or 0. */
    @SuppressWarnings("deprecation")
    public static int findCameraId(boolean front) {
        int wanted = front ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted) {
                return i;
            }
        }
        return 0;
    }
}
