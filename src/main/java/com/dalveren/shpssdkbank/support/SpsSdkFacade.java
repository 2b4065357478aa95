/*
 * Serves as the SDK's single entry point: a lazily created singleton whose methods mostly forward
 * to RiskTokenManager, SecureDeviceProvider, RiskDetector, RemoteCrypto and ErrorLogger. init must
 * run first, to store the host's SPSCallback and set up RiskTokenManager from the config.
 * logToCallback uses that stored callback to pass log lines back to the host. Methods that take a
 * Context attach it to RiskTokenManager before delegating, so each such call replaces the attached
 * context with the caller's.
 */
package com.dalveren.shpssdkbank.support;

import android.content.Context;
import android.util.Log;

import com.dalveren.shpssdkbank.SPSAssessRisk;
import com.dalveren.shpssdkbank.SPSCallback;
import com.dalveren.shpssdkbank.SPSExtResultCallback;
import com.dalveren.shpssdkbank.SPSExtType;
import com.dalveren.shpssdkbank.SPSResultCallback;
import com.dalveren.shpssdkbank.SPSRiskTokenCallback;
import com.dalveren.shpssdkbank.SPSType;
import com.dalveren.shpssdkbank.util.HexCodec;
import com.dalveren.shpssdkbank.risk.detect.RiskDetector;

import java.util.HashMap;
import java.util.List;

import javax.net.ssl.KeyManager;

public class SpsSdkFacade {
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built object.
     */
    private static volatile SpsSdkFacade instance = null;
    private static final String LOG_TAG = HexCodec.xorHexDecode("242626263221", "wvuvvuwuv");

    private SPSCallback callback;

    private SpsSdkFacade() {
    }

    public static SpsSdkFacade getInstance() {
        // The outer null test skips locking once the instance exists. The inner one, under the
        // lock, stops two threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (SpsSdkFacade.class) {
                if (instance == null) {
                    instance = new SpsSdkFacade();
                }
            }
        }
        return instance;
    }

    public String getVersionName() {
        return SecureDeviceProvider.getInstance().getVersionName();
    }

    /**
     * Order matters: the callback is stored before logging so the tag line reaches the host, and
     * the context is attached before RiskTokenManager.init. Any throwable, including one from a
     * null config, is reported to the stored callback and turns into false.
     */
    public boolean init(InitConfig config) {
        try {
            ErrorLogger.setReason(128, ErrorLogger.ReasonCodes.INIT);
            callback = config.callback;
            RiskTokenManager.getInstance().attachContext(config.context);
            logToCallback(6, LOG_TAG);
            RiskTokenManager.getInstance().init(config);
            return true;
        } catch (Throwable e) {
            logToCallback(6, Log.getStackTraceString(e));
            e.printStackTrace();
        }
        return false;
    }



    public void requestRiskToken() {
        // Passes no callback and call type 0.
        SecureDeviceProvider.getInstance().requestToken(null, 0);
    }

    public String encryptText(String text) {
        return RemoteCrypto.fetchEncryptedToken(text);
    }

    public List<SPSAssessRisk> getAssessRisks(int type) {
        return RiskDetector.getInstance().collectRisks(type);
    }

    public void requestRiskTokenWithCallback(SPSRiskTokenCallback callback, int callType) {
        SecureDeviceProvider.getInstance().requestToken(callback, callType);
    }

    public boolean isReady() {
        return RiskTokenManager.getInstance().isUsable();
    }

    public byte[] transformBytes(byte[] data, boolean inversi) {
        return SecureDeviceProvider.getInstance().transform(data, inversi);
    }

    public String getEncryptedDeviceInfo(Context context, String bizType, boolean flagA, boolean flagB) {
        RiskTokenManager.getInstance().attachContext(context);
        return SecureDeviceProvider.getInstance().getEncryptedDeviceInfo(bizType, flagA, flagB);
    }

    public List<SPSType> getSupportedTypes(Context context) {
        return RiskDetector.getInstance().getRisks(context);
    }

    public String getDeviceToken() {
        return SecureDeviceProvider.getInstance().getDeviceToken();
    }

    public List<SPSExtType> getExtTypes(Context context) {
        return RiskDetector.getInstance().getExtRisks(context);
    }

    public String getSdkVersion() {
        return ErrorLogger.getLogVersion();
    }

    public void requestExtData(Context context, SPSExtResultCallback callback) {
        RiskDetector.getInstance().requestExtRisks(context, callback);
    }

    public void requestRiskTokenWithContext(Context context, SPSRiskTokenCallback callback, int callType) {
        RiskTokenManager.getInstance().attachContext(context);
        SecureDeviceProvider.getInstance().requestTokenAsync(callback, callType);
    }

    /**
     * Reads the field once into a local, so a concurrent init cannot change it between the null
     * check and the call. Level 7 is never forwarded, and a null message is sent as an empty
     * string. Exceptions thrown by the host callback are swallowed.
     */
    public void logToCallback(int level, String msg) {
        try {
            SPSCallback current = callback;
            if (current != null && level != 7) {
                current.spsLog(level, msg == null ? "" : msg);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public String decryptText(String text) {
        return RemoteCrypto.requestKeyExchange(text);
    }

    public String getDeviceFingerprint(Context context) {
        RiskTokenManager.getInstance().attachContext(context);
        return SecureDeviceProvider.getInstance().getDeviceFingerprint();
    }

    public boolean verifySignature(String oD, String di, String sign) {
        return RemoteCrypto.saveRemoteKey(oD, di, sign);
    }

    public void requestAssessResult(Context context, SPSResultCallback callback) {
        RiskDetector.getInstance().requestRisks(context, callback);
    }

    /**
     * A plain holder of init options with public fields. Only headers and params get non-null
     * defaults, and keyManagers starts null; init reads context and callback from it.
     */
    public static class InitConfig {
        public String appKey;
        public String userId;
        public Context context;
        public HashMap<String, String> headers;
        public HashMap<String, String> params;
        public int region;
        public int riskCode;
        public long connectTimeout;
        public long timeoutMs;
        public int retryCount;
        public boolean debugMode;
        public boolean useHttps;
        public boolean enableRiskCheck;
        public boolean enableCache;
        public SPSCallback callback;
        public boolean enableLog;
        public String deviceModel;
        public KeyManager[] keyManagers = null;

        public InitConfig() {
            headers = new HashMap<>();
            params = new HashMap<>();
        }
    }

}
