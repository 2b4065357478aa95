/*
 * Extension point that LoginInfo.getLoginParam looks up through SPI to add fields to a login
 * builder it has already filled.
 */
package com.dalveren.bke.biz.user.data;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.user.base.net.param.req.UserParamBuilder;

public interface ILoginInfo {
    /**
     * 包装登录参数.
     */
    UserParamBuilder wrapLoginParam(@NonNull UserParamBuilder builder, String uid, String phone, String biometricPhone, long time, String additional, int type, BaseModelData baseModelData);
}
