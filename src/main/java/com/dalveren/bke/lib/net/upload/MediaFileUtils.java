package com.dalveren.bke.lib.net.upload;

import java.util.Locale;

/** The media type of an upload from its file name's extension. */
public final class MediaFileUtils {

    public enum MediaFileType {
        JPEG("image/jpeg"), PNG("image/png"), GIF("image/gif"), WEBP("image/webp"), BMP("image/bmp"),
        PDF("application/pdf"), MP4("video/mp4");

        public final String mimeType;

        MediaFileType(String mimeType) {
            this.mimeType = mimeType;
        }
    }

    private MediaFileUtils() {
    }

    /** The type for the path's extension, or null when it is not one of MediaFileType's. */
    public static MediaFileType getFileType(String path) {
        if (path == null) {
            return null;
        }
        int dot = path.lastIndexOf('.');
        if (dot < 0) {
            return null;
        }
        switch (path.substring(dot + 1).toLowerCase(Locale.ROOT)) {
            case "jpg":
            case "jpeg":
                return MediaFileType.JPEG;
            case "png":
                return MediaFileType.PNG;
            case "gif":
                return MediaFileType.GIF;
            case "webp":
                return MediaFileType.WEBP;
            case "bmp":
                return MediaFileType.BMP;
            case "pdf":
                return MediaFileType.PDF;
            case "mp4":
                return MediaFileType.MP4;
            default:
                return null;
        }
    }
}
