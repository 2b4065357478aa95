/*
 * Plain Gson request body carrying three user identifiers, each serialized under the same key as
 * its field name.
 */
package com.dalveren.bke.biz.sdk.container.user.net.param;

import com.google.gson.annotations.SerializedName;

public class BindingInfoParam {
    @SerializedName("shopeeUid")
    public String shopeeUid;
    @SerializedName("shopeePhone")
    public String shopeePhone;
    @SerializedName("shopeeNonce")
    public String shopeeNonce;
}
