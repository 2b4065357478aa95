/*
 * Gson request body whose only own field is shopeeUid, added to the inherited BaseRequestParam
 * fields.
 */
package com.dalveren.bke.biz.sdk.container.user.net.param;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.biz.base.param.BaseRequestParam;

public class QueryTokenParam extends BaseRequestParam {
    @SerializedName("shopeeUid")
    public String shopeeUid;
}
