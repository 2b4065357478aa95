/*
 * Connects a scan component supplied through SPIManager to the activity that hosts a DBQRCodeView.
 * The constructor takes the current activity from the view's context and keeps it only if it is an
 * AppCompatActivity. It then asks the IScanView service for a scan object of type T, and every
 * later relay passes that object back to the service together with the view. Actions tied to the
 * activity (settings page, album, loading indicator, camera permission) only log or do nothing
 * when no AppCompatActivity was found. Work that touches the bars or the loading indicator is
 * posted to the UI thread.
 */
package com.dalveren.bke.biz.user.rn.module.qrcode;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.dalveren.bke.biz.base.util.ReactUtils;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.immersionbar.BarHide;
import com.dalveren.bke.lib.commonui.immersionbar.ImmersionBar;
import com.dalveren.bke.lib.commonui.immersionbar.ImmersionBarUtils;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.reactframework.api.react.modules.core.IPermissionListener;
import com.dalveren.bke.lib.reactframework.api.react.modules.core.PermissionAwareActivity;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.toolkit.executor.ThreadManager;
import com.dalveren.bke.sdk.combine.R;

public class DBQRCodeHelper<T> {
    public static final String TAG = "DBQRCodeHelper";
    /**
     * Request code for the camera permission request; the listener below returns false for results
     * carrying any other code.
     */
    private static final int REQUEST_CODE = 1001;

    @NonNull
    private final DBQRCodeView mView;
    /**
     * Null when the current activity was not an AppCompatActivity; each method that needs an
     * activity checks for that first.
     */
    private AppCompatActivity mActivity;
    @NonNull
    private final IScanView<T> mScanViewImpl;
    /**
     * Scan object created by the service in init; its concrete type is set by the service, and it
     * is handed back to the service on every relay call.
     */
    private T mScanView;

    public DBQRCodeHelper(@NonNull DBQRCodeView view) {
        mScanViewImpl = SPIManager.get().getService(IScanView.class);
        mView = view;
        Activity activity = ReactUtils.themedReactContextGetCurrentActivity(view.getContext());
        if (activity instanceof AppCompatActivity) {
            mActivity = (AppCompatActivity) activity;
        } else {
            SLog.e(TAG, "activity is not AppCompatActivity");
        }
        SLog.d(TAG, "Current activity is:" + activity);
        // init must run after mView and mActivity are set, because the service builds its scan
        // object from both.
        init();
    }

    private void init() {
        initImmersionBar();
        mScanView = mScanViewImpl.provideScanView(mActivity, mView);
        mScanViewImpl.setScanBox(mView, mScanView);
        int statusBarHeight = ImmersionBarUtils.getStatusBarHeight(mView.getContext());
        // Pushes the top layout down by the status bar height so its controls sit below the status
        // bar area.
        RelativeLayout rl = mView.findViewById(R.id.rl_qrcode_scan_view_topLayout);
        ((RelativeLayout.LayoutParams) rl.getLayoutParams()).topMargin = statusBarHeight;
    }

    public void clickFlashSwitch() {
        mScanViewImpl.clickFlashSwitch(mView, mScanView);
    }

    public void gotoSettingView() {
        if (mActivity != null) {
            // Opens the system app-details page for this package, where a user who denied the
            // camera permission can grant it; NEW_TASK starts that screen in its own task.
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                    Uri.fromParts("package", mActivity.getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mActivity.startActivity(intent);
        } else {
            AdapterCore.getLogHandler().w(TAG, "--gotoSettingView-- mActivity is null");
        }
    }

    public void initImmersionBar() {
        // Posted to the UI thread so it can be called from the constructor path and from
        // stopLoading alike.
        ThreadManager.runOnUiThread(() -> {
            if (mActivity != null) {
                ImmersionBar.with(mActivity).hideBar(BarHide.FLAG_HIDE_BAR).init();
            }
        });
    }

    public void jumpToAlbum() {
        if (mActivity != null) {
            Intent intent = new Intent(mActivity, QRImageGridActivity.class);
            // The extra value is passed to QRImageGridActivity unchanged; its meaning is defined
            // by that activity.
            intent.putExtra("extra_from_type", 2);
            mActivity.startActivity(intent);
        }
    }

    /**
     * Called when DBQRCodeView detaches, so the service can tear down the scan object tied to this
     * view.
     */
    public void onDestroy() {
        AdapterCore.getLogHandler().d(TAG, "onDestroy");
        mScanViewImpl.onDestroy(mView, mScanView);
    }

    public void requestCameraPermission() {
        if (mActivity == null) {
            AdapterCore.getLogHandler().d(TAG, "--requestCameraPermission-- mActivity is null");
            return;
        }
        // Only asks when the permission is missing; when it is already granted nothing happens
        // here, and scanning is started by DBQRCodeView.onHostResume.
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED) {
            // Going through PermissionAwareActivity routes the result to this listener; any other
            // activity type only produces a warning log.
            if (mActivity instanceof PermissionAwareActivity) {
                ((PermissionAwareActivity) mActivity).requestPermissions(
                        new String[]{Manifest.permission.CAMERA},
                        REQUEST_CODE, new IPermissionListener() {

                            @Override
                            public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                                if (requestCode != REQUEST_CODE) {
                                    return false;
                                }
                                // An empty result array (the request was interrupted) counts as
                                // handled but changes nothing on screen.
                                if (grantResults.length == 0) {
                                    AdapterCore.getLogHandler().d(TAG, "onRequestPermissionsResult: empty");
                                    return true;
                                }
                                AdapterCore.getLogHandler().d(TAG, "onRequestPermissionsResult: " + grantResults[0]);
                                // On a grant, the failure message is hidden, then the camera is
                                // opened before scanning starts; this needs the scan object that
                                // init created.
                                if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                                        && mScanView != null && mView != null) {
                                    // 已经获取到摄像头权限
                                    mView.showCameraPermissionFailedMessage(false);
                                    mScanViewImpl.openCamera(mScanView);
                                    mScanViewImpl.startScan(mScanView);
                                } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                                    // 未获取到摄像头权限
                                    if (mView != null) {
                                        mView.showCameraPermissionFailedMessage(true);
                                    }
                                }
                                // Any result carrying this request code is reported as handled,
                                // whatever the outcome.
                                return true;
                            }
                        });
            } else {
                AdapterCore.getLogHandler().w(TAG, "Can not requestCameraPermission because:" + mActivity);
            }
        }
    }

    public void startLoading() {
        ThreadManager.runOnUiThread(() -> {
            // The loading overlay exists only on a BaseActivity; for other hosts the call is
            // skipped.
            if (mActivity instanceof BaseActivity) {
                ((BaseActivity) mActivity).showLoading();
            }
        });
    }

    public void startScan() {
        mScanViewImpl.startScan(mScanView);
    }

    public void startSession() {
        mScanViewImpl.startSession(mView, mScanView);
    }

    public void stopLoading() {
        ThreadManager.runOnUiThread(() -> {
            if (mActivity instanceof BaseActivity) {
                ((BaseActivity) mActivity).hideLoading();
            }
        });
    }

    public void stopScan() {
        mScanViewImpl.stopScan(mView, mScanView);
    }

    public void stopSession() {
        mScanViewImpl.stopSession(mView, mScanView);
    }

}
