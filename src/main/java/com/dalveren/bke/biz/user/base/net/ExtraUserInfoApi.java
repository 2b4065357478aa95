/*
 * Both methods ignore the client argument: the flag is always true and the path is one fixed
 * string.
 */
package com.dalveren.bke.biz.user.base.net;

public final class ExtraUserInfoApi {

    public static boolean isUsedInfoEnabled(IExtraUserBiz client) {
        return true;
    }

    public static String getUsedInfoPath(IExtraUserBiz client) {
        return "/uapi/v1/shopee/info/used";
    }
}
