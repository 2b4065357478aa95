package com.dalveren.shpssdkbank.support;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import com.dalveren.shpssdkbank.NativeBridge;
import com.dalveren.shpssdkbank.SPSRiskTokenCallback;
import com.dalveren.shpssdkbank.callback.StatusListener;
import com.dalveren.shpssdkbank.config.RemoteConfig;
import com.dalveren.shpssdkbank.core.device.ids.RiskTokenTask;
import com.dalveren.shpssdkbank.core.helper.RiskHelper;
import com.dalveren.shpssdkbank.model.TokenSession;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * What the facades hand out about the device: the risk token (fetched from the risk server by
 * RiskTokenTask), the device fingerprint and the device-data blob for the host's requests.
 */
public final class SecureDeviceProvider {
    private static volatile SecureDeviceProvider instance;

    private SecureDeviceProvider() {
    }

    public static SecureDeviceProvider getInstance() {
        if (instance == null) {
            synchronized (SecureDeviceProvider.class) {
                if (instance == null) {
                    instance = new SecureDeviceProvider();
                }
            }
        }
        return instance;
    }

    public String getVersionName() {
        return ErrorLogger.getLogVersion();
    }

    /** The token that the risk server gave last (or the one kept in native code). */
    public String getDeviceToken() {
        return RemoteConfig.getInstance().getEffectiveToken();
    }

    /** The SHA-256 (hex) of the app's package and the device's ANDROID_ID; "" without a context. */
    public String getDeviceFingerprint() {
        Context ctx = RiskTokenManager.getInstance().getContext();
        if (ctx == null) {
            return "";
        }
        try {
            String androidId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((ctx.getPackageName() + ":" + androidId).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Throwable t) {
            AppLogger.logWarnStack(t);
            return "";
        }
    }

    /**
     * The device-data blob (Base64 of a JSON object): the business type, fingerprint, token and
     * time, and, unless degraded, the data that the collectors handed to native code.
     */
    public String getEncryptedDeviceInfo(String bizType, boolean degrade, boolean all) {
        try {
            JSONObject json = new JSONObject();
            json.put("biz", bizType == null ? "" : bizType);
            json.put("dfp", getDeviceFingerprint());
            json.put("token", getDeviceToken());
            json.put("ts", RiskHelper.getTimestamp());
            json.put("degrade", degrade);
            if (!degrade || all) {
                json.put("data", new JSONObject(NativeBridge.getStatusTextB()));
            }
            return Base64.encodeToString(json.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        } catch (Throwable t) {
            AppLogger.logWarnStack(t);
            return "";
        }
    }

    /** Base64-encodes data, or decodes it when inverse. */
    public byte[] transform(byte[] data, boolean inverse) {
        if (data == null) {
            return null;
        }
        return inverse ? Base64.decode(data, Base64.NO_WRAP) : Base64.encode(data, Base64.NO_WRAP);
    }

    /** Fetches a token on the calling thread's request (the answer comes on the network thread). */
    public void requestToken(SPSRiskTokenCallback callback, int callType) {
        start(callback, callType, null);
    }

    /** Fetches a token on the SDK's scheduler. */
    public void requestTokenAsync(SPSRiskTokenCallback callback, int callType) {
        start(callback, callType, TaskScheduler::post);
    }

    /**
     * One session per request: the callback hears the new token, the failure code, or, when the
     * server has not answered within the session's timeout, the token kept from before (code 1).
     */
    private void start(SPSRiskTokenCallback callback, int callType, RiskTokenTask.Executor2 executor) {
        TokenSession session = new TokenSession(callback, (int) RemoteConfig.getTimeoutMs());
        AtomicBoolean answered = new AtomicBoolean(false);
        StatusListener listener = new StatusListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onMessage(String token) {
                answer(0, token);
            }

            @Override
            public void onError(int code, String message) {
                answer(code, null);
            }

            private void answer(int code, String token) {
                if (session.getCallback() != null && answered.compareAndSet(false, true)) {
                    session.getCallback().result(code, token);
                }
            }
        };
        if (callback != null) {
            TaskScheduler.postDelayed(() -> {
                String kept = getDeviceToken();
                if (answered.compareAndSet(false, true)) {
                    callback.result(TextUtils.isEmpty(kept) ? -1 : 1, kept);
                }
            }, session.getTimeout());
        }
        new RiskTokenTask(callType, listener, executor).execute();
    }
}
