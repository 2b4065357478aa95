package com.dalveren.bke.biz.sdk.container.auth.api;

/**
 * @des 接口地址
 **/
public interface AuthApi {

    /**
     * 上传 正面照
     */
    String API_UPLOAD_PHOTO_IMAGE = "/ekyc/v1/id-photo-image/upload";

    /**
     * 上传 反面照
     */
    String API_UPLOAD_BACK_PHOTO_IMAGE = "/ekyc/v1/sdk/id-photo-back-image/upload";

    /**
     * 识别身份证正面信息
     */
    String API_IDENTIFY_PHOTO = "/ekyc/v1/ocr/identity-photo";

}
