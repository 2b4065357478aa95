/*
 * Relative endpoint paths used for password requests; interface fields are implicitly public
 * static final.
 */
package com.dalveren.bke.biz.user.base.net;

public interface UpdatePwdUserApi {
    String forgotPwdUrl = "/uapi/v2/forget/pwd";
    String forgotPwdUrl2 = "/uapi/v2/forget/post/login/pwd";
    String otPinUrl = "/uapi/v2/one/time/pin";
}
