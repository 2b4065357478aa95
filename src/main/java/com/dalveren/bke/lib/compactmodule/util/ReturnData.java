/*
 * Gson-mapped result envelope holding a numeric code, a message and an arbitrary JSON payload;
 * NetworkFetchModule resolves the web page's promise with it.
 */
package com.dalveren.bke.lib.compactmodule.util;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonElement;
import com.dalveren.bke.lib.toolkit.data.Jsonable;

public class ReturnData extends Jsonable {

    private static final String TAG = "ReturnData";

    @SerializedName("code")
    public int code;

    @SerializedName("message")
    public String message;

    @SerializedName("data")
    public JsonElement data;

    /**
     * The no-argument form describes success: code 200, message "success", and data left null.
     */
    public ReturnData() {
        this.code = 200;
        this.message = "success";
    }

    public ReturnData(int code, String msg) {
        this.code = code;
        this.message = msg;

    }

    public ReturnData(int code, String msg, JsonElement listObj) {
        this.code = code;
        this.message = msg;
        this.data = listObj;

    }

    @Override
    public String toString() {
        // The output is labelled BaseResp and shows the message as msg, so log text does not match
        // the field names.
        return "BaseResp{" +
                "code=" + code +
                ", msg='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
