/*
 * Result object returned to download callers. It defaults to code 200, "success" and an empty Data
 * whose filePath is filled in once a download finishes.
 */
package com.dalveren.bke.lib.compactmodule.util;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.lib.toolkit.data.Jsonable;

public class DownloadReturnData extends Jsonable {
    private static final String TAG = "DownloadReturnData";

    @SerializedName("code")
    public int code = 200;
    @SerializedName("msg")
    public String msg = "success";
    @SerializedName("data")
    public Data data = new Data();

    /**
     * Inner, non-static class, so each instance belongs to an enclosing DownloadReturnData.
     */
    public class Data extends Jsonable {
        @SerializedName("filePath")
        public String filePath;
    }

    public DownloadReturnData(){

    }

    /**
     * Used for failure and status results. data stays as an empty Data with a null filePath.
     */
    public DownloadReturnData(int code, String msg){
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "BaseResp{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
