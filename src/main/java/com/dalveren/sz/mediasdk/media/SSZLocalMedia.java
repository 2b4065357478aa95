package com.dalveren.sz.mediasdk.media;

import java.io.Serializable;

/** One image or video of the device's media store, as the picker lists and selects it. */
public class SSZLocalMedia implements Serializable {
    public long id;
    public int position = -1;
    private String path;
    private String pictureType = "";
    private long duration;
    private int width;
    private int height;
    private int rotation = -1;
    private String bucketName;
    private int bucketId;
    private String compressPath;

    public SSZLocalMedia() {
    }

    public SSZLocalMedia(long id, String path, String pictureType, long duration, int width, int height,
            String bucketName, int bucketId) {
        this.id = id;
        this.path = path;
        this.pictureType = pictureType == null ? "" : pictureType;
        this.duration = duration;
        this.width = width;
        this.height = height;
        this.bucketName = bucketName;
        this.bucketId = bucketId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** The file exported for the editor in place of path, or null when none was needed. */
    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    /** The MIME type, "image/..." or "video/...". */
    public String getPictureType() {
        return pictureType;
    }

    public long getDuration() {
        return duration;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public String getBucketName() {
        return bucketName;
    }

    public int getBucketId() {
        return bucketId;
    }

    public boolean isVideo() {
        return pictureType.startsWith("video");
    }

    @Override
    public String toString() {
        return "SSZLocalMedia{path=" + path + ", type=" + pictureType + ", duration=" + duration
                + ", " + width + "x" + height + ", position=" + position + "}";
    }
}
