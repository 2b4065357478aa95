/*
 * Fetches a risk token for one scene by reading values from NativeBridge and sending a status text
 * through ApiClient. The parsed token, or a failure code, goes to the StatusListener and to the
 * shared RiskTokenManager. Work starts in execute, which getValue also reaches, and runs on the
 * optional Executor2 or inline. Each network callback and each exception is routed back through
 * dispatch, so results land on the same executor. The start time and the two native longs stay in
 * fields between the request and its response, so an instance holds the state of one request at a
 * time.
 */
package com.dalveren.shpssdkbank.core.device.ids;

import android.text.TextUtils;

import com.dalveren.shpssdkbank.NativeBridge;
import com.dalveren.shpssdkbank.callback.StatusListener;
import com.dalveren.shpssdkbank.support.AppLogger;
import com.dalveren.shpssdkbank.support.PreferenceStore;
import com.dalveren.shpssdkbank.support.RiskTokenManager;
import com.dalveren.shpssdkbank.config.RemoteConfig;
import com.dalveren.shpssdkbank.callback2.ConfigProvider;
import com.dalveren.shpssdkbank.core.helper.RiskHelper;
import com.dalveren.shpssdkbank.network2.ApiClient;
import com.dalveren.shpssdkbank.network2.ResponseCallback;
import com.dalveren.shpssdkbank.network.HttpResponse;
import com.dalveren.shpssdkbank.form.TextWriter;

import com.dalveren.shpssdkbank.util.HexCodec;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RiskTokenTask implements ConfigProvider {

    /**
     * Minimal posting interface; when supplied, both the fetch and every result handler are posted
     * to it.
     */
    public interface Executor2 {
        void post(Runnable task);
    }

    private final StatusListener callback;
    /**
     * Passed to ApiClient as the request code.
     */
    private int scene;
    /**
     * Read from NativeBridge before the request and handed back to it only after a non-empty token
     * is received.
     */
    private long startElapsed;
    private long sessionId;
    private final Executor2 executor;
    /**
     * Wall-clock start of the request; the success and error handlers subtract it to store the
     * request duration.
     */
    private long startTime;

    public RiskTokenTask(int scene, StatusListener callback) {
        this(scene, callback, null);
    }

    public RiskTokenTask(int scene, StatusListener callback, Executor2 executor) {
        this.callback = callback;
        this.scene = scene;
        this.executor = executor;
    }

    /**
     * Always returns null, because the token is delivered only through the callback, so getValue
     * also yields null.
     */
    public Void execute() {
        if (this.executor == null) {
            fetchToken();
            return null;
        }
        this.executor.post(() -> fetchToken());
        return null;
    }

    private void fetchToken() {
        try {
            if (this.callback != null) {
                this.callback.onStart();
            }
            this.startElapsed = NativeBridge.readLongValueAlt();
            this.sessionId = NativeBridge.readLongConfig();
            String statusText = NativeBridge.getStatusTextB();
            // Without status text there is nothing to send, so the request ends with code -424
            // before any network call.
            if (TextUtils.isEmpty(statusText)) {
                reportFailure(-424, HexCodec.xorHexDecode("1958100704", "wuuuvwvuw"));
                return;
            }
            // This is the submodule RiskTokenManager, a different class from the imported one that
            // receives the success and failure notices.
            com.dalveren.shpssdkbank.submodule.migoo.RiskTokenManager.getInstance().resume();
            this.startTime = System.currentTimeMillis();
            // The callbacks may arrive on another thread; dispatchTo moves their handling onto the
            // executor when one exists.
            ApiClient.getInstance().requestWithCode(this.scene, new TextWriter(statusText), new ResponseCallback() {
                @Override
                public void onSuccess(HttpResponse httpResponse) {
                    RiskTokenTask.dispatchTo(RiskTokenTask.this, () -> handleSuccess(httpResponse));
                }

                @Override
                public void onError(int i, String str) {
                    RiskTokenTask.dispatchTo(RiskTokenTask.this, () -> handleError(i, str));
                }

                @Override
                public void onFinish() {
                }

                private void handleError(int i, String str) {
                    // Stores the milliseconds since startTime before reporting, e.g. a request
                    // started at 1000 that fails at 1350 stores 350, then records the synced time
                    // as the last sync.
                    PreferenceStore.putLong(HexCodec.xorHexDecode("0346", "wuvvuuuwv"), System.currentTimeMillis() - RiskTokenTask.getStartTime(RiskTokenTask.this));
                    RemoteConfig.getInstance().setLastSyncTime(RiskHelper.getTimestamp());
                    RiskTokenTask.reportFailureTo(RiskTokenTask.this, i, str);
                }

                private void handleSuccess(HttpResponse httpResponse) {
                    PreferenceStore.putLong(HexCodec.xorHexDecode("0145", "uvvuvuwvw"), System.currentTimeMillis() - RiskTokenTask.getStartTime(RiskTokenTask.this));
                    RemoteConfig.getInstance().setLastSyncTime(RiskHelper.getTimestamp());
                    RiskTokenTask.handleResponseOf(RiskTokenTask.this, httpResponse);
                }
            });
        } catch (Throwable th) {
            // Any throw while starting the request, including one from onStart, becomes a -425
            // failure carrying the throwable's text.
            AppLogger.logErrorStack(th);
            th.printStackTrace();
            dispatch(() -> handleException(th));
        }
    }

    private void handleException(Throwable th) {
        reportFailure(-425, th.toString());
    }

    // Runs on the executor when one was given, otherwise on the calling thread.
    private void dispatch(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        if (this.executor != null) {
            this.executor.post(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Expects a JSON body whose nested object holds a config string and a token; optString yields
     * an empty string when a key is missing, which counts as no token.
     */
    private void handleResponse(HttpResponse httpResponse) {
        String body = httpResponse.getBody();
        String token = null;
        if (!TextUtils.isEmpty(body)) {
            try {
                JSONObject optJSONObject = new JSONObject(body).optJSONObject(HexCodec.xorHexDecode("12170214", "vvvuwuwvu"));
                if (optJSONObject != null) {
                    RemoteConfig.getInstance().updateConfig(optJSONObject.optString(HexCodec.xorHexDecode("1411103F18131A", "wwwvvuuuw")));
                    token = optJSONObject.optString(HexCodec.xorHexDecode("071F041D21181C101B", "uvwvuwwuu"));
                }
                // With a non-empty token the native values are reported back, the token is stored
                // and listeners are told; every other path, including a JSON parse error, falls
                // through to the failure below.
                if (!TextUtils.isEmpty(token)) {
                    NativeBridge.reportLongValue(this.startElapsed);
                    NativeBridge.reportTimestamp(this.sessionId);
                    RemoteConfig.getInstance().updateToken(false, token);
                    RiskTokenManager.getInstance().onGetRiskTokenSuccess(token);
                    if (this.callback != null) {
                        this.callback.onMessage(token);
                        return;
                    }
                    return;
                }
            } catch (JSONException e) {
                AppLogger.logErrorStack(e);
                e.printStackTrace();
            }
        }
        // The HTTP status code becomes the error code, and the message is the raw body, or a fixed
        // text when the body is empty.
        reportFailure(httpResponse.getStatusCode(), TextUtils.isEmpty(body) ? HexCodec.xorHexDecode("10171E1A", "vvwvwvwwv") : body);
    }

    public static void handleResponseOf(RiskTokenTask task, HttpResponse httpResponse) {
        task.handleResponse(httpResponse);
    }

    private void reportFailure(int i, String str) {
        RiskTokenManager.getInstance().onGetRiskTokenFail(i, str);
        // Messages containing a specific marker also trigger the certificate-verification failure
        // notice on top of the generic one.
        if (!TextUtils.isEmpty(str) && str.contains(HexCodec.xorHexDecode("253E392630302A3D232226252927303F303422", "vvvvuuuuw"))) {
            RiskTokenManager.getInstance().onVerifyCertificationFail(str);
        }
        AppLogger.logError(HexCodec.xorHexDecode("0513044D", "wvuwwvuww") + i + HexCodec.xorHexDecode("5B55", "wuwvwuwvv") + str);
        if (this.callback != null) {
            this.callback.onError(i, str);
        }
    }

    public static void reportFailureTo(RiskTokenTask task, int i, String str) {
        task.reportFailure(i, str);
    }

    public static void dispatchTo(RiskTokenTask task, Runnable runnable) {
        task.dispatch(runnable);
    }

    /**
     * Both are no-ops for this provider.
     */
    @Override
    public void setOptions(HashMap hashMap) {
    }

    @Override
    public void reset() {
    }

    @Override
    public String getKey() {
        return HexCodec.xorHexDecode("2732", "uvuvuwuwv");
    }

    /**
     * Asking for the value starts the token fetch as a side effect and returns null.
     */
    @Override
    public Object getValue() {
        return execute();
    }

    /**
     * Used by the response callback to compute the request duration.
     */
    public static long getStartTime(RiskTokenTask task) {
        return task.startTime;
    }
}
