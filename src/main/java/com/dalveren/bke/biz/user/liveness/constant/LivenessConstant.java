/*
 * Constants and helpers for a liveness check: a Gson-serializable Result with a code and a
 * message, the check-type string, a table of result codes, and a mapping from raw result numbers
 * to those codes. It also holds debug preference keys, and isDebugFacialUploadFail reads one of
 * them outside external release builds only.
 */
package com.dalveren.bke.biz.user.liveness.constant;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.PreferencesUtils;

public class LivenessConstant {

    /**
     * The msg field is serialized under the JSON name "message", not "msg".
     */
    public static class Result {

        public Result(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        @SerializedName("code")
        public int code;
        @SerializedName("message")
        public String msg;
    }

    public static final String LIVENESS_CHECK_TYPE = "aurora_lc";

    /**
     * These values differ from the raw numbers that getResultCode receives, so raw results must be
     * translated through it before being compared with these constants.
     */
    public interface CheckResultCode {
        //0 验证通过
        int SUCCESS = 0;
        //TIME 实效性验证错误
        int TIME_EXPIRED = 1;
        //欺诈验证错误
        int SUSPICIOUS_FRAUDSTER = 3;
        //模拟验证错误
        int SPOOF = 14;
        int TIME_EXPIRED_BLUR = 5;
        int TIME_EXPIRED_BLOCK = 6;
        int TIME_EXPIRED_BRIGHT = 7;
        int TIME_EXPIRED_DARK = 8;

        //AlgoSDK调用解析响应或签名返回错误码
        int SIGNATURE_ERROR = 12;

        int LC_NO_CAMERA_PERMISSION = 20;


        int TIME_EXPIRED_INTERACTION = 23;

        int OTHER_SDK_EXCEPTION = 13;
        //3次全部重试失败情况
        int ALL_RETRIES_FAILED = 2;
        int CAPTURE_IMAGE_FAILED = 4;
        int FORMAT_ERROR = 9;
        int OVERSIZE_ERROR = 10;
        int NO_SIGNATURE_ERROR = 11;
        int MODEL_INIT_FAILED = 16;
        int TOO_BRIGHT_FAILED = 15;
        /**
         * AlgoSDK对外错误类型返回码
         */
        int DEVICE_NOT_SUPPORTED = 17;
        int MODEL_DOWNLOAD_FAILED = 18;
        int IMAGE_SIGNATURE_FAILED = 19;
        int LC_NETWORK_ERROR = 21;
        /*错误码为本地自定义错误码*/
        int GMS_FAILED = 100;
        int UNKNOWN_ERROR = 99999;

    }

    /**
     * Translates a raw result number into a CheckResultCode. For example, raw 1 yields SPOOF (14)
     * and raw 9 yields SUSPICIOUS_FRAUDSTER (3). Raw 15 and any number outside 0 to 16 yield
     * UNKNOWN_ERROR.
     */
    public static int getResultCode(int result) {
        switch (result) {
            case 0:
                return CheckResultCode.SUCCESS;
            case 1:
                return CheckResultCode.SPOOF;
            case 2:
                return CheckResultCode.TOO_BRIGHT_FAILED;
            case 3:
                return CheckResultCode.TIME_EXPIRED;
            case 4:
                return CheckResultCode.TIME_EXPIRED_BLUR;
            case 5:
                return CheckResultCode.TIME_EXPIRED_BLOCK;
            case 6:
                return CheckResultCode.TIME_EXPIRED_BRIGHT;
            case 7:
                return CheckResultCode.TIME_EXPIRED_DARK;
            case 8:
                return CheckResultCode.ALL_RETRIES_FAILED;
            case 9:
                return CheckResultCode.SUSPICIOUS_FRAUDSTER;
            case 10:
                return CheckResultCode.CAPTURE_IMAGE_FAILED;
            case 11:
                return CheckResultCode.MODEL_INIT_FAILED;
            case 12:
                return CheckResultCode.DEVICE_NOT_SUPPORTED;
            case 13:
                return CheckResultCode.MODEL_DOWNLOAD_FAILED;
            case 14:
                return CheckResultCode.IMAGE_SIGNATURE_FAILED;
            case 16:
                return CheckResultCode.TIME_EXPIRED_INTERACTION;
            default:
                return CheckResultCode.UNKNOWN_ERROR;
        }
    }

    //debug模拟靓照失败
    public static final String KEY_DEBUG_FACIAL_UPLOAD_FAIL = "key_debug_facial_upload_fail";

    public static boolean isDebugFacialUploadFail() {
        // External release builds always report false, so the stored debug flag takes effect only
        // in other builds.
        if (AppProxy.getInstance().isExternalRelease()) {
            return false;
        }
        // Returns false when the preference has never been written.
        return PreferencesUtils.getInstance().getBoolean(KEY_DEBUG_FACIAL_UPLOAD_FAIL, false);
    }

    //debug模拟交互检测
    public static final String KEY_DEBUG_FACIAL_INTERACTION = "key_debug_facial_interaction";

}
