package com.dalveren.bke.biz.sdk.container.user.rn.module.qrcode;

import com.dalveren.bke.biz.user.rn.module.qrcode.DBQRCodeView;
import com.dalveren.bke.biz.user.rn.module.qrcode.IDBQRCodeView;
import com.dalveren.bke.biz.user.user_extra.databinding.BkeLayoutQrcodeViewBinding;

/**
 * The QR view's service that UserBizLifeCycle registers: the view keeps its own look, and a camera
 * that can't open shows the view's "can't access the camera" block.
 */
public class DBQRCodeViewImpl implements IDBQRCodeView {

    @Override
    public void initUi(BkeLayoutQrcodeViewBinding binding) {
    }

    @Override
    public void onOpenCameraError(DBQRCodeView view) {
        view.showCameraPermissionFailedMessage(true);
    }
}
