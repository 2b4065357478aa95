/*
 * Configuration contract for facial verification, looked up as a service by FacialDebugUploader.
 * Methods with defaults delegate to FacialVerifyDefaults, so an implementation must supply only
 * the image-upload switch, region, the three upload timeouts, the zip-success query, checkConfig
 * and loggedForgotPassword.
 */
package com.dalveren.bke.biz.user.rn.ui.verify.facial;

import android.app.Activity;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public interface IFacailVerify {
    /**
     * Possible values of facialType; the default implementation returns the new value.
     */
    public static final int TYPE_FACIAL_UX_OLD = 1;
    public static final int TYPE_FACIAL_UX_NEW = 2;

    //人脸识别方式 默认新版人脸
    default int facialType() {
        return FacialVerifyDefaults.facialType(this);
    }

    //脸识别是否更新model
    default boolean isUpdateFacialModel() {
        return FacialVerifyDefaults.isUpdateFacialModel(this);
    }

    //人脸识别是否开启Deepfake检测
    default boolean enableDeepfakeCheck() {
        return FacialVerifyDefaults.enableDeepfakeCheck(this);
    }

    //人脸识别是否开启上传ALC debug图片
    boolean isNeedUploadALCPhotos();

    //人脸认证地区
    String getRegion();

    /**
     * In milliseconds; FacialDebugUploader uses it only when positive, keeps 60 seconds otherwise,
     * and casts it to int. The same holds for the read and write timeouts below.
     */
    long getAuroraConnectTimeoutMillis();

    long getAuroraReadTimeoutMillis();

    long getAuroraWriteTimeoutMillis();

    boolean isUploadAuroraZipSuccess();

    default boolean requestPermissions(Activity activity, String[] permissions, @NonNull DBFacialVerifyHelper helper) {
        return FacialVerifyDefaults.requestPermissions(this, activity, permissions, helper);
    }

    void checkConfig();

    void loggedForgotPassword(Activity activity);

    default void customAuroraConfig(JSONObject jsonObject) {
        FacialVerifyDefaults.customAuroraConfig(this, jsonObject);
    }

    default Activity getCurrentActivity() {
        return FacialVerifyDefaults.getCurrentActivity(this);
    }
}
