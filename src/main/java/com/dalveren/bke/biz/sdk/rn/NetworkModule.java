/*
 * Bridges React Native networking to native security and token services. It supplies anti-fraud
 * request headers from SHPSSDK for a URL and optional body, common headers merged with optional
 * per-product token headers, the device fingerprint and public key indexes. It also creates or
 * refreshes tokens, with creation limited to non-bank types. encryptBody and decryptBody form a
 * pair: encryption stores a fresh AES key under the caller's traceId in a preferences file, and
 * decryption later fetches that key by the same traceId, uses it and deletes it. The encrypt,
 * decrypt and header methods resolve fallback JSON on failure, while addSAPHeaders, createToken
 * and tokenRefreshWithOptions reject.
 */
package com.dalveren.bke.biz.sdk.rn;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.module.annotations.ReactModule;
import com.google.gson.JsonObject;
import com.dalveren.bke.biz.auth.videoauth.network.KtpRequestService;
import com.dalveren.bke.biz.auth.videoauth.token.MultiProductTokenManager;
import com.dalveren.bke.biz.sdk.EncryptConstants;
import com.dalveren.bke.biz.sdk.util.HeaderUtils;
import com.dalveren.bke.biz.user.encrypt.SecretDataGenerator;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.EncryptUtils;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.lib.toolkit.util.PreferencesUtils;
import com.dalveren.shpssdkbank.SHPSSDK;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@ReactModule(name = NetworkModule.NAME)
public class NetworkModule extends ReactContextBaseJavaModule {

    public static final String NAME = "GASDBNetwork";
    /**
     * Preferences file that maps each traceId to the AES key created by encryptBody until
     * decryptBody consumes it.
     */
    private static final String ENCRYPT_BODY_STORE_FILE = "encrypt_body_store_data";

    private static final String TAG = NetworkModule.class.getSimpleName();

    public NetworkModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    /**
     * 解析Map
     */
    private WritableNativeMap mapParseToWritableNativeMap(@NonNull Map<String, String> nullable) {
        WritableNativeMap writableNativeMap = new WritableNativeMap();
        for (String key : nullable.keySet()) {
            writableNativeMap.putString(key, nullable.get(key));
        }
        return writableNativeMap;
    }

    /**
     * 为网络请求添加SAP的header
     */
    @ReactMethod
    public void addSAPHeaders(ReadableMap readableMap, Promise promise) {
        // Every invalid-input branch rejects with a null Throwable, so JS sees a rejection without
        // a native cause.
        if (readableMap == null) {
            AdapterCore.getLogHandler().e(TAG, "[addSAPHeaders] readableMap is null");
            promise.reject((Throwable) null);
            return;
        }

        String url;
        // The url must be present, non-null, of string type and non-empty; each failure logs its
        // own message and rejects.
        if (readableMap.hasKey("url") && !readableMap.isNull("url")) {
            ReadableType urlType = readableMap.getType("url");
            if (urlType != ReadableType.String) {
                AdapterCore.getLogHandler().e(TAG, "[addSAPHeaders] url is not string ");
                promise.reject((Throwable) null);
                return;
            }
            url = readableMap.getString("url");
            if (TextUtils.isEmpty(url)) {
                AdapterCore.getLogHandler().e(TAG, "[addSAPHeaders] url is null ~ ");
                promise.reject((Throwable) null);
                return;
            }
        } else {
            AdapterCore.getLogHandler().e(TAG, "[addSAPHeaders] url is empty ");
            promise.reject((Throwable) null);
            return;
        }
        AdapterCore.getLogHandler().d(TAG, "[addSAPHeaders] url is " + url);

        // A non-empty string body is passed as bytes, as for a POST; a missing, null, non-string
        // or empty body passes null, as for a GET. For example {url, body:""} and {url} lead to
        // the same requestDefense(url, null) call.
        if (readableMap.hasKey("body") && !readableMap.isNull("body") && readableMap.getType("body") == ReadableType.String) {
            String body = readableMap.getString("body");
            if (TextUtils.isEmpty(body)) {
                AdapterCore.getLogHandler().d(TAG, "[addSAPHeaders] body is null , get request ~");
                promise.resolve(mapParseToWritableNativeMap(SHPSSDK.getInstance().requestDefense(url, null)));
            } else {
                AdapterCore.getLogHandler().d(TAG, "[addSAPHeaders] post request~");
                promise.resolve(mapParseToWritableNativeMap(SHPSSDK.getInstance().requestDefense(url, body.getBytes())));
            }
        } else {
            AdapterCore.getLogHandler().d(TAG, "[addSAPHeaders] no contain body, get request~");
            promise.resolve(mapParseToWritableNativeMap(SHPSSDK.getInstance().requestDefense(url, null)));
        }
    }

    @ReactMethod
    public void createToken(String json, Promise promise) {
        SLog.d(TAG, "createToken called");
        String ndpNonce;
        String ndpDeviceId;
        int businessType;
        // Bank tokens are not created here; only other business types reach
        // MultiProductTokenManager.
        int businessTypeBank = KtpRequestService.TokenBusinessType.BANK.getCode();
        try {
            // Expects keys businessType, sppNonce and sppDeviceId; a missing key makes get return
            // null so the following call throws, which rejects with that exception.
            JsonObject jo = GsonUtils.parse(json);
            businessType = jo.get("businessType").getAsInt();
            ndpNonce = jo.get("sppNonce").getAsString();
            ndpDeviceId = jo.get("sppDeviceId").getAsString();
        } catch (Exception e) {
            AdapterCore.getLogHandler().d(TAG, "createToken parse params error");
            promise.reject(e);
            return;
        }
        if (businessType == businessTypeBank) {
            promise.reject("invalid type");
        } else {
            // The promise is settled from the callback, reporting only whether a non-empty token
            // came back, as {"successToCreateToken": bool}.
            MultiProductTokenManager.getInstance().createToken(ndpDeviceId, ndpNonce, token -> {
                AdapterCore.getLogHandler().d(TAG, "createToken onResult " + !TextUtils.isEmpty(token));
                JsonObject resultJo = new JsonObject();
                resultJo.addProperty("successToCreateToken", !TextUtils.isEmpty(token));
                promise.resolve(resultJo.toString());
            });
        }
    }

    /**
     * 解密Body
     */
    @ReactMethod
    public void decryptBody(String data, Promise promise) {
        SLog.d(TAG, "decryptBody called, data:" + data);
        JSONObject decryptResultJson = new JSONObject();
        String traceId;
        String encryptData;
        try {
            // getString throws for a missing key, which lands in the catch below; an empty value
            // passes and is caught by the isEmpty check, and both paths answer "{}".
            JSONObject dataJson = new JSONObject(data);
            traceId = dataJson.getString("traceId");
            encryptData = dataJson.getString("encryptData");
            if (TextUtils.isEmpty(traceId) || TextUtils.isEmpty(encryptData)) {
                SLog.w(TAG, "decryptBody called, but traceId or encryptData is empty:" + data);
                promise.resolve(decryptResultJson.toString());
                return;
            }
        } catch (JSONException e) {
            SLog.w(TAG, "data parse exception:" + Log.getStackTraceString(e));
            promise.resolve(decryptResultJson.toString());
            return;
        }
        try {
            // The lookup by traceId only finds a key after a matching encryptBody call; a missing
            // key answers "{}".
            String aesKey = PreferencesUtils.getInstance().getString(ENCRYPT_BODY_STORE_FILE, traceId, "");
            if (TextUtils.isEmpty(aesKey)) {
                SLog.w(TAG, "decryptBody, cannot find aesKey in sp, traceId is: " + traceId);
                promise.resolve(decryptResultJson.toString());
                return;
            }
            // Uses the same transformation string as encryptBody, with the key that encryptBody
            // stored.
            String decrtptContent = EncryptUtils.decryptByAES256(encryptData, aesKey, "AES/CBC/PKCS5Padding");
            SLog.d(TAG, "decryptBody success");
            // The plaintext must parse as a JSON object; otherwise the exception skips the delete
            // below, keeps the key stored and answers "{}".
            decryptResultJson.put("plainText", new JSONObject(decrtptContent));
            // Deleting after success makes each stored key serve one decryption for its traceId.
            PreferencesUtils.getInstance().delete(ENCRYPT_BODY_STORE_FILE, traceId);
            promise.resolve(decryptResultJson.toString());
        } catch (Exception e) {
            SLog.w(TAG, "decrypt exception:" + Log.getStackTraceString(e));
            promise.resolve(decryptResultJson.toString());
        }
    }

    /**
     * 加密body
     */
    @ReactMethod
    public void encryptBody(String data, Promise promise) {
        SLog.d(TAG, "encryptBody called");
        JSONObject encryptResult = new JSONObject();
        String traceId;
        String body;
        try {
            JSONObject dataJson = new JSONObject(data);
            traceId = dataJson.getString("traceId");
            body = dataJson.getString("body");
            if (TextUtils.isEmpty(traceId) || TextUtils.isEmpty(body)) {
                SLog.w(TAG, "encryptBody called, but traceId or body is empty");
                promise.resolve(encryptResult.toString());
                return;
            }
        } catch (JSONException e) {
            SLog.w(TAG, "data parse exception:" + Log.getStackTraceString(e));
            promise.resolve(encryptResult.toString());
            return;
        }
        try {
            // A new AES key per call; the key leaves this method only RSA-encrypted under the
            // HEADER_ENCRYPT name, alongside the encryption version.
            String aesKey = EncryptUtils.generateKey();
            String encryptData = EncryptUtils.encryptByAES256(body, aesKey, "AES/CBC/PKCS5Padding");

            encryptResult.put("encryptData", encryptData);
            encryptResult.put(EncryptConstants.HEADER_ENCRYPT, EncryptUtils.encryptByRSA(aesKey, EncryptConstants.ENCRYPT_RSA_KEY));
            encryptResult.put(EncryptConstants.HEADER_ENCRYPT_VERSION, EncryptConstants.ENCRYPT_VERSION);

            // Stored only after all three result fields are set, so an exception above leaves no
            // key behind and answers "{}"; decryptBody later finds the key by this traceId.
            PreferencesUtils.getInstance().put(ENCRYPT_BODY_STORE_FILE, traceId, aesKey);
            SLog.d(TAG, "encryptBody called success, encryptBody return:" + encryptData);
            promise.resolve(encryptResult.toString());
        } catch (Exception e) {
            SLog.w(TAG, "encrypt exception:" + Log.getStackTraceString(e));
            promise.resolve(encryptResult.toString());
        }
    }

    /**
     * getDeviceFingerprint
     */
    @ReactMethod
    public void getDeviceFingerprint(Promise promise) {
        // Resolved as a plain string straight from the security adapter, without JSON wrapping.
        String xDeviceFingerprint = AdapterCore.getSecurityAdapterHandler().getDeviceFingerPrint();
        SLog.d(TAG, "getDeviceFingerprint:" + xDeviceFingerprint);
        promise.resolve(xDeviceFingerprint);
    }

    /**
     * 获取网络公共头
     */
    @ReactMethod
    public void getNetworkHeader(Promise promise) {
        SLog.d(TAG, NAME + " getNetworkHeader get called");
        // Dynamic headers are added after the base ones, so on a shared name the dynamic value
        // wins.
        Map<String, String> networkHeaders = HeaderUtils.getHeaders(AppProxy.getInstance().isDebug());

        Map<String, String> dynamicHeaders = HeaderUtils.dynamicHeaders();
        networkHeaders.putAll(dynamicHeaders);
        try {
            // The catch turns a NullPointerException from building the JSONObject into an empty
            // "{}" answer instead of a rejection.
            JSONObject jsonObject = new JSONObject(networkHeaders);
            SLog.d(TAG, NAME + " getNetworkHeader return headers, count:" + networkHeaders.size());
            promise.resolve(jsonObject.toString());
        } catch (NullPointerException nullPointerException) {
            SLog.w(TAG, NAME + " getNetworkHeader params wrong");
            promise.resolve("{}");
        }
    }

    /**
     * 获取网络公共头, 带业务类型
     */
    @ReactMethod
    public void getNetworkHeaderWithOptions(String options, Promise promise) {
        SLog.d(TAG, NAME + " getNetworkHeaderWithOptions get called " + options);
        Map<String, String> networkHeaders = HeaderUtils.getHeaders(AppProxy.getInstance().isDebug());
        Map<String, String> dynamicHeaders = HeaderUtils.dynamicHeaders();
        networkHeaders.putAll(dynamicHeaders);
        try {
            JsonObject jo = GsonUtils.parse(options);
            // Merge order is base, then dynamic, then product token headers for non-bank types,
            // each overriding earlier names; a bank businessType adds nothing further.
            int businessType = jo.get("businessType").getAsInt();
            if (businessType != KtpRequestService.TokenBusinessType.BANK.getCode()) {
                Map<String, String> pluginHeaders = MultiProductTokenManager.getInstance().getHeaders();
                networkHeaders.putAll(pluginHeaders);
            }
        } catch (Exception e) {
            // A parse error is only logged, so the call still answers with the base and dynamic
            // headers.
            AdapterCore.getLogHandler().d(TAG, "getNetworkHeaderWithOptions parse params error");
        }
        try {
            JSONObject jsonObject = new JSONObject(networkHeaders);
            SLog.d(TAG, NAME + " getNetworkHeader return headers, count:" + networkHeaders.size());
            promise.resolve(jsonObject.toString());
        } catch (NullPointerException nullPointerException) {
            SLog.w(TAG, NAME + " getNetworkHeader params wrong");
            promise.resolve("{}");
        }
    }

    /**
     * 获得公钥的index
     */
    @ReactMethod
    public void getPublicKeyIndex(String input, Promise promise) {
        SLog.d(TAG, "react call getPublicKeyIndex");
        JSONObject result = new JSONObject();
        try {
            // Both indexes share one try: if reading publicKeyP throws, the answer keeps only
            // publicKeyH, and if publicKeyH throws the answer is "{}".
            result.put("publicKeyH", SecretDataGenerator.getIndexH());
            result.put("publicKeyP", SecretDataGenerator.getIndexP());
        } catch (Exception e) {
            e.printStackTrace();
        }
        promise.resolve(result.toString());
    }

    /**
     * 主动刷新token
     */
    @ReactMethod
    public void tokenRefresh(Promise promise) {
        SLog.d(TAG, "tokenRefresh by rn");
        // Resolves null right after the user manager's tokenRefresh returns, so JS learns nothing
        // about the refresh outcome.
        SPIManager.get().getService(IUserManager.class).tokenRefresh();
        promise.resolve(null);
    }

    @ReactMethod
    public void tokenRefreshWithOptions(String options, Promise promise) {
        SLog.d(TAG, "tokenRefreshWithOptions by rn " + options);
        int businessType;
        int bankType = KtpRequestService.TokenBusinessType.BANK.getCode();
        try {
            JsonObject jo = GsonUtils.parse(options);
            // Only businessType is read; a missing or non-numeric value rejects with the thrown
            // exception.
            businessType = jo.get("businessType").getAsInt();

        } catch (Exception e) {
            AdapterCore.getLogHandler().d(TAG, "tokenRefreshWithOptions parse params error");
            promise.reject(e);
            return;
        }
        // Bank requests reuse tokenRefresh with the same promise and resolve null, while other
        // types resolve {"successToRefreshToken": bool} from the manager's callback, so callers
        // get different shapes per type.
        if (businessType == bankType) {
            tokenRefresh(promise);
        } else {
            MultiProductTokenManager.getInstance().refreshToken(token -> {
                AdapterCore.getLogHandler().d(TAG, "refreshToken onResult " + !TextUtils.isEmpty(token));
                JsonObject resultJo = new JsonObject();
                resultJo.addProperty("successToRefreshToken", !TextUtils.isEmpty(token));
                promise.resolve(resultJo.toString());
            });
        }
    }
}
