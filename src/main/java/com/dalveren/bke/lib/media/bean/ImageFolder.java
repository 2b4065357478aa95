package com.dalveren.bke.lib.media.bean;

import android.text.TextUtils;

import java.util.LinkedList;

/**
 * A folder of pictures: its name, path, cover and pictures; folders are the same when their
 * paths are.
 */
public class ImageFolder {
    public String name;
    public String path;
    public ImageItem cover;
    public LinkedList<ImageItem> images;

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageFolder && TextUtils.equals(path, ((ImageFolder) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
