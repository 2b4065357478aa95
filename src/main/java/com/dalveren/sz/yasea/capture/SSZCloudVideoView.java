package com.dalveren.sz.yasea.capture;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dalveren.sszrtc.view.RtcVideoView;

/** The app's own push SDK's local video: the RTC engine shows the camera preview in it. */
public class SSZCloudVideoView extends FrameLayout implements RtcVideoView {
    public SSZCloudVideoView(Context context) {
        super(context);
    }

    public SSZCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
