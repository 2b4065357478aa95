/*
 * Gson model of an upload response. msg, code and data use their field names as JSON keys. Data
 * holds identifiers, part bookkeeping and a completion flag under snake_case keys.
 */
package com.dalveren.bke.sz.loguploader.net.continuedtransmission;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class UploadFileRsp {

    /**
     * Compare this with getCode(). A response with no code key also reads 0, because the int field
     * defaults to 0.
     */
    public static final int SUCCESS_CODE = 0;

    private String msg;
    private int code;
    /**
     * Null when the response carries no data object, so check it before calling Data's getters.
     */
    private Data data;



    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    public static class Data {
        @SerializedName("config_id")
        int configID;
        @SerializedName("upload_id")
        int uploadID;
        @SerializedName("url")
        String url;
        @SerializedName("part_number")
        int mPartNumber;
        /**
         * Null when uploaded_part is absent; otherwise it holds the integers of that JSON array.
         */
        @SerializedName("uploaded_part")
        List<Integer> uploadPart;
        @SerializedName("part_index")
        int mPartIndex;
        /**
         * False unless the response sets is_finished to true.
         */
        @SerializedName("is_finished")
        boolean mIsFinish;
        /**
         * Stays 1 when remain_count is absent, because Gson builds Data through its implicit
         * no-argument constructor, which runs this initializer.
         */
        @SerializedName("remain_count")
        int remainCount = 1;


        public int getConfigID() {
            return configID;
        }

        public int getPartIndex() {
            return mPartIndex;
        }

        public int getPartNumber() {
            return mPartNumber;
        }

        public int getRemainCount() {
            return remainCount;
        }

        public int getUploadID() {
            return uploadID;
        }

        public List<Integer> getUploadPart() {
            return uploadPart;
        }

        public String getUrl() {
            return url;
        }

        public boolean isFinish() {
            return mIsFinish;
        }

        public void setConfigID(int configID) {
            this.configID = configID;
        }

        public void setFinish(boolean finish) {
            mIsFinish = finish;
        }

        public void setPartIndex(int partIndex) {
            mPartIndex = partIndex;
        }

        public void setPartNumber(int partNumber) {
            mPartNumber = partNumber;
        }

        public void setRemainCount(int remainCount) {
            this.remainCount = remainCount;
        }

        public void setUploadID(int uploadID) {
            this.uploadID = uploadID;
        }

        public void setUploadPart(List<Integer> uploadPart) {
            this.uploadPart = uploadPart;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
