package com.dalveren.bke.biz.user.rn.module.qrcode;

/** What the QR view reports to its host: the taps on its controls and each scan result. */
public interface QRCodeCallback {
    void onBack(DBQRCodeView view);

    void onClickDesc(DBQRCodeView view);

    void onClickMenu(DBQRCodeView view);

    void onTransform(DBQRCodeView view);

    void onNext(DBQRCodeView view, String result, boolean hasQRCode, int codeType);
}
