package com.dalveren.bke.biz.user.webview.userInfo;

/** The reply of the web bridge command userInfo. */
public class WebUserInfo {
    public boolean isLogin;
    public String uid;
    public String name;
    public String firstName;
    public long shopeeUid;
}
