/*
 * Tells the auth error center which scenes this container handles, by matching the scene name
 * against a fixed set of login, password and one-time PIN or password flows.
 */
package com.dalveren.bke.biz.sdk.container.user.errorcodehandler;

import com.dalveren.bke.biz.user.errorcodehandler.GlobalAuthCenter;

/**
 * 容器实现从认证服务过来的错误码相关接口
 */
public class GlobalAuthErrorImpl implements GlobalAuthCenter.IGloabalAuthErrorInterface{
    @Override
    public boolean matchScene(String scene) {
        // Matching is exact and case-sensitive; a null scene matches nothing because equals is
        // called on the literals.
        return "LOGIN".equals(scene) ||
                "SHOPEEPAY_SEABANK_INACTIVE_LOGIN".equals(scene) ||
                "UPDATE_LOGIN_PASSWORD".equals(scene) ||
                "CONNECT_WITH_SHOPEE".equals(scene) ||
                "FORGOT_PASSWORD".equals(scene) ||
                "FORGOT_PASSWORD_POST_LOGIN".equals(scene) ||
                "ONE_TIME_PIN".equals(scene) ||
                "ONE_TIME_PASSWORD".equals(scene);
    }
}
