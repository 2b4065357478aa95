/*
 * Immutable holder for an image-picker outcome: a status code plus a list of URI strings and a
 * list of image items.
 */
package com.dalveren.bke.lib.media.bean;

import java.util.ArrayList;
import java.util.List;

public class DBImagePickerResult {
    private final List<String> uriList;
    private final List<ImageItem> images;
    private final int status;

    /**
     * Keeps the given lists as they are, without copying, so callers share them and a null list
     * stays null.
     */
    public DBImagePickerResult(List<String> uriList, List<ImageItem> images, int status) {
        this.uriList = uriList;
        this.images = images;
        this.status = status;
    }

    /**
     * Status-only result: both lists are fresh empty ArrayLists, so the getters never return null
     * here.
     */
    public DBImagePickerResult(int status) {
        this.uriList = new ArrayList<>();
        this.images = new ArrayList<>();
        this.status = status;
    }

    public List<ImageItem> getImages() {
        return images;
    }

    public int getStatus() {
        return status;
    }

    public List<String> getUriList() {
        return uriList;
    }
}
