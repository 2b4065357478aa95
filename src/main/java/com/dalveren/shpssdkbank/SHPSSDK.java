package com.dalveren.shpssdkbank;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.dalveren.shpssdkbank.core.helper.RiskHelper;
import com.dalveren.shpssdkbank.support.RiskStatusStore;
import com.dalveren.shpssdkbank.support.SpsSdkFacade;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * The security SDK as the host calls it. The host starts it once with the Builder (the bank
 * plugin's InitSecurityTask); every call then goes to SpsSdkFacade and what it rests on.
 */
public final class SHPSSDK {
    /** The defence headers that requestDefense gives (names chosen here; the code names none). */
    public static final String HEADER_TOKEN = "X-SPS-Token";
    public static final String HEADER_TIMESTAMP = "X-SPS-Timestamp";
    public static final String HEADER_BODY_DIGEST = "X-SPS-Body-Digest";
    public static final String HEADER_SIGNATURE = "X-SPS-Signature";

    private static volatile SHPSSDK instance;

    private SHPSSDK() {
    }

    public static SHPSSDK getInstance() {
        if (instance == null) {
            synchronized (SHPSSDK.class) {
                if (instance == null) {
                    instance = new SHPSSDK();
                }
            }
        }
        return instance;
    }

    /**
     * The headers that vouch for one request: the device token, the time, the SHA-256 of the body
     * and the native signature of url and token (left out when native code gives none).
     */
    public Map<String, String> requestDefense(String url, byte[] body) {
        Map<String, String> headers = new HashMap<>();
        String token = SpsSdkFacade.getInstance().getDeviceToken();
        headers.put(HEADER_TOKEN, token == null ? "" : token);
        headers.put(HEADER_TIMESTAMP, String.valueOf(RiskHelper.getTimestamp()));
        headers.put(HEADER_BODY_DIGEST, sha256(body == null ? new byte[0] : body));
        String signature = NativeBridge.sendRequestWithFlags(url, body != null, false, token);
        if (!TextUtils.isEmpty(signature)) {
            headers.put(HEADER_SIGNATURE, signature);
        }
        return headers;
    }

    /** The device data for the host's requests; degrade leaves out the collected data. */
    public String getSHPSECData(Context context, String deviceFingerprint, boolean degrade) {
        return SpsSdkFacade.getInstance().getEncryptedDeviceInfo(context, deviceFingerprint, degrade, false);
    }

    /** The device data with everything collected so far, whatever degrade says. */
    public String getSHPSECAllData(Context context, String bizType, boolean degrade) {
        return SpsSdkFacade.getInstance().getEncryptedDeviceInfo(context, bizType, degrade, true);
    }

    /** The risks found now, on the calling thread. */
    public List<SPSType> getRiskSync(Context context) {
        return SpsSdkFacade.getInstance().getSupportedTypes(context);
    }

    public void getExtRiskAsync(Context context, SPSExtResultCallback callback) {
        SpsSdkFacade.getInstance().requestExtData(context, callback);
    }

    /** The install status that init stored ("" before the first init). */
    public String getStatus() {
        return RiskStatusStore.getInstance().getStatus();
    }

    public static final class Builder {
        private final Application application;
        private boolean poll;
        private int pollPeriodMillis;
        private int appId;
        private Executor threadPool;
        private String config;
        private SPSCallback callback;

        public Builder(Application application) {
            this.application = application;
        }

        /** Whether the SDK polls the risks (and, with an extended callback, the display and audio). */
        public Builder poll(boolean poll) {
            this.poll = poll;
            return this;
        }

        public Builder pollPeriodMillis(int pollPeriodMillis) {
            this.pollPeriodMillis = pollPeriodMillis;
            return this;
        }

        /** The host's risk code (3001 for the bank). */
        public Builder appId(int appId) {
            this.appId = appId;
            return this;
        }

        /** Where init runs; without one, on the calling thread. */
        public Builder setThreadPool(Executor threadPool) {
            this.threadPool = threadPool;
            return this;
        }

        /** The host's encoded SDK config, handed to native code as it is. */
        public Builder config(String config) {
            this.config = config;
            return this;
        }

        public Builder callback(SPSCallback callback) {
            this.callback = callback;
            return this;
        }

        /** Starts the SDK with these settings and returns it; the callback hears isReady. */
        public SHPSSDK build() {
            SpsSdkFacade.InitConfig c = new SpsSdkFacade.InitConfig();
            c.context = application;
            c.callback = callback;
            c.riskCode = appId;
            // The risk server: the setting app.server.url points it at this machine (the host names none).
            c.userId = System.getProperty("app.server.url");
            c.appKey = config;
            c.enableLog = true;
            c.debugMode = poll;
            c.useHttps = poll;
            c.enableCache = poll;
            c.timeoutMs = pollPeriodMillis;
            Runnable init = () -> SpsSdkFacade.getInstance().init(c);
            if (threadPool != null) {
                threadPool.execute(init);
            } else {
                init.run();
            }
            return getInstance();
        }
    }

    private static String sha256(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
