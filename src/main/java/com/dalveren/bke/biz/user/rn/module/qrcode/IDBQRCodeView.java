package com.dalveren.bke.biz.user.rn.module.qrcode;

import com.dalveren.bke.biz.user.user_extra.databinding.BkeLayoutQrcodeViewBinding;

/** The host app's additions to the QR view (optional): its look, and what a camera error does. */
public interface IDBQRCodeView {
    void initUi(BkeLayoutQrcodeViewBinding binding);

    void onOpenCameraError(DBQRCodeView view);
}
