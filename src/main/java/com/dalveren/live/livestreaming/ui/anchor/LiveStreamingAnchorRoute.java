package com.dalveren.live.livestreaming.ui.anchor;

import com.dalveren.navigator.routing.Route;
import com.dalveren.navigator.routing.path.NamedRoutePath;
import com.dalveren.navigator.routing.path.Path;

/** The route that opens the live host screen; its params are the screen's LiveStreamingParam. */
public class LiveStreamingAnchorRoute extends Route {
    public static final String PATH = "LIVE_STREAMING_ANCHOR";

    @Override
    public Class<?> getActivity() {
        return LiveStreamingAnchorActivity.class;
    }

    @Override
    public Path getPath() {
        return new NamedRoutePath(PATH);
    }
}
