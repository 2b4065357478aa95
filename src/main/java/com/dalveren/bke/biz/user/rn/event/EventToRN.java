/*
 * Constant names for events sent to the React Native side. Type holds event type strings, and
 * ParamName holds parameter keys, including a token key that equals the authorization header name
 * used for the user-info request.
 */
package com.dalveren.bke.biz.user.rn.event;

public interface EventToRN {

    interface Type {
        //登录App，绑定关系进入rn到圈复开
        String TYPE_LOGIN = "login";
        //是否从H5登录页完成登录
        String TYPE_LOGIN_PAGES_STATUS = "loginPageStatus";
        //绑定App登录关系，数据给rn端
        String TYPE_LOGIN_SUCCESS = "loginSucceed";
        //替换头像事件给rn
        String TYPE_UPLOAD_AVATAR = "updateAvatar";
        String TYPE_LOGOUT = "logout";
    }

    interface ParamName {
        String IS_GENERAL_LOGIN = "isGeneralLogin";
        String IS_REGISTRY = "isRegistry";
        String PHONE = "phone";
        String USERID = "userid";
        String TOKEN = "shopee-banking-authorization";
        String STATUS = "status";
    }
}
