package com.dalveren.feeds.feedlibrary.story.userflow;

import com.dalveren.app.react.ReactManager;
import com.dalveren.feeds.feedlibrary.story.userflow.exoplayer.StoryPlayModel;
import com.dalveren.feeds.feedlibrary.story.userflow.player.PlayController;
import com.dalveren.feeds.feedlibrary.util.FeedLog;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;

/**
 * The open story viewer's shared state (the held play model, the controller of the video playing
 * now) and its events to the React page.
 */
public final class StoryDataManager {
    private static final String TAG = "StoryDataManager";
    private static final StoryDataManager INSTANCE = new StoryDataManager();
    private StoryPlayModel playModel;
    private PlayController playController;
    private boolean entered;

    private StoryDataManager() {
    }

    public static StoryDataManager getInstance() {
        return INSTANCE;
    }

    public synchronized void prepare() {
        playController = null;
        entered = false;
    }

    public synchronized void onStoryEnter() {
        entered = true;
    }

    public synchronized boolean isEntered() {
        return entered;
    }

    public synchronized StoryPlayModel getPlayModel() {
        return playModel;
    }

    public synchronized void setPlayModel(StoryPlayModel playModel) {
        this.playModel = playModel;
    }

    public synchronized PlayController getPlayController() {
        return playController;
    }

    public synchronized void setPlayController(PlayController playController) {
        this.playController = playController;
    }

    public synchronized void release() {
        playController = null;
        entered = false;
    }

    /** Emits the event to the React page when the React host runs; returns whether it was sent. */
    public boolean sendEvent(String eventName, String data) {
        try {
            ReactManager.Host host = ReactManager.getInstance().getHost();
            ReactContext context = host.hasInstance() ? host.getReactInstanceManager().getCurrentReactContext() : null;
            if (context == null || !context.hasActiveReactInstance()) {
                FeedLog.debug(TAG, "no React page for " + eventName);
                return false;
            }
            context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, data);
            return true;
        } catch (IllegalStateException e) {
            FeedLog.debug(TAG, "no React host for " + eventName);
            return false;
        }
    }
}
