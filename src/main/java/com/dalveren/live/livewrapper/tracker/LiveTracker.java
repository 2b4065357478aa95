package com.dalveren.live.livewrapper.tracker;

import android.util.Log;

import com.google.gson.JsonObject;
import com.dalveren.sz.sztrackingkit.entity.UpLoadEventEntity;

/**
 * The live plugin's events. The tracking SDK that uploads them is not part of the app here: each
 * event goes to the Android log (tag LiveTracker) as its JSON.
 */
public final class LiveTracker {
    private LiveTracker() {
    }

    public static UpLoadEventEntity createEvent(String operation) {
        UpLoadEventEntity entity = new UpLoadEventEntity();
        entity.setOperation(operation);
        entity.setTimestamp(System.currentTimeMillis());
        return entity;
    }

    public static void report(UpLoadEventEntity entity, JsonObject data) {
        JsonObject event = new JsonObject();
        event.addProperty("operation", entity.getOperation());
        event.addProperty("target_type", entity.getTarget_type());
        event.addProperty("timestamp", entity.getTimestamp());
        event.add("data", data == null ? new JsonObject() : data);
        Log.i("LiveTracker", event.toString());
    }
}
