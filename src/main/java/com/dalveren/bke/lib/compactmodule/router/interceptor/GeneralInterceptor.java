/*
 * Decides whether a routed request must pass through prelogin first. Unless the request opts out
 * with the noPreLogin extra, it adds a PreLoginInterceptor to the live chain when no main activity
 * exists and the target is not the prelogin page. It then continues the chain.
 */
package com.dalveren.bke.lib.compactmodule.router.interceptor;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.compactmodule.router.chain.Chain;
import com.dalveren.bke.lib.compactmodule.router.core.Request;
import com.dalveren.bke.lib.compactmodule.router.core.Response;
import com.dalveren.bke.lib.toolkit.AppProxy;

/**
 * 通用拦截器
 */
public class GeneralInterceptor implements Interceptor {
    /**
     * Boolean extra; when true, the prelogin detour is skipped for this request.
     */
    public static final String FLAG_NO_PRELOGIN = "noPreLogin";

    @Override
    public Response intercept(Chain chain) {
        Request request = chain.getRequest();

        // Any exception while reading the extras is logged and ignored, so the request falls
        // through to the main-activity check.
        try {
            if (request.getExtras() != null && request.getExtras().getBoolean(FLAG_NO_PRELOGIN)) {
                AdapterCore.getLogHandler().d(GeneralInterceptor.class.getSimpleName(), "no need preloginActivity, continue to process request: " + request.getPath());
                return chain.process();
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().d(GeneralInterceptor.class.getSimpleName(), "can ignore~ exception: " + e.getMessage());
        }

        /**
         * 如果拦截到首页面为空且拦截的路径不是PreLoginActivity，则要优先到preloginActivity，添加另外一个拦截器
         */
        if (AppProxy.getInstance().getMainActivity() == null && !request.getPath().equals("/user/prelogin")) {
            chain.getInterceptors().addItem(new PreLoginInterceptor(new InterceptorCallback() {
                @Override
                public void onNext() {

                }

                @Override
                public void onComplete(int code) {

                }
            }), 199);
        }
        return chain.process();
    }

}
