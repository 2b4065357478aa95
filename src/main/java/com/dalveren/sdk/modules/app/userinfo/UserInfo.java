package com.dalveren.sdk.modules.app.userinfo;

/** The signed-in user of the host app; status 1 is a normal account. */
public final class UserInfo {
    public long userId;
    public String username;
    public String nickname;
    public String avatar;
    public String phone;
    public String email;
    public int status;
}
