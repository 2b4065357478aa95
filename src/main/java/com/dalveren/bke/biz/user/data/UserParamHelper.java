/*
 * Takes login details and a request builder and hands back that same builder unchanged, using none
 * of the other arguments.
 */
package com.dalveren.bke.biz.user.data;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.user.base.net.param.req.UserParamBuilder;

public final class UserParamHelper {
    public static UserParamBuilder attachLoginParams(ILoginInfo loginInfo, @NonNull UserParamBuilder builder, String deviceId,
                                                     String countryCode, String mobileNo, long serverTime, String os,
                                                     int otpType, BaseModelData data) {
        return builder;
    }
}
