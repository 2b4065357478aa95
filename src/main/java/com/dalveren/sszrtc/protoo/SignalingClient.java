package com.dalveren.sszrtc.protoo;

import com.dalveren.sszrtc.interfaces.ResultCallback;
import com.dalveren.sszrtc.protoo.message.NotificationMessage;
import com.dalveren.sszrtc.protoo.message.RequestMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.OkHttpClient;

/**
 * The room's signalling: requests, answers and notifications as JSON messages over the
 * WebSocket ({"request":true,"id","method","data"}, {"response":true,"id","ok","data"} or
 * {"ok":false,"errorCode","errorReason"}, {"notification":true,"method","data"}).
 */
public class SignalingClient {
    final SignalingTransport transport;
    private final SignalingTransport.SignalingCallback callback;
    private final AtomicLong nextId = new AtomicLong();
    private final Map<Long, Pending> pending = new ConcurrentHashMap<>();

    private static final class Pending {
        final CountDownLatch done = new CountDownLatch(1);
        JSONObject response;
    }

    public SignalingClient(OkHttpClient httpClient, String url, SignalingTransport.SignalingCallback callback) {
        this.callback = callback;
        this.transport = new SignalingTransport(httpClient, url, callback, this::onMessage);
    }

    public void connect() {
        transport.connect();
    }

    public void close() {
        transport.close();
    }

    public void setRetryMaxCount(int count) {
        transport.retryMaxCount = count;
    }

    public void setRetryTimeoutMillis(long timeout) {
        transport.retryTimeoutMillis = timeout;
    }

    public String request(String method, ResultCallback<String> resultCallback) throws SignalingError {
        return request(method, new JSONObject(), resultCallback);
    }

    /**
     * Sends a request and waits for its answer (retryTimeoutMillis at most); returns the answer's
     * data as JSON text. A refused, unsent or unanswered request throws, after the callback heard it.
     */
    public String request(String method, JSONObject data, ResultCallback<String> resultCallback) throws SignalingError {
        long id = nextId.incrementAndGet();
        Pending p = new Pending();
        pending.put(id, p);
        SignalingError error;
        try {
            String text = new JSONObject().put("request", true).put("id", id).put("method", method)
                    .put("data", data).toString();
            if (!transport.send(text)) {
                error = new SignalingError(-1, method + ": signalling not open");
            } else if (!p.done.await(transport.retryTimeoutMillis, TimeUnit.MILLISECONDS)) {
                error = new SignalingError(-2, method + ": no answer");
            } else if (p.response.optBoolean("ok")) {
                JSONObject result = p.response.optJSONObject("data");
                String res = result == null ? "{}" : result.toString();
                if (resultCallback != null) {
                    resultCallback.onSuccess(res);
                }
                return res;
            } else {
                error = new SignalingError(p.response.optInt("errorCode"), p.response.optString("errorReason"));
            }
        } catch (JSONException e) {
            error = new SignalingError(-3, e.getMessage());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            error = new SignalingError(-2, method + ": interrupted");
        } finally {
            pending.remove(id);
        }
        if (resultCallback != null) {
            resultCallback.onFailure(error.code, error.getMessage());
        }
        throw error;
    }

    /** Sends a notification; false when the signalling is not open. */
    public boolean notify(String method, JSONObject data) {
        try {
            return transport.send(new JSONObject().put("notification", true).put("method", method)
                    .put("data", data).toString());
        } catch (JSONException e) {
            return false;
        }
    }

    private void onMessage(JSONObject message) {
        JSONObject data = message.optJSONObject("data");
        if (data == null) {
            data = new JSONObject();
        }
        if (message.optBoolean("response")) {
            Pending p = pending.get(message.optLong("id"));
            if (p != null) {
                p.response = message;
                p.done.countDown();
            }
        } else if (message.optBoolean("request")) {
            long id = message.optLong("id");
            callback.onRequest(new RequestMessage(id, message.optString("method"), data),
                    new ResponseCallbackImpl(this, id));
        } else if (message.optBoolean("notification")) {
            String method = message.optString("method");
            if ("device".equals(method)) {
                callback.onDevice(data.optString("level"));
            } else {
                callback.onNotification(new NotificationMessage(method, data));
            }
        }
    }
}
