/*
 * Bridges native networking helpers to React Native JavaScript under the module name in NAME,
 * mostly resolving each promise with a JSON string. Header methods merge base, dynamic and, for
 * non-BANK business types, multi-product token headers into one map. Token methods branch on a
 * businessType code: BANK goes to the user manager, while other types go to
 * MultiProductTokenManager and resolve from its callback. encryptBody and decryptBody share state
 * through a preferences file: encryptBody stores a fresh AES key under the caller's traceId, and a
 * later decryptBody with the same traceId reads that key and then deletes it.
 */
package com.dalveren.bke.biz.sdk.rename.network;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.shopee.react.bridge.ReactApplicationContext;
import com.facebook.shopee.react.bridge.ReactContextBaseJavaModule;
import com.facebook.shopee.react.bridge.WritableNativeMap;
import com.google.gson.s;
import com.dalveren.bke.biz.auth.videoauth.network.KtpRequestService;
import com.dalveren.bke.biz.auth.videoauth.token.MultiProductTokenManager;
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

    private static final String TAG = NetworkModule.class.getSimpleName();
    public static final String NAME = "GASDBNetwork";
    /**
     * Preferences file that maps each traceId to its AES key, written by encryptBody and read and
     * deleted by decryptBody.
     */
    private static final String ENCRYPT_BODY_STORE_FILE = "encrypt_body_store_data";

    public NetworkModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    /**
     * Copies each entry as a string into a map that React can receive through promise.resolve.
     */
    private WritableNativeMap mapParseToWritableNativeMap(@NonNull Map<String, String> map) {
        WritableNativeMap writableMap = new WritableNativeMap();

        for (String key : map.keySet()) {
            writableMap.putString(key, map.get(key));
        }
        return writableMap;
    }

    @ReactMethod
    public void getNetworkHeader(Promise promise) {
        SLog.d(TAG, "GASDBNetwork getNetworkHeader get called");
        // Base headers depend on the debug flag. Dynamic headers are merged in afterwards, so on a
        // duplicate key the dynamic value wins.
        Map<String, String> headerMap = HeaderUtils.getHeaders(AppProxy.getInstance().isDebug());
        Map<String, String> dyMap = HeaderUtils.dynamicHeaders();
        headerMap.putAll(dyMap);
        try {
            // If building the JSON object throws a NullPointerException, the promise still
            // resolves with "{}" and is not rejected.
            JSONObject jsonObject = new JSONObject(headerMap);
            SLog.d(TAG, "GASDBNetwork getNetworkHeader return data:" + jsonObject.toString());
            promise.resolve(jsonObject.toString());
        } catch (NullPointerException e) {
            SLog.w(TAG, "GASDBNetwork getNetworkHeader params wrong:", headerMap);
            promise.resolve("{}");
        }
    }

    /**
     * Returns the same headers as getNetworkHeader. For a non-BANK businessType, the multi-product
     * token headers are merged in last and override any matching keys. If params cannot be parsed
     * or has no businessType, the error is only logged and the base headers are returned.
     */
    @ReactMethod
    public void getNetworkHeaderWithOptions(String params, Promise promise) {
        SLog.d(TAG, "GASDBNetwork getNetworkHeaderWithOptions get called " + params);
        Map<String, String> headerMap = HeaderUtils.getHeaders(AppProxy.getInstance().isDebug());
        Map<String, String> dyMap = HeaderUtils.dynamicHeaders();
        headerMap.putAll(dyMap);

        try {
            s parse = GsonUtils.parse(params);
            int type = parse.u("businessType").f();
            if (type != KtpRequestService.TokenBusinessType.BANK.getCode()) {
                Map<String, String> headers = MultiProductTokenManager.getInstance().getHeaders();
                headerMap.putAll(headers);
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().d(TAG, "getNetworkHeaderWithOptions parse params error");
        }

        try {
            JSONObject jsonObject = new JSONObject(headerMap);
            SLog.d(TAG, "GASDBNetwork getNetworkHeader return data:" + jsonObject);
            promise.resolve(jsonObject.toString());
        } catch (NullPointerException e) {
            SLog.w(TAG, "GASDBNetwork getNetworkHeader params wrong:", headerMap);
            promise.resolve("{}");
        }
    }

    @ReactMethod
    public void getDeviceFingerprint(Promise promise) {
        // The fingerprint is resolved as returned, with no empty check.
        String fp = AdapterCore.getSecurityAdapterHandler().getDeviceFingerPrint();
        SLog.d(TAG, "getDeviceFingerprint:" + fp);
        promise.resolve(fp);
    }

    @ReactMethod
    public void tokenRefresh(Promise promise) {
        SLog.d(TAG, "tokenRefresh by rn");
        // The promise resolves with null right after this call, so the resolved value carries no
        // result of the refresh.
        SPIManager.get().getService(IUserManager.class)
                .tokenRefresh();
        promise.resolve(null);
    }

    /**
     * Expects params as a JSON string holding businessType. If it cannot be read, the promise is
     * rejected with the parse exception.
     */
    @ReactMethod
    public void tokenRefreshWithOptions(String params, Promise promise) {
        SLog.d(TAG, "tokenRefreshWithOptions by rn " + params);
        int type = KtpRequestService.TokenBusinessType.BANK.getCode();
        try {
            s parse = GsonUtils.parse(params);
            type = parse.u("businessType").f();
        } catch (Exception e) {
            AdapterCore.getLogHandler().d(TAG, "tokenRefreshWithOptions parse params error");
            promise.reject(e);
            return;
        }

        // BANK falls back to tokenRefresh, which resolves with null. Other types resolve with a
        // JSON string, so callers see different result shapes for the two paths.
        if (type == KtpRequestService.TokenBusinessType.BANK.getCode()){
            tokenRefresh(promise);
            return;
        }

        // The promise stays pending until the manager calls back. The successToRefreshToken flag
        // comes from whether the token is non-empty, so a null or empty token yields false.
        MultiProductTokenManager.getInstance()
                .refreshToken(token -> {
                    AdapterCore.getLogHandler().d(TAG, "refreshToken onResult " + token);

                    s json = new s();
                    json.p(!TextUtils.isEmpty(token), "successToRefreshToken");
                    promise.resolve(json.toString());
                });


    }

    /**
     * Takes {traceId, body} and resolves {encryptData, shopee-banking-encrypt,
     * shopee-banking-encrypt-version}. Invalid input resolves "{}" rather than rejecting.
     */
    @ReactMethod
    public void encryptBody(String data, Promise promise) {
        SLog.d(TAG, "encryptBody called");
        JSONObject jsonObject = new JSONObject();
        String traceId;
        String plainText;
        try {
            JSONObject jsonObj = new JSONObject(data);
            // getString throws JSONException for a missing key, which is caught below. Both a
            // missing key and an empty value therefore resolve "{}".
            traceId = jsonObj.getString("traceId");
            plainText = jsonObj.getString("body");
            if (TextUtils.isEmpty(traceId) || TextUtils.isEmpty(plainText)) {
                SLog.w(TAG, "encryptBody called, but traceId or body is empty:" + data);
                promise.resolve(jsonObject.toString());
                return;
            }
        } catch (JSONException e) {
            SLog.w(TAG, "data parse exception:" + Log.getStackTraceString(e));
            promise.resolve(jsonObject.toString());
            return;
        }
        try {
            // Must stay the same transformation as in decryptBody, or the stored key will not
            // decrypt the response.
            final String cipherTransformation = "AES/CBC/PKCS5Padding";
            //1、获取AES 256密钥
            String aesKey = EncryptUtils.generateKey();
            //2、使用密钥加密请求Body的内容
            String cipherText = EncryptUtils.encryptByAES256(plainText, aesKey, cipherTransformation);
            // Added before the RSA step. If a later step throws, the catch resolves an object
            // holding only encryptData, and no key is stored.
            jsonObject.put("encryptData", cipherText);
            //3、使用公钥加密密钥
            jsonObject.put("shopee-banking-encrypt", EncryptUtils.encryptByRSA(aesKey, "MFwwDQONPaJFgtjJZUIOGWTLRhDtYFUNNTy3Z04RBIfDILIu9oHdjaqrM/ufHAlfU05AE2MIQgQkgCZiVfzl/KGr/G161tu6B5ZqlflVWDhHnTp1YoI3YkOMSxAWZN=="));
            jsonObject.put("shopee-banking-encrypt-version", "1630913359000");
            //临时存储TraceId和AES密钥
            PreferencesUtils.getInstance().put(ENCRYPT_BODY_STORE_FILE, traceId, aesKey);
            SLog.d(TAG, "encryptBody called success, encryptBody return:" + cipherText);
            promise.resolve(jsonObject.toString());
        } catch (Exception e) {
            SLog.w(TAG, "encrypt exception:" + Log.getStackTraceString(e));
            promise.resolve(jsonObject.toString());
        }
    }

    /**
     * Takes {traceId, encryptData} and resolves {plainText: <object>} using the key encryptBody
     * stored under the same traceId. Every failure resolves "{}" rather than rejecting.
     */
    @ReactMethod
    public void decryptBody(String data, Promise promise) {
        SLog.d(TAG, "decryptBody called, data:" + data);
        JSONObject jsonObject = new JSONObject();
        String traceId;
        String encryptData;
        try {
            JSONObject jsonObj = new JSONObject(data);
            traceId = jsonObj.getString("traceId");
            encryptData = jsonObj.getString("encryptData");
            if (TextUtils.isEmpty(traceId) || TextUtils.isEmpty(encryptData)) {
                SLog.w(TAG, "decryptBody called, but traceId or encryptData is empty:" + data);
                promise.resolve(jsonObject.toString());
                return;
            }
        } catch (JSONException e) {
            SLog.w(TAG, "data parse exception:" + Log.getStackTraceString(e));
            promise.resolve(jsonObject.toString());
            return;
        }
        try {
            final String cipherTransformation = "AES/CBC/PKCS5Padding";
            // The "" default means a missing entry reads as empty, which is handled by the check
            // below. This happens, for example, when encryptBody never ran for this traceId or the
            // key was already used.
            String aesKey = PreferencesUtils.getInstance().getString(ENCRYPT_BODY_STORE_FILE, traceId, "");
            if (TextUtils.isEmpty(aesKey)) {
                SLog.w(TAG, "decryptBody, cannot find aesKey in sp, traceId is: "+ traceId);
                promise.resolve(jsonObject.toString());
                return;
            } else {
                String plainText = EncryptUtils.decryptByAES256(encryptData, aesKey, cipherTransformation);
                SLog.d(TAG, "decryptBody decrypted, traceId is: " + traceId);
                // The decrypted text must be a JSON object. An array or plain text throws here,
                // the catch resolves "{}", and the key stays stored because the delete below is
                // skipped.
                jsonObject.put("plainText", new JSONObject(plainText));
                // Deleted only after a successful decrypt, so each key serves one response. A
                // second decryptBody with the same traceId finds no key.
                PreferencesUtils.getInstance().delete(ENCRYPT_BODY_STORE_FILE, traceId);
                promise.resolve(jsonObject.toString());
            }
        } catch (Exception e) {
            SLog.w(TAG, "decrypt exception:" + Log.getStackTraceString(e));
            promise.resolve(jsonObject.toString());
        }

    }

    @ReactMethod
    public void getPublicKeyIndex(String data, Promise promise) {
        SLog.d(TAG, "react call getPublicKeyIndex");
        JSONObject jsonObject = new JSONObject();
        try {
            // If either lookup throws, the exception is only printed, and the object resolves with
            // whatever keys were already added, possibly none.
            jsonObject.put("publicKeyH", SecretDataGenerator.getIndexH());
            jsonObject.put("publicKeyP", SecretDataGenerator.getIndexP());
        } catch (Exception e) {
            e.printStackTrace();
        }
        promise.resolve(jsonObject.toString());
    }

    /**
     * Resolves the defense headers built by SHPSSDK for the given request.
     *
     * @param args : {url, body}
     */
    @ReactMethod
    public void addSAPHeaders(ReadableMap args, Promise promise) {
        // Each failed check rejects with a null throwable and returns, so SHPSSDK is reached only
        // with a non-empty string url.
        if (args == null) {
            AdapterCore.getLogHandler().e(TAG, "[addSAPHeaders] readableMap is null");
            promise.reject((Throwable) null);
            return;
        }

        if (!args.hasKey("url") || args.isNull("url")) {
            AdapterCore.getLogHandler().e(TAG, "[addSAPHeaders] url is empty ");
            promise.reject((Throwable) null);
            return;
        }
        if (args.getType("url") != ReadableType.String) {
            AdapterCore.getLogHandler().e(TAG, "[addSAPHeaders] url is not string ");
            promise.reject((Throwable) null);
            return;
        }
        String url = args.getString("url");
        if (TextUtils.isEmpty(url)) {
            AdapterCore.getLogHandler().e(TAG, "[addSAPHeaders] url is null ~ ");
            promise.reject((Throwable) null);
            return;
        }

        AdapterCore.getLogHandler().d(TAG, "[addSAPHeaders] url is " + url);

        // body is used only when present, non-null and a string. Any other type, or an empty
        // string, takes the null-body path that the logs call a get request.
        if (args.hasKey("body") && !args.isNull("body") && args.getType("body") == ReadableType.String){
            String body = args.getString("body");
            if (TextUtils.isEmpty(body)) {
                AdapterCore.getLogHandler().d(TAG, "[addSAPHeaders] body is null , get request ~");

                Map<String, String> header = SHPSSDK.getInstance().requestDefense(url, null);
                promise.resolve(mapParseToWritableNativeMap(header));
            } else {
                AdapterCore.getLogHandler().d(TAG, "[addSAPHeaders] post request~");

                // getBytes uses the platform default charset, which is UTF-8 on Android.
                Map<String, String> header = SHPSSDK.getInstance().requestDefense(url, body.getBytes());
                promise.resolve(mapParseToWritableNativeMap(header));
            }
        } else {
            AdapterCore.getLogHandler().d(TAG, "[addSAPHeaders] no contain body, get request~");
            Map<String, String> header = SHPSSDK.getInstance().requestDefense(url, null);
            promise.resolve(mapParseToWritableNativeMap(header));
        }
    }

    /**
     * create token
     *
     * @param params : {businessType, sppNonce, sppDeviceId}
     * @param promise : {successToCreateToken}
     */
    @ReactMethod
    public void createToken(String params, Promise promise) {
        SLog.d(TAG, "createToken " + params);

        // BANK is only the starting value. A successful parse replaces it, and a failed parse
        // rejects before it is used.
        int type =  KtpRequestService.TokenBusinessType.BANK.getCode();;
        String spDeviceId;
        String spNonce = "";
        try {
            s parse = GsonUtils.parse(params);
            type = parse.u("businessType").f();
            spNonce = parse.u("sppNonce").m();
            spDeviceId = parse.u("sppDeviceId").m();
        } catch (Exception e) {
            AdapterCore.getLogHandler().d(TAG, "createToken parse params error");
            promise.reject(e);
            return;
        }
        // BANK tokens are not created here. That type is rejected with the message "invalid type".
        if (type == KtpRequestService.TokenBusinessType.BANK.getCode()){
            promise.reject("invalid type");
            return;
        }

        // The promise resolves only from the callback. successToCreateToken is false when the
        // returned token is null or empty.
        MultiProductTokenManager.getInstance()
                .createToken(spDeviceId, spNonce, token -> {
                    AdapterCore.getLogHandler().d(TAG, "createToken onResult " + token);

                    s json = new s();
                    json.p(!TextUtils.isEmpty(token), "successToCreateToken");
                    promise.resolve(json.toString());
                });

    }
}
