package com.dalveren.bke.biz.user.rn.module.qrcode;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The scanner behind the QR view. T is the scanner object that provideScanView makes; the view's
 * helper only hands it back to the same implementation.
 */
public interface IScanView<T> {
    T provideScanView(AppCompatActivity activity, DBQRCodeView view);

    void setScanBox(DBQRCodeView view, T scanView);

    void clickFlashSwitch(DBQRCodeView view, T scanView);

    void openCamera(T scanView);

    void startScan(T scanView);

    void stopScan(DBQRCodeView view, T scanView);

    void startSession(DBQRCodeView view, T scanView);

    void stopSession(DBQRCodeView view, T scanView);

    void onDestroy(DBQRCodeView view, T scanView);
}
