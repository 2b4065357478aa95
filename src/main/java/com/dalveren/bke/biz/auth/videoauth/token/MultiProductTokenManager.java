/*
 * Keeps one process-wide pair of access and refresh tokens for the SPP token type and fills or
 * renews it through the calls built in MultiProductTokenBiz. createToken trades a device id and
 * nonce for a first pair, and refreshToken renews the pair using the stored refresh token. Both
 * write the two fields in their response callbacks, reset them to empty strings on error, and
 * report the new refresh token, or an empty string, through MultiTokenCallback. For the BANK type,
 * getToken and getRefreshToken read from the user manager service instead of the pair.
 */
package com.dalveren.bke.biz.auth.videoauth.token;

import android.text.TextUtils;

import com.dalveren.bke.biz.auth.videoauth.network.KtpRequestService;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.compactmodule.util.CompactNetUtils;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.spi.SPIManager;

import java.util.HashMap;
import java.util.Map;

public class MultiProductTokenManager {
    private static final String TAG = "MultiProductTokenManage";

    /**
     * Receives the new refresh token, or an empty string when the request fails or, in
     * refreshToken, is skipped.
     */
    public interface MultiTokenCallback {
        void onResult(String refreshToken);
    }

    /**
     * Both tokens start as empty strings rather than null, so header maps and the
     * TextUtils.isEmpty check in refreshToken see an empty value before any token is issued.
     */
    private String accessToken = "";
    private String refreshToken = "";
    private final static MultiProductTokenManager sMultiProductTokenManager = new MultiProductTokenManager();

    private MultiProductTokenManager() {
    }

    public static MultiProductTokenManager getInstance() {
        return sMultiProductTokenManager;
    }

    // ukyc-auth/sdk/v1/spp/authorizeByNonce
    private static final String multiProductCreateToken = "/ukyc-auth/sdk/v1/spp/authorizeByNonce";

    /**
     * Joins the relative path with the host prefix from CompactNetUtils on every call, so the path
     * constant carries no host.
     */
    public String getMultiProductCreateToken() {
        return CompactNetUtils.addPrefixHost(multiProductCreateToken);
    }

    // ukyc-auth/sdk/v1/spp/authorizeByToken
    private static final String multiProductRefreshToken = "/ukyc-auth/sdk/v1/spp/authorizeByToken";

    public String getMultiProductRefreshToken() {
        return CompactNetUtils.addPrefixHost(multiProductRefreshToken);
    }

    /**
     * The listener must be non-null here because both outcomes call it directly; refreshToken, by
     * contrast, accepts null.
     */
    public void createToken(String deviceId, String nonce, MultiTokenCallback listener) {
        AdapterCore.getLogHandler().d(TAG, "createToken");
        MultiProductTokenBiz.createToken(deviceId, nonce).subscribe(new BaseRespV2Observer<MultiProductTokenResp>() {
            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
                // Clearing both tokens on failure makes getHeaders send empty values and makes a
                // later refreshToken skip its request.
                accessToken = "";
                refreshToken = "";
                AdapterCore.getLogHandler().d(TAG, "createToken onError code %s, msg %s", code, msg);
                listener.onResult("");
            }

            @Override
            public void onSuccess(MultiProductTokenResp multiProductTokenResp) {
                super.onSuccess(multiProductTokenResp);
                AdapterCore.getLogHandler().d(TAG, "createToken onSuccess");
                // The callback receives the new refresh token, not the access token.
                accessToken = multiProductTokenResp.accessToken;
                refreshToken = multiProductTokenResp.refreshToken;
                listener.onResult(refreshToken);
            }
        });
    }

    /**
     * The BANK code reads from the IUserManager service obtained through SPIManager. Any other
     * code, SPP included, returns the stored access token; for example, SPP before any createToken
     * gives an empty string.
     */
    public String getToken(int businessType) {
        if (businessType == KtpRequestService.TokenBusinessType.BANK.getCode()) {
            return SPIManager.get().getService(IUserManager.class).getToken();
        }
        return accessToken;
    }

    public String getRefreshToken(int businessType) {
        if (businessType == KtpRequestService.TokenBusinessType.BANK.getCode()) {
            return SPIManager.get().getService(IUserManager.class).getRefreshToken();
        }
        return refreshToken;
    }

    /**
     * Builds a new map on each call with the SPP access and refresh tokens under the two header
     * names; the values are empty strings until a token is created.
     */
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("shopee-banking-authorization", MultiProductTokenManager.getInstance().getToken(KtpRequestService.TokenBusinessType.SPP.getCode()));
        headers.put("shopee-banking-auth-refresh", MultiProductTokenManager.getInstance().getRefreshToken(KtpRequestService.TokenBusinessType.SPP.getCode()));
        return headers;
    }

    public void refreshToken(MultiTokenCallback listener) {
        AdapterCore.getLogHandler().d(TAG, "refreshToken");
        // Skips the network call when no refresh token is held, for example before createToken
        // succeeds or after an error has cleared it; the listener then gets an empty string at
        // once.
        if (TextUtils.isEmpty(MultiProductTokenManager.getInstance().getRefreshToken(KtpRequestService.TokenBusinessType.SPP.getCode()))) {
            AdapterCore.getLogHandler().w(TAG, "refreshToken skipped, refresh token is null");
            if (listener != null) {
                listener.onResult("");
            }
            return;
        }
        // The response replaces both tokens, so after a success the old refresh token is no longer
        // held.
        MultiProductTokenBiz.tokenRefresh().subscribe(new BaseRespV2Observer<MultiProductTokenResp>() {
            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
                // As in createToken, failure wipes both tokens, so later refreshToken calls are
                // skipped until createToken succeeds again.
                accessToken = "";
                refreshToken = "";
                AdapterCore.getLogHandler().d(TAG, "refreshToken onError code %s, msg %s", code, msg);
                if (listener != null) {
                    listener.onResult("");
                }
            }

            @Override
            public void onSuccess(MultiProductTokenResp multiProductTokenResp) {
                super.onSuccess(multiProductTokenResp);
                AdapterCore.getLogHandler().d(TAG, "refreshToken onSuccess");
                accessToken = multiProductTokenResp.accessToken;
                refreshToken = multiProductTokenResp.refreshToken;
                if (listener != null) {
                    listener.onResult(refreshToken);
                }
            }
        });
    }
}
