package com.dalveren.sszrtc;

import com.dalveren.sszrtc.interfaces.ResultCallback;
import com.dalveren.sszrtc.utils.RtcLog;

import org.json.JSONObject;

/**
 * Runs engine work on the signalling thread. With checkDispose the work is skipped once the
 * engine has left; work that throws ends in a connection error.
 */
final class PostRunnable implements Runnable {
    private final RtcEngineSrtn engine;
    private final boolean checkDispose;
    private final Runnable work;

    PostRunnable(RtcEngineSrtn engine, boolean checkDispose, Runnable work) {
        this.engine = engine;
        this.checkDispose = checkDispose;
        this.work = work;
    }

    @Override
    public void run() {
        if (checkDispose && engine.joinState == 0) {
            RtcLog.info(engine.logTag, "disposed, skip " + work.getClass().getSimpleName());
            return;
        }
        try {
            work.run();
        } catch (Throwable t) {
            RtcLog.warn(engine.logTag, "work failed: " + work.getClass().getSimpleName(), t);
            engine.notifyError(NotifyErrorRunnable.ERROR_JOIN, t, null);
        }
    }

    /** A request of the engine's own; the callback hears the result. False when not joined or refused. */
    static boolean request(RtcEngineSrtn engine, String method, JSONObject data, ResultCallback<String> callback) {
        if (engine.signalingClient == null || engine.joinState != 2) {
            if (callback != null) {
                callback.onFailure(-1, method + ": not joined");
            }
            return false;
        }
        try {
            engine.signalingClient.request(method, data, callback);
            return true;
        } catch (Exception e) {
            RtcLog.warn(engine.logTag, method, e);
            return false;
        }
    }
}
