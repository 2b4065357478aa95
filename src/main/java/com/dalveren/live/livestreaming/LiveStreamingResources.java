package com.dalveren.live.livestreaming;

/** The live streaming library's resources by kind, as its views name them. */
public final class LiveStreamingResources {
    private LiveStreamingResources() {
    }

    public static final class Drawable {
        public static final int live_streaming_ic_public_voice = R.drawable.live_streaming_ic_public_voice;
    }
}
