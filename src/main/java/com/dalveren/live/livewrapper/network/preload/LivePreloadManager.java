package com.dalveren.live.livewrapper.network.preload;

import android.app.Application;

import com.dalveren.live.livewrapper.LiveWrapper;
import com.dalveren.live.livewrapper.network.LiveResponse;
import com.dalveren.live.livewrapper.provider.SZLiveServiceHelper;
import com.dalveren.sz.mmsplayercommon.util.ExecutorUtils;

/**
 * The live tab's data fetched ahead of its first show: startPreload sends SZLiveServiceHelper's
 * pre-request in the background; its answer is kept here (playList or sessions) for the live tab.
 */
public final class LivePreloadManager {
    /** A preload was started and not yet given up. */
    public static volatile boolean isPreloadActive;
    /** The live tab took the preloaded data. */
    public static volatile boolean isPreloadConsumed;
    /** The pre-request is on its way. */
    public static volatile boolean isWaitingPreRequest;

    public static volatile String requestId;
    public static volatile FullScreenPlayListEntityV2 playList;
    public static volatile DefaultTabSessionEntity sessions;

    private LivePreloadManager() {
    }

    public static void startPreload() {
        final Application application = LiveWrapper.getApplication();
        if (application == null || isPreloadActive) {
            return;
        }
        isPreloadActive = true;
        isWaitingPreRequest = true;
        ExecutorUtils.getExecutor().execute(() -> SZLiveServiceHelper.preBuildLiveConnection(application));
    }

    /** Keeps a play list answer; fromCache tells it came from an earlier run. */
    public static void handlePlayListResponse(String requestId, LiveResponse<?> response, boolean fromCache) {
        if (response.data instanceof FullScreenPlayListEntityV2) {
            LivePreloadManager.requestId = requestId;
            playList = (FullScreenPlayListEntityV2) response.data;
        }
        isWaitingPreRequest = false;
    }

    /** Keeps a default-tab session answer; isPreRequest tells it answered the launch pre-request. */
    public static void handleSessionResponse(String requestId, LiveResponse<?> response, boolean isPreRequest,
            boolean fromCache) {
        if (response.data instanceof DefaultTabSessionEntity) {
            LivePreloadManager.requestId = requestId;
            sessions = (DefaultTabSessionEntity) response.data;
        }
        isWaitingPreRequest = false;
    }

    /** The pre-request brought nothing: the live tab loads its data itself. */
    public static void onPreRequestFailed() {
        isPreloadActive = false;
        playList = null;
        sessions = null;
    }
}
