/*
 * Builds the two token network calls and returns them unsubscribed, so nothing is sent until the
 * caller subscribes; MultiProductTokenManager does the subscribing and stores the results. The
 * create call posts a nonce body. The refresh call posts an empty body and sends the current
 * SPP-type access and refresh tokens as headers, which it reads back from the manager.
 */
package com.dalveren.bke.biz.auth.videoauth.token;

import com.dalveren.bke.biz.auth.videoauth.network.KtpRequestService;
import com.dalveren.bke.lib.net.ApiGenerator;
import com.dalveren.bke.lib.net.transform.SuperSingle;

import java.util.HashMap;
import java.util.Map;

public class MultiProductTokenBiz {
    public static SuperSingle<MultiProductTokenResp> createToken(String deviceId, String nonce) {
        NonceParam nonceParam = new NonceParam();
        nonceParam.nonce = nonce;
        nonceParam.deviceId = deviceId;
        // Overrides the field's default of 2 with 1 for this request.
        nonceParam.deviceOs = 1;
        return ApiGenerator.post(MultiProductTokenManager.getInstance().getMultiProductCreateToken(), nonceParam);
    }

    public static SuperSingle<MultiProductTokenResp> tokenRefresh() {
        Map<String, String> headers_authorization_refresh = new HashMap<>();
        headers_authorization_refresh.put("shopee-banking-authorization", MultiProductTokenManager.getInstance().getToken(KtpRequestService.TokenBusinessType.SPP.getCode()));
        headers_authorization_refresh.put("shopee-banking-auth-refresh", MultiProductTokenManager.getInstance().getRefreshToken(KtpRequestService.TokenBusinessType.SPP.getCode()));
        return ApiGenerator.post(MultiProductTokenManager.getInstance().getMultiProductRefreshToken(), headers_authorization_refresh, new EmptyParam(), null);
    }
}
