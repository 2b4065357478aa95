/*
 * Adds loginType and a string onboarded flag to the base response; KEY_TRUE and KEY_FALSE hold "Y"
 * and "N".
 */
package com.dalveren.bke.biz.user.base.net.param.resp;

import com.google.gson.annotations.SerializedName;

public class QueryLoginTypeResp extends BaseInfoResp{
    public static final String KEY_TRUE = "Y";
    public static final String KEY_FALSE = "N";
    @SerializedName("loginType")
    public String loginType;
    @SerializedName("onboarded")
    public String onboarded;
}
