package com.dalveren.feeds.feedlibrary.view.preview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The feeds previews' video view: the photo editor's TextureVideoView with the names the feeds
 * views call (mute, replay from the start, rewind).
 */
public class TextureVideoView extends com.dalveren.sz.photoedit.editor.TextureVideoView {
    public TextureVideoView(Context context) {
        super(context);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMuted(boolean muted) {
        setMute(muted);
    }

    /** Opens the video again from its start (the mute state stays). */
    public void resetPlayer() {
        openVideo();
    }

    public void rewind() {
        seekTo(0);
    }
}
