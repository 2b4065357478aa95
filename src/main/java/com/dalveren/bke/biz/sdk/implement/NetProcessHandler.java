/*
 * Prepares outgoing requests for the adapter layer. It builds the common header map, encrypts
 * request bodies and the per-request key, and adds security headers from SHPSSDK. A body is turned
 * into JSON with GsonUtils and encrypted with AES-256 in CBC mode with PKCS5 padding under a key
 * from encryptKey(). processEncryptHeaders RSA-encrypts a random key into a request header. The
 * encryption helpers return null when the underlying call throws instead of passing the exception
 * on. Reporting, error handling and the class-name based needEncryptBody check are delegated to
 * NetAdapterUtils with this handler.
 */
package com.dalveren.bke.biz.sdk.implement;

import android.text.TextUtils;

import com.dalveren.bke.biz.sdk.util.HeaderUtils;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.abstractcore.adapter.INetProcessHandler;
import com.dalveren.bke.lib.abstractcore.adapter.NetAdapterUtils;
import com.dalveren.bke.lib.compactmodule.HighConfigResp;
import com.dalveren.bke.lib.config.ConfigManager;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.EncryptUtils;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.shpssdkbank.SHPSSDK;

import java.util.HashMap;
import java.util.Map;

public class NetProcessHandler implements INetProcessHandler {

    private static final String TAG = "NetProcessHandler";

    /**
     * Returns null when serialising or encrypting throws, so a caller gets null rather than an
     * exception.
     */
    @Override
    public <T> String encryptContent(T originalBody, String key) {
        try {
           return EncryptUtils.encryptByAES256(GsonUtils.toJson(originalBody), key, "AES/CBC/PKCS5Padding");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String encryptKey() {
        try {
            return EncryptUtils.generateKey();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Static headers are added first and dynamic ones after, so a key present in both ends up with
     * the dynamic value. The AppProxy debug flag is passed to HeaderUtils.getHeaders.
     */
    @Override
    public HashMap<String,String > headers() {
        HashMap<String, String> header = new HashMap<>();
        final Map<String, String> headers = HeaderUtils.getHeaders(AppProxy.getInstance().isDebug());
        final Map<String, String> dynamicHeaders = HeaderUtils.dynamicHeaders();
        header.putAll(headers);
        header.putAll(dynamicHeaders);
        return header;
    }

    /**
     * Mutates the map passed in. If RSA encryption throws, the encrypted-key header is left out,
     * but the version header is still added because that put sits outside the try.
     */
    @Override
    public void processEncryptHeaders(HashMap<String, String> originalHeaders, String randomKey) {
        //shopee-banking-encrypt
        try {
            // encrypt the random key with the RSA public key
            String value = EncryptUtils.encryptByRSA(randomKey, "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAKm2S22SDWrCUGMg4cCqxzfxY/mxLQhiI94CN1IWOmFmdFLkNsly/TZd/S623tz8J4LxczrMHKeNqEj1WaR1CyMCAwEAAQ==");
            originalHeaders.put("shopee-banking-encrypt", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //shopee-banking-encrypt-version
        originalHeaders.put("shopee-banking-encrypt-version", "1630913359000");
    }

    /**
     * Defaults to true: only a HighConfigResp lets its banking_security_config.isOpenNewSAP flag
     * decide. A null config or any other config type keeps the new SAP headers on.
     */
    public static boolean needProcessNewSAP() {
        boolean needProcessNewSAP = true;
        BaseConfigResp baseConfigResp = ConfigManager.getInstance().getHighConfig();
        if (baseConfigResp instanceof HighConfigResp) {
            HighConfigResp highConfigResp = (HighConfigResp) baseConfigResp;
            needProcessNewSAP = highConfigResp.banking_security_config.isOpenNewSAP;
        }
        return needProcessNewSAP;
    }

    /**
     * Does nothing when the new SAP flag is off or the url is empty. Otherwise the headers that
     * SHPSSDK.requestDefense returns for the url and the body bytes are put into the given map,
     * overwriting keys already there. A null or empty result adds nothing.
     */
    @Override
    public void processSAPHeaders(String url, HashMap<String, String> headers, String body) {

        AdapterCore.getLogHandler().d(TAG, "[processSAPHeaders] processSAPHeaders ~");
        if(!needProcessNewSAP()) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }
        AdapterCore.getLogHandler().d(TAG, "[processSAPHeaders] url is " + url);

        HashMap<String, String> newHeaders = new HashMap<>();
        if (headers != null) {
            newHeaders = headers;
        }

        // get security headers from SHPSSDK
        Map<String, String> requestDefense;
        requestDefense = SHPSSDK.getInstance().requestDefense(url, body.getBytes());

        if (requestDefense != null && !requestDefense.isEmpty()) {
            for (String key : requestDefense.keySet()) {
                newHeaders.put(key, requestDefense.get(key));
            }
        }

    }

    /**
     * Only the exact string "true" turns encryption on; a missing header or a value such as "TRUE"
     * gives false.
     */
    @Override
    public boolean needEncryptBody(HashMap<String, String> header) {
        return "true".equals(header.get("shopee-banking-needencrypt"));
    }

    @Override
    public boolean needEncryptBody(String netClassName, HashMap postParams) {
        return NetAdapterUtils.needEncryptBody(this, netClassName, postParams);
    }

    @Override
    public void netReport(String url, int requestCode, String errorMsg, Object extraInfo) {
        NetAdapterUtils.netReport(this, url, requestCode, errorMsg, extraInfo);

    }

    @Override
    public void onError(Throwable e) {
        NetAdapterUtils.onError(this, e);
    }

}
