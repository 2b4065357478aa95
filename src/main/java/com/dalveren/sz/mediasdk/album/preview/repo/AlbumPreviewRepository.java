package com.dalveren.sz.mediasdk.album.preview.repo;

import com.dalveren.sz.mediasdk.media.SSZLocalMedia;

import java.util.List;

/** The media list the preview page shows; cleared when the pick page closes. */
public final class AlbumPreviewRepository {
    public static final AlbumPreviewRepository instance = new AlbumPreviewRepository();
    private List<SSZLocalMedia> previewData;

    public synchronized void setPreviewData(List<SSZLocalMedia> data) {
        previewData = data;
    }
}
