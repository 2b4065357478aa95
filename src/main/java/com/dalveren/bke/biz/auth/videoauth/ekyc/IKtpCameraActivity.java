/*
 * Lets an implementor adapt the ID photo capture flow: upload and identify paths, upload headers,
 * UI toggles, error and back handling, and the jump onward with the OCR result. Most hooks have
 * defaults, but jumpEKYC, setPhotoSeq, getPhotoSeq, getOcrCount, getPreviewHintText and unLogin
 * must be implemented.
 */
package com.dalveren.bke.biz.auth.videoauth.ekyc;

import android.app.Activity;

import com.dalveren.bke.biz.auth.videoauth.data.response.KtpIdentifyResp;
import com.dalveren.bke.biz.base.spi.IActivity;
import com.dalveren.bke.lib.media.widget.ExpandedRectView;

import java.util.HashMap;

public interface IKtpCameraActivity extends IActivity {
    /**
     * jump ekyc activity
     *
     * @param activity
     * @param ktpIdentifyResp
     */
    void jumpEKYC(Activity activity, KtpIdentifyResp ktpIdentifyResp);

    /**
     * The default drops type and method and calls the two-argument jumpEKYC.
     */
    default void jumpEKYC(Activity activity, KtpIdentifyResp ktpIdentifyResp, String type, String method) {jumpEKYC(activity, ktpIdentifyResp);}

    void setPhotoSeq(int seq);

    int getPhotoSeq();

    default boolean onBackPressed(KtpCameraActivity activity) {return false;}

    default boolean handleBack(KtpCameraActivity activity) {return true;}

    default boolean enableAutoCapture() {return false;}

    default boolean needShowRoundRect() {return false;}

    default boolean needShowTips() {return false;}

    default boolean uploadIdentification() {return false;}

    /**
     * identifyError takes the code as a String, while onErrorToRetake and onAntiFraudError take an
     * int; each returns false by default.
     */
    default boolean identifyError(KtpCameraActivity activity, String errCode, String message, String type) {return false;}

    default boolean onErrorToRetake(KtpCameraActivity activity, int errCode, String message) {return false;}

    default boolean needSetBgToBlack() {return false;}

    /**
     * Null by default rather than an empty map.
     */
    default HashMap<String, String> getUploadHeaders() {return null;}
    /**
     * Empty by default, unlike the identify and back-image getters, which return KtpAuthApi paths.
     */
    default String getUploadApi() {return "";}
    default String getIdentifyApi() {return "/ekyc/v2/ocr/identity-photo";}
    default String getHintText() {return "";}
    int getOcrCount();
    default ExpandedRectView.HintBox getHintBox() {return null;}
    // tips support is tied to auto capture unless overridden
    default boolean enableKtpTipsSupportSuccess() {return enableAutoCapture();}
    default int getEkycPhotoLimitSize() {return 500;}
    String getPreviewHintText();

    default boolean needFinish() {return true;}

    default boolean onAntiFraudError(KtpCameraActivity activity, int code, String message) {return false;}

    void unLogin(Activity activity);
    default boolean needUploadBack() {return true;}
    default String getUploadIdentificationApi() {return "/ekyc/v1/other-doc-submit";}
    default String getUploadBackImgApi() {return "/ekyc/v1/id-photo-back-image/upload";}
    String EXTRA_KEY_ENABLE_AUTOCAPTURE = "enableAutoCapture";
    String EXTRA_KEY_ID_TYPE = "idType";
}
