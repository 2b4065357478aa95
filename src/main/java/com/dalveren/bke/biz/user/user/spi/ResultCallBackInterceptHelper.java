package com.dalveren.bke.biz.user.user.spi;

import android.text.TextUtils;

import com.dalveren.bke.biz.user.authcenter.AuthCenterErrorCodeHandle;

/**
 * The intercept of the login and code-resend callbacks: a code that the auth center maps to an
 * error flow stays with the page (its onFail shows the flow); any other code goes on to the
 * bank's global error handling.
 */
public final class ResultCallBackInterceptHelper {
    private ResultCallBackInterceptHelper() {
    }

    public static boolean intercept(ResultCallBack<?> callBack, String code, String msg) {
        AuthCenterErrorCodeHandle handle = AuthCenterErrorCodeHandle.get();
        return TextUtils.isEmpty(handle.bizCodeHandle(code)) && TextUtils.isEmpty(handle.tokenDiffCodeHandle(code));
    }
}
