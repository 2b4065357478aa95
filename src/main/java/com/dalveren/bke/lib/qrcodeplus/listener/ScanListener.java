package com.dalveren.bke.lib.qrcodeplus.listener;

/** The result of a QR scan: the code's text, or a failure. */
public interface ScanListener {
    void onScanSuccess(String result);

    void onScanFail(String message);
}
