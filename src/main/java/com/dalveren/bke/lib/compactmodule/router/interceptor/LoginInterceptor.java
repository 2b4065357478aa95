/*
 * Stops navigation aimed at login, marked by a "401" push scene or a "/user/login" push path, when
 * the newer RN version is active. In that case it sends a session-timeout event to RN only if a
 * user is logged in. All other requests pass down the chain unchanged.
 */
package com.dalveren.bke.lib.compactmodule.router.interceptor;

import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.compactmodule.rn.event.SendSendReactEventImpl;
import com.dalveren.bke.lib.compactmodule.router.chain.Chain;
import com.dalveren.bke.lib.compactmodule.router.constant.RouterConstants;
import com.dalveren.bke.lib.compactmodule.router.core.Request;
import com.dalveren.bke.lib.compactmodule.router.core.Response;
import com.dalveren.bke.lib.compactmodule.router.utils.SdkVersionUtils;
import com.dalveren.bke.lib.spi.SPIManager;

/**
 * 登录拦截器
 */
public class LoginInterceptor extends AbsInterceptor {

    public static final String TAG = LoginInterceptor.class.getSimpleName();

    @Override
    public Response intercept(Chain chain) {

        Request request = chain.getRequest();
        if (request != null) {
            // Extras are expected here, and LiteRouter's build methods always set a bundle; both
            // lookups default to "", so the equals checks never see null.
            String pushScene = request.getExtras().getString(RouterConstants.PUSHSCENE, "");
            String path = request.getExtras().getString(RouterConstants.PUSHPATH, "");

            if ((pushScene.equals("401") || path.equals("/user/login")) && SdkVersionUtils.isNewRnVersion()) {
                IUserManager userManager = SPIManager.get().getService(IUserManager.class);
                if (userManager.isLogin()) {
                    SendSendReactEventImpl.getInstance().sendSessionTimeoutToRN();
                } else {
                    AdapterCore.getLogHandler().d(TAG, "LoginInterceptor intercept, user is not login, no need to send session timeout event");
                }
                // Returning null ends the chain, so getBundleData yields null and push navigates
                // nowhere.
                return null;
            }
        }

        return chain.process();
    }
}
