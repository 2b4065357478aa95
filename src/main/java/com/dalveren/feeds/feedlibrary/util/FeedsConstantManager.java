package com.dalveren.feeds.feedlibrary.util;

/**
 * The state that the steps of a feeds post share: the picked video's crop and the path of its
 * preview image. The crop step sets them; the preview views read them.
 */
public final class FeedsConstantManager {
    private static final FeedsConstantManager INSTANCE = new FeedsConstantManager();

    /** The crop of the picked video: square or at its own ratio, and the part kept (0 to 1, 0.5 centred). */
    public static class VideoCropInfo {
        private final boolean videoSquare;
        private final float offsetX;
        private final float offsetY;

        public VideoCropInfo(boolean videoSquare, float offsetX, float offsetY) {
            this.videoSquare = videoSquare;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
        }

        public boolean isVideoSquare() {
            return videoSquare;
        }

        public float getOffsetX() {
            return offsetX;
        }

        public float getOffsetY() {
            return offsetY;
        }
    }

    private VideoCropInfo videoCropInfo = new VideoCropInfo(false, 0.5f, 0.5f);
    private String previewImagePath;

    private FeedsConstantManager() {
    }

    public static FeedsConstantManager getInstance() {
        return INSTANCE;
    }

    public VideoCropInfo getVideoCropInfo() {
        return videoCropInfo;
    }

    public void setVideoCropInfo(VideoCropInfo videoCropInfo) {
        this.videoCropInfo = videoCropInfo;
    }

    public String getPreviewImagePath() {
        return previewImagePath;
    }

    public void setPreviewImagePath(String previewImagePath) {
        this.previewImagePath = previewImagePath;
    }
}
