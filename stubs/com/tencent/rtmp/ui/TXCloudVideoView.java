/*
 * Stand-in for com.tencent.rtmp.ui.TXCloudVideoView, the video view of Tencent's LiteAV push SDK
 * (a native vendor library that does not run here): a plain frame that holds the place of the
 * preview in a layout.
 */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
