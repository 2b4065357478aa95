package com.dalveren.bke.lib.toolkit.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.dalveren.bke.lib.reactframework.api.react.modules.core.PermissionAwareActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The runtime permissions that the bank's screens ask for: the base set at start, the camera
 * for facial verification and storage for statements.
 */
public final class PermissionUtils {
    /** The request code that facial verification screens handle their result under. */
    private static final int FACIAL_REQUEST_CODE = 1000;
    private static final int PDF_REQUEST_CODE = 1001;
    private static final int BASE_REQUEST_CODE = 1002;

    public static final String[] facialPermission = {Manifest.permission.CAMERA};
    private static final String[] basePermission = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private PermissionUtils() {
    }

    public static String getStoragePermissionType() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? "android.permission.READ_MEDIA_IMAGES"
                : Manifest.permission.WRITE_EXTERNAL_STORAGE;
    }

    public static boolean checkFacialPermission(Context context) {
        return missing(context, facialPermission).isEmpty();
    }

    public static void requestFacialPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, facialPermission, FACIAL_REQUEST_CODE);
    }

    public static boolean checkPdfPermission(Context context) {
        return missing(context, new String[]{getStoragePermissionType()}).isEmpty();
    }

    public static void requestPdfPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{getStoragePermissionType()}, PDF_REQUEST_CODE);
    }

    /**
     * Asks for the base permissions that are not granted yet.
     *
     * @return true when a request was made, false when all were granted already
     */
    public static boolean checkBasePermission(Activity activity) {
        List<String> missing = missing(activity, basePermission);
        if (missing.isEmpty()) {
            return false;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), BASE_REQUEST_CODE);
        return true;
    }

    public static void requestBasePermission(Activity activity) {
        checkBasePermission(activity);
    }

    private static List<String> missing(Context context, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!DeviceUtils.checkPermission(context, permission)) {
                missing.add(permission);
            }
        }
        return missing;
    }

    /** Hears how a permission request ended. */
    public interface IPermissionRequestHandler {
        void onPermissionGranted();

        /** Denied for good: the system no longer asks, only the settings can grant it. */
        void onPermissionDeniedWithoutSystemPopUp();

        /** Denied this time: the system may ask again. */
        void onPermissionDeniedWithSystemPopUp();
    }

    /**
     * Asks for the permissions unless all are granted already, through the page when it hands on
     * permission results (a PermissionAwareActivity), and tells the handler the outcome.
     */
    public static void requestPermissions(final Activity activity, int requestCode, String[] permissions,
                                          final IPermissionRequestHandler handler) {
        if (missing(activity, permissions).isEmpty()) {
            handler.onPermissionGranted();
            return;
        }
        if (!(activity instanceof PermissionAwareActivity)) {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
            return;
        }
        ((PermissionAwareActivity) activity).requestPermissions(permissions, requestCode, (code, asked, results) -> {
            for (int i = 0; i < asked.length; i++) {
                if (i >= results.length || results[i] != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, asked[i])) {
                        handler.onPermissionDeniedWithSystemPopUp();
                    } else {
                        handler.onPermissionDeniedWithoutSystemPopUp();
                    }
                    return true;
                }
            }
            handler.onPermissionGranted();
            return true;
        });
    }
}
