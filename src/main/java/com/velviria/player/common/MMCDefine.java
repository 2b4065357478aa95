package com.velviria.player.common;

public final class MMCDefine {
    private MMCDefine() {
    }

    /** The video frame size that a render is told of when the resolution changes. */
    public static class VideoFrameParams {
        public int mWidth;
        public int mHeight;
        public boolean mIsLive;
    }
}
