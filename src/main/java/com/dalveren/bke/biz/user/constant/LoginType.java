package com.dalveren.bke.biz.user.constant;

/**
 * QueryLoginTypeResp.loginType carries the type as a plain String, not as this enum.
 */
public enum LoginType {
    NORMAL,// 普通登录
    QUICK,// 快速登录
    SHOPEECONNECT,
    VIDEOCALL,
    PIN// PIN登录
}
