package com.dalveren.sz.mediasdk.ui.view.gallery;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The paths of the media that the album has loaded; a selected path outside it is dropped. */
public final class GalleryMediaCache {
    private static final GalleryMediaCache INSTANCE = new GalleryMediaCache();
    public final Set<String> mediaPaths = Collections.synchronizedSet(new HashSet<>());

    public static GalleryMediaCache getInstance() {
        return INSTANCE;
    }
}
