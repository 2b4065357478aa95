package com.dalveren.feeds.feedlibrary.picture;

/** A picture or video on the device: its path, type (the MIME type) and folder. */
public class LocalMedia {
    private final String path;
    private final String pictureType;
    private final String folder;

    public LocalMedia(String path, String pictureType, String folder) {
        this.path = path;
        this.pictureType = pictureType;
        this.folder = folder;
    }

    public String getPath() {
        return path;
    }

    public String getPictureType() {
        return pictureType;
    }

    public String getFolder() {
        return folder;
    }
}
