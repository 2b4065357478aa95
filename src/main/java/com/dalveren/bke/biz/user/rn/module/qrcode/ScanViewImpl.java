package com.dalveren.bke.biz.user.rn.module.qrcode;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.dalveren.bke.lib.qrcodeplus.listener.ScanListener;
import com.dalveren.bke.lib.qrcodeplus.view.ScanView;

/**
 * The QR view's scanner: the bank library's ScanView (camera preview, scan box, torch), placed
 * behind the view's controls. Its results go to the view as scan results.
 */
public class ScanViewImpl implements IScanView<ScanView> {
    /** The scan type that the camera reports. */
    public static final int TYPE_CAMERA = 0;

    @Override
    public ScanView provideScanView(AppCompatActivity activity, DBQRCodeView view) {
        ScanView scanView = new ScanView(view.getContext());
        scanView.setScanListener(new ScanListener() {
            @Override
            public void onScanSuccess(String result) {
                view.onScanSuccess(result, TYPE_CAMERA);
            }

            @Override
            public void onScanFail(String message) {
                view.onScanSuccess(null, TYPE_CAMERA);
            }
        });
        // Without an activity there is no camera to open: the scanner stays empty and its calls do
        // nothing.
        if (activity != null) {
            scanView.initWithOption(activity, null);
        }
        return scanView;
    }

    @Override
    public void setScanBox(DBQRCodeView view, ScanView scanView) {
        view.addView(scanView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void clickFlashSwitch(DBQRCodeView view, ScanView scanView) {
        scanView.switchLight();
    }

    @Override
    public void openCamera(ScanView scanView) {
        scanView.onCreate();
        scanView.onStart();
    }

    @Override
    public void startScan(ScanView scanView) {
        scanView.onResume();
    }

    @Override
    public void stopScan(DBQRCodeView view, ScanView scanView) {
        scanView.onPause();
    }

    @Override
    public void startSession(DBQRCodeView view, ScanView scanView) {
        scanView.onStart();
        scanView.onResume();
    }

    @Override
    public void stopSession(DBQRCodeView view, ScanView scanView) {
        scanView.onPause();
        scanView.onStop();
    }

    @Override
    public void onDestroy(DBQRCodeView view, ScanView scanView) {
        scanView.onDestroy();
    }
}
