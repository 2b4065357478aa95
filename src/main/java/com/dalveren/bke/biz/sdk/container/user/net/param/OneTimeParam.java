/*
 * Gson request body sending phone, cyCode and encryUid alongside the fields inherited from
 * BaseRequestParam.
 */
package com.dalveren.bke.biz.sdk.container.user.net.param;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.biz.base.param.BaseRequestParam;

public class OneTimeParam extends BaseRequestParam {
    @SerializedName("phone")
    public String phone;

    @SerializedName("cyCode")
    public String cyCode;

    @SerializedName("encryUid")
    public String encryUid;
}
