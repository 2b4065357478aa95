package com.dalveren.sszrtc;

import org.json.JSONObject;

/** Records the device level that the room server rates this device at. */
final class OnDeviceRunnable implements Runnable {
    private final RtcEngineSrtn engine;
    private final String level;

    OnDeviceRunnable(RtcEngineSrtn engine, String level) {
        this.engine = engine;
        this.level = level;
    }

    @Override
    public void run() {
        engine.roomLogStream.recordSupplied("roomDevice", () -> new JSONObject().put("level", level));
    }
}
