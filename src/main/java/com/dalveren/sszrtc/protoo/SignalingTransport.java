package com.dalveren.sszrtc.protoo;

import com.dalveren.sszrtc.protoo.message.NotificationMessage;
import com.dalveren.sszrtc.protoo.message.RequestMessage;
import com.dalveren.sszrtc.utils.RtcLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The signalling's WebSocket. A connection that fails is tried again retryMaxCount times,
 * retryTimeoutMillis apart; then the callback hears onFailed (never opened) or onDisconnected
 * (was open). Messages are handed to the client on OkHttp's reader thread.
 */
public class SignalingTransport extends WebSocketListener {
    private static final String TAG = "SignalingTransport";

    /** What the engine hears of the signalling. */
    public interface SignalingCallback {
        void onOpen();

        void onClosed(int code, String reason);

        void onFailed(Throwable error, Response response);

        void onDisconnected(Throwable error, Response response);

        void onRequest(RequestMessage request, ResponseCallback handler);

        void onNotification(NotificationMessage notification);

        void onDevice(String level);
    }

    /** Takes each message that arrives. */
    interface MessageHandler {
        void onMessage(JSONObject message) throws JSONException;
    }

    private final OkHttpClient httpClient;
    private final String url;
    private final SignalingCallback callback;
    private final MessageHandler handler;
    private final ScheduledExecutorService retries = Executors.newSingleThreadScheduledExecutor();
    volatile int retryMaxCount = 3;
    volatile long retryTimeoutMillis = 5000L;
    private volatile WebSocket webSocket;
    private volatile boolean opened;
    private volatile boolean everOpened;
    private volatile boolean closed;
    private int attempts;

    SignalingTransport(OkHttpClient httpClient, String url, SignalingCallback callback, MessageHandler handler) {
        this.httpClient = httpClient;
        this.url = url;
        this.callback = callback;
        this.handler = handler;
    }

    void connect() {
        if (!closed) {
            webSocket = httpClient.newWebSocket(new Request.Builder().url(url).build(), this);
        }
    }

    boolean send(String text) {
        WebSocket ws = webSocket;
        return ws != null && opened && ws.send(text);
    }

    void close() {
        closed = true;
        retries.shutdownNow();
        WebSocket ws = webSocket;
        if (ws != null) {
            ws.close(1000, "close");
        }
    }

    @Override
    public void onOpen(WebSocket ws, Response response) {
        opened = true;
        everOpened = true;
        attempts = 0;
        callback.onOpen();
    }

    @Override
    public void onMessage(WebSocket ws, String text) {
        try {
            handler.onMessage(new JSONObject(text));
        } catch (JSONException e) {
            RtcLog.warn(TAG, "bad message: " + text, e);
        }
    }

    @Override
    public void onClosing(WebSocket ws, int code, String reason) {
        ws.close(code == 1005 ? 1000 : code, reason);
    }

    @Override
    public void onClosed(WebSocket ws, int code, String reason) {
        opened = false;
        if (!closed) {
            callback.onClosed(code, reason);
        }
    }

    @Override
    public void onFailure(WebSocket ws, Throwable t, Response response) {
        boolean wasOpen = opened || everOpened;
        opened = false;
        if (closed) {
            return;
        }
        if (attempts < retryMaxCount) {
            attempts++;
            RtcLog.warn(TAG, "retry " + attempts + " of " + retryMaxCount, t);
            retries.schedule(this::connect, retryTimeoutMillis, TimeUnit.MILLISECONDS);
        } else if (wasOpen) {
            callback.onDisconnected(t, response);
        } else {
            callback.onFailed(t, response);
        }
    }
}
