/*
 * Response of addressProof; extraParams stays a raw Gson JsonObject, the type that
 * IAddressProofActivity.next accepts along with type.
 */
package com.dalveren.bke.biz.auth.videoauth.data.response;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonObject;

public class AddressProofResp {

    @SerializedName("type")
    public String type;
    @SerializedName("info")
    public String info;
    @SerializedName("extraParams")
    public JsonObject extraParams;
}
