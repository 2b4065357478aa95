package com.dalveren.bke.biz.user.rn.module.qrcode;

import com.dalveren.bke.lib.media.activity.ImageCropActivity;

import java.io.File;

/**
 * The crop step of the QR scanner's album: the cropped picture is read for a QR code. The reading
 * is the scan kit's, a device library that this build has as a stand-in with no decoder, so the
 * open QR view is told that the picture holds no code. The page stays, loading, until the JS side
 * stops the loading or closes it with the view manager's "closeAlbum".
 */
public class QRImageCropActivity extends ImageCropActivity {
    /** The scan type that an album picture reports. */
    public static final int TYPE_ALBUM = 1;

    @Override
    protected void onBitmapSaveSuccess(File saveFile) {
        DBQRCodeView view = DBQRCodeViewHolder.get().getView();
        if (view == null) {
            super.onBitmapSaveSuccess(saveFile);
            return;
        }
        view.onScanSuccess(null, TYPE_ALBUM);
    }
}
