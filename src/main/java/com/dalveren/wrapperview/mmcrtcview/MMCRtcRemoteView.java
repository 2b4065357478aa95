package com.dalveren.wrapperview.mmcrtcview;

import android.content.Context;

import com.dalveren.sz.yasea.capture.SSZCloudVideoView;

/** A remote user's video: the view that the engine renders it in, and whether it is attached. */
public class MMCRtcRemoteView {
    public final SSZCloudVideoView videoView;
    public boolean attached;

    public MMCRtcRemoteView(Context context) {
        videoView = new SSZCloudVideoView(context);
    }
}
