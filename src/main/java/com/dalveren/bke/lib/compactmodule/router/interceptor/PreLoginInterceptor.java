/*
 * Redirects a navigation to the prelogin page and records in the extras where to go afterwards:
 * the original path when a token exists, or "/user/login" when it does not. A static flag set
 * through setNeedOpenProLoginPageToNext forces the original-path branch without checking the
 * token. intercept always returns null, so the chain stops here and LiteRouter.push does no
 * navigation of its own.
 */
package com.dalveren.bke.lib.compactmodule.router.interceptor;

import android.os.Bundle;
import android.text.TextUtils;

import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.compactmodule.router.chain.Chain;
import com.dalveren.bke.lib.compactmodule.router.constant.RouterConstants;
import com.dalveren.bke.lib.compactmodule.router.core.Request;
import com.dalveren.bke.lib.compactmodule.router.core.Response;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.spi.SPIManager;

/**
 * prelogin拦截器，用于在跳转到首页面之前修改跳转对象
 */
public class PreLoginInterceptor extends AbsInterceptor {

    private static final String TAG = PreLoginInterceptor.class.getSimpleName();
    /**
     * Static, so it applies to every instance in the process; intercept does not reset it, and it
     * stays set until the setter changes it.
     */
    private static boolean needOpenProLoginPageToNext = false;

    public PreLoginInterceptor(InterceptorCallback interceptorCallback) {
        super(interceptorCallback);
    }

    @Override
    public Response intercept(Chain chain) {

        Request request = chain.getRequest();
        if (needOpenProLoginPageToNext) {
            SLog.d(TAG, "needOpenProLoginPageToNext is true");
            openProLoginPageToNext(chain, request);
            return null;
        }
        //判断是否登录
        IUserManager iUserManager = SPIManager.get().getService(IUserManager.class);
        SLog.d(TAG, "PreLoginInterceptor intercept");
        // A non-empty token counts as logged in; a null or "" token starts the login flow.
        if (!TextUtils.isEmpty(iUserManager.getToken())) {
            //已经登录，经prelogin页面跳回原来的页面
            openProLoginPageToNext(chain, request);
        } else {
            //未登录，停留prelogin开始登录流程
            openProLoginPageToLogin(chain, request);
        }
        return null;
    }

    /**
     * 进入prelogin页面然后启动login go
     */
    private void openProLoginPageToLogin(Chain chain, Request request) {
        // When extras exist, the same bundle is changed in place, so PUSHPATH and PUSHSCENE also
        // land in the request's extras; when they are null, a fresh bundle is used.
        Bundle bundle = request.getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString(RouterConstants.PUSHPATH, "/user/login");
        // A scene already present, such as "401", is kept; "BEGIN" is only the default.
        if (!bundle.containsKey(RouterConstants.PUSHSCENE)) {
            bundle.putString(RouterConstants.PUSHSCENE, "BEGIN");
        }
        AdapterCore.getRouterAdapterHandler().push(chain.getContext(), "/user/prelogin", bundle);
    }

    /**
     * 进入prelogin页面后再跳回去原来的页面
     */
    private void openProLoginPageToNext(Chain chain, Request request) {
        Bundle bundle = request.getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        // Example: a request for "/user/abc" with no scene pushes "/user/prelogin" with PUSHPATH
        // "/user/abc" and PUSHSCENE "BEGIN".
        bundle.putString(RouterConstants.PUSHPATH, request.getPath());
        if (!bundle.containsKey(RouterConstants.PUSHSCENE)) {
            bundle.putString(RouterConstants.PUSHSCENE, "BEGIN");
        }
        AdapterCore.getRouterAdapterHandler().push(chain.getContext(), "/user/prelogin", bundle);
    }

    public static void setNeedOpenProLoginPageToNext(boolean isNeedOpenProLoginPageToNext) {
        needOpenProLoginPageToNext = isNeedOpenProLoginPageToNext;
    }
}
