package com.dalveren.sz.mediasdk.preview;

import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.dalveren.sz.mediasdk.album.preview.repo.AlbumPreviewRepository;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.mediautils.utils.log.Logger;
import com.dalveren.sz.mediasdk.mediautils.utils.view.ToastUtils;
import com.dalveren.sz.mediasdk.preview.bean.PreviewParams;

/**
 * Opens the preview of a picked medium: the list goes to the preview repository and the medium at
 * the position opens in the device's viewer (by its media store URI).
 */
public final class PreviewLauncher {
    private PreviewLauncher() {
    }

    public static void launch(PreviewParams params) {
        if (params.mediaList == null || params.position < 0 || params.position >= params.mediaList.size()) {
            return;
        }
        AlbumPreviewRepository.instance.setPreviewData(params.mediaList);
        SSZLocalMedia media = params.mediaList.get(params.position);
        Uri base = media.isVideo() ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(ContentUris.withAppendedId(base, media.id), media.getPictureType())
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!(params.context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            params.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.w("PreviewLauncher", "no viewer for " + media.getPictureType());
            ToastUtils.show(params.context, "No app can preview this item");
        }
    }
}
