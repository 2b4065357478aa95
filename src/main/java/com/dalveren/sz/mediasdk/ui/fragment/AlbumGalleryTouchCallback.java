package com.dalveren.sz.mediasdk.ui.fragment;

import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.ui.view.gallery.GalleryView;

import java.util.ArrayList;

/** A selected item was dragged to another place: the selection order follows. */
public class AlbumGalleryTouchCallback implements GalleryView.TouchCallback {
    private final SSZNewMediaFragment fragment;

    public AlbumGalleryTouchCallback(SSZNewMediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemMoved(int from, int to) {
        int size = fragment.selectedMedia.size();
        if (from < 0 || to < 0 || from >= size || to >= size) {
            return;
        }
        SSZLocalMedia media = fragment.selectedMedia.remove(from);
        fragment.selectedMedia.add(to, media);
        fragment.refreshGallery();
        fragment.bottomBar.updateSelectedMedia(new ArrayList<>(fragment.selectedMedia), fragment.getGlobalConfig());
    }
}
