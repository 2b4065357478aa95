package com.dalveren.live.livestreaming.sztracking;

import com.dalveren.live.livewrapper.tracker.LiveTracker;
import com.dalveren.sz.sztrackingkit.entity.UpLoadEventEntity;
import com.google.gson.JsonObject;

/**
 * The host screen's room tracking: each action goes to the live tracker with whether the host was
 * streaming and the action's number in the session. After release nothing more is reported until
 * the next session sets streaming again.
 */
public final class SZTrackingManager {
    private static final SZTrackingManager INSTANCE = new SZTrackingManager();

    private boolean streaming;
    private boolean released;
    private int sequence;

    private SZTrackingManager() {
    }

    public static SZTrackingManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setStreaming(boolean streaming) {
        this.streaming = streaming;
        released = false;
    }

    public synchronized void reportAction(int action) {
        if (released) {
            return;
        }
        UpLoadEventEntity entity = LiveTracker.createEvent("action");
        entity.setTarget_type("general_action");
        JsonObject data = new JsonObject();
        data.addProperty("action", action);
        data.addProperty("streaming", streaming);
        data.addProperty("seq", ++sequence);
        LiveTracker.report(entity, data);
    }

    public synchronized void release() {
        released = true;
        streaming = false;
        sequence = 0;
    }
}
