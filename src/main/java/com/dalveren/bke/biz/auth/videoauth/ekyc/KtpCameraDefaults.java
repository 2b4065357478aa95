/*
 * Static counterparts of the default methods of IKtpCameraActivity, each taking the implementor as
 * its first argument and returning the same value as the interface default. It also gives an
 * empty-string getPreviewHintText for one hook that the interface leaves abstract. Values are kept
 * in step with the interface by hand, so changing a default in one place does not change the
 * other.
 */
package com.dalveren.bke.biz.auth.videoauth.ekyc;

import android.app.Activity;

import com.dalveren.bke.biz.auth.videoauth.data.response.KtpIdentifyResp;
import com.dalveren.bke.lib.media.widget.ExpandedRectView;

import java.util.HashMap;

public final class KtpCameraDefaults {

    public static boolean onBackPressed(IKtpCameraActivity iKtpCameraActivity, KtpCameraActivity activity) {
        return false;
    }

    public static boolean handleBack(IKtpCameraActivity iKtpCameraActivity, KtpCameraActivity activity) {
        return true;
    }

    public static boolean enableAutoCapture(IKtpCameraActivity iKtpCameraActivity) {
        return false;
    }

    public static boolean needShowRoundRect(IKtpCameraActivity iKtpCameraActivity) {
        return false;
    }

    public static boolean needShowTips(IKtpCameraActivity iKtpCameraActivity) {
        return false;
    }

    public static boolean uploadIdentification(IKtpCameraActivity iKtpCameraActivity) {
        return false;
    }

    public static boolean identifyError(IKtpCameraActivity iKtpCameraActivity, KtpCameraActivity activity, String errCode, String message, String type) {
        return false;
    }

    public static boolean onErrorToRetake(IKtpCameraActivity iKtpCameraActivity, KtpCameraActivity activity, int errCode, String message) {
        return false;
    }

    public static boolean needSetBgToBlack(IKtpCameraActivity iKtpCameraActivity) {
        return false;
    }

    /**
     * Returns a raw HashMap rather than the HashMap<String, String> the interface declares; both
     * return null.
     */
    public static HashMap getUploadHeaders(IKtpCameraActivity iKtpCameraActivity) {
        return null;
    }

    public static String getUploadApi(IKtpCameraActivity iKtpCameraActivity) {
        return "";
    }

    /**
     * Same path literal as KtpAuthApi.API_IDENTIFY_PHOTO.
     */
    public static String getIdentifyApi(IKtpCameraActivity iKtpCameraActivity) {
        return "/ekyc/v2/ocr/identity-photo";
    }

    public static String getHintText(IKtpCameraActivity iKtpCameraActivity) {
        return "";
    }

    /** Empty: the camera screen then shows its own check-text-in-frame hint. */
    public static String getPreviewHintText(IKtpCameraActivity iKtpCameraActivity) {
        return "";
    }

    /**
     * Delegates to the implementor's enableAutoCapture, so an override there also turns this on;
     * with no override, both are false.
     */
    public static boolean enableKtpTipsSupportSuccess(IKtpCameraActivity iKtpCameraActivity) {
        return iKtpCameraActivity.enableAutoCapture();
    }

    /**
     * The last parameter is named type where the interface names it message; it is ignored either
     * way.
     */
    public static boolean onAntiFraudError(IKtpCameraActivity iKtpCameraActivity, KtpCameraActivity activity, int code, String type) {
        return false;
    }

    /**
     * Ignores type and method and calls the implementor's two-argument jumpEKYC, so that method's
     * override is what runs.
     */
    public static void jumpEKYC(IKtpCameraActivity iKtpCameraActivity, Activity activity, KtpIdentifyResp idCardFaceResp, String type, String method) {
        iKtpCameraActivity.jumpEKYC(activity, idCardFaceResp);
    }

    public static boolean needFinish(IKtpCameraActivity iKtpCameraActivity) {
        return true;
    }

    /**
     * Same literal as KtpAuthApi.API_UPLOAD_IDENTIFICATION; the next method likewise matches
     * API_UPLOAD_BACK_PHOTO_IMAGE.
     */
    public static String getUploadIdentificationApi(IKtpCameraActivity iKtpCameraActivity) {
        return "/ekyc/v1/other-doc-submit";
    }

    public static String getUploadBackImgApi(IKtpCameraActivity iKtpCameraActivity) {
        return "/ekyc/v1/id-photo-back-image/upload";
    }

    public static boolean needUploadBack(IKtpCameraActivity iKtpCameraActivity) {
        return true;
    }

    public static int getEkycPhotoLimitSize(IKtpCameraActivity iKtpCameraActivity) {
        return 500;
    }

    public static ExpandedRectView.HintBox getHintBox(IKtpCameraActivity iKtpCameraActivity) {
        return null;
    }
}
