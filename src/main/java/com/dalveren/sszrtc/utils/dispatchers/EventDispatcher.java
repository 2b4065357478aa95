package com.dalveren.sszrtc.utils.dispatchers;

import android.os.Handler;
import android.os.Looper;

import com.dalveren.sszrtc.interfaces.ConnectionListener;
import com.dalveren.sszrtc.interfaces.MediaListener;
import com.dalveren.sszrtc.interfaces.RemoteUserListener;

import okhttp3.Response;

/**
 * Hands the engine's events to the app's listeners on the main thread, in order. Once the engine
 * is destroyed (workHandler null) nothing more is handed on.
 */
public class EventDispatcher {
    public Handler workHandler;
    public ActionDispatcher actionDispatcher;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ConnectionDispatcher connectionDispatcher;
    private RemoteUserDispatcher remoteUserDispatcher;
    private MediaDispatcher mediaDispatcher;

    public void setConnectionDispatcher(ConnectionDispatcher dispatcher) {
        connectionDispatcher = dispatcher;
    }

    public void setRemoteUserDispatcher(RemoteUserDispatcher dispatcher) {
        remoteUserDispatcher = dispatcher;
    }

    public void setMediaDispatcher(MediaDispatcher dispatcher) {
        mediaDispatcher = dispatcher;
    }

    private void post(Runnable event) {
        if (workHandler != null) {
            mainHandler.post(() -> {
                if (workHandler != null) {
                    event.run();
                }
            });
        }
    }

    public void onLocalUserEvent(int event) {
        post(() -> {
            for (MediaListener l : mediaDispatcher.listeners) {
                l.onLocalUserEvent(event);
            }
        });
    }

    public void onRemoteUserEvent(String uid, int event) {
        post(() -> {
            for (RemoteUserListener l : remoteUserDispatcher.listeners) {
                l.onRemoteUserEvent(uid, event);
            }
        });
    }

    public void onConnectionError(int errorCode, Throwable t, Response response) {
        post(() -> {
            for (ConnectionListener l : connectionDispatcher.listeners) {
                l.onConnectionError(errorCode, t, response);
            }
        });
    }

    public void onPublishStreamStateChanged(String url, int state, int errorCode) {
        post(() -> {
            for (ConnectionListener l : connectionDispatcher.listeners) {
                l.onPublishStreamStateChanged(url, state, errorCode);
            }
        });
    }

    /** Drops the events not handed on yet; with all, also the engine's work not run yet. */
    public void clearPending(boolean all) {
        mainHandler.removeCallbacksAndMessages(null);
        if (all && workHandler != null) {
            workHandler.removeCallbacksAndMessages(null);
        }
    }
}
