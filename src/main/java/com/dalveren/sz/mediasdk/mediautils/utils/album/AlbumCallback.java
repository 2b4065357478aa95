package com.dalveren.sz.mediasdk.mediautils.utils.album;

/**
 * Implemented by the pick page's host activity: it tells whether the album is stale (media changed
 * since the last load) so the page reloads it on resume.
 */
public interface AlbumCallback {
    boolean shouldReload(long lastLoadTime);

    void setReloadPending(boolean pending);
}
