package com.dalveren.sz.mediasdk.ui.fragment;

import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.ui.view.gallery.GalleryView;

import java.util.ArrayList;

/** The pick page's side of the selection: its checks, and the album and bottom bar after a change. */
public class AlbumGalleryItemCallback implements GalleryView.ItemCallback {
    private final SSZNewMediaFragment fragment;

    public AlbumGalleryItemCallback(SSZNewMediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean canSelect(SSZLocalMedia media) {
        return fragment.checkMediaAvailable(media);
    }

    @Override
    public void onSelectChanged(SSZLocalMedia media, boolean selected) {
        fragment.refreshGallery();
        if (fragment.bottomBar != null) {
            fragment.bottomBar.updateSelectedMedia(new ArrayList<>(fragment.selectedMedia), fragment.getGlobalConfig());
        }
        if (fragment.firstMediaListener != null) {
            fragment.firstMediaListener.onMediaChecked(media, selected);
            fragment.firstMediaListener.onSelectionChanged(!fragment.selectedMedia.isEmpty());
        }
    }

    @Override
    public int getMaxSelectNum() {
        return fragment.getMaxSelectableCount();
    }

    @Override
    public void showTip(String message) {
        fragment.showToastMessage(message);
    }
}
