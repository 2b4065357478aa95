package com.dalveren.live.livewrapper.rn.livevideo;

import android.view.View;
import android.widget.FrameLayout;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.dalveren.live.livewrapper.LiveWrapper;
import com.dalveren.live.livewrapper.servicerouter.LiveStreamingService;

/** "LiveVideoView": a frame that holds the live SDK's video view (empty while the SDK is not loaded). */
public class LiveVideoViewManager extends ViewGroupManager<FrameLayout> {
    public static final String NAME = "LiveVideoView";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected FrameLayout createViewInstance(ThemedReactContext context) {
        FrameLayout frame = new FrameLayout(context);
        LiveStreamingService service = LiveWrapper.getLiveService();
        View video = service == null ? null : service.createVideoView(context);
        if (video != null) {
            frame.addView(video, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        return frame;
    }
}
