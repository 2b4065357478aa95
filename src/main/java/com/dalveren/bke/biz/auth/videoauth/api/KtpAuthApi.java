/*
 * Declares the Retrofit endpoints for ID photo upload and OCR, the handheld-ID and back-side
 * uploads, address proof upload, the UKYC token, identify and file-upload calls, and an
 * auto-capture log upload. Every method takes its path through @Url, so the caller supplies one of
 * the path constants here or a path from an IKtpCameraActivity getter. Multipart methods send each
 * image as a MultipartBody.Part and each other field as a named RequestBody part. The UKYC token
 * and identify calls instead send a Gson-serialized request object as the JSON body. All calls but
 * the log upload return an RxJava Single of BaseV2Resp, so no request is sent until it is
 * subscribed.
 */
package com.dalveren.bke.biz.auth.videoauth.api;

import com.dalveren.bke.biz.auth.videoauth.data.params.GetUKycAddressProofTokenReq;
import com.dalveren.bke.biz.auth.videoauth.data.params.GetUKycKtpTokenReq;
import com.dalveren.bke.biz.auth.videoauth.data.params.IdentifyUKycKtpReq;
import com.dalveren.bke.biz.auth.videoauth.data.response.AddressProofResp;
import com.dalveren.bke.biz.auth.videoauth.data.response.BaseVideoResp;
import com.dalveren.bke.biz.auth.videoauth.data.response.GetUKycFileUploadTokenRes;
import com.dalveren.bke.biz.auth.videoauth.data.response.KtpUploadIndentificationResp;
import com.dalveren.bke.biz.auth.videoauth.data.response.KtpUploadPhotoResp;
import com.dalveren.bke.biz.auth.videoauth.data.response.UploadUKycFilesRes;
import com.dalveren.bke.lib.net.resp.BaseV2Resp;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface KtpAuthApi {

    //KTP 文件上传
    String API_UPLOAD_PHOTO_IMAGE = "/ekyc/v2/id-photo-image";

    /**
     * This path, API_UPLOAD_IDENTIFICATION and API_UPLOAD_BACK_PHOTO_IMAGE are repeated as string
     * literals in the IKtpCameraActivity and KtpCameraDefaults getters, so changing a constant
     * here does not change those; edit them together.
     */
    String API_IDENTIFY_PHOTO = "/ekyc/v2/ocr/identity-photo";

    //上传手持ktp
    String API_UPLOAD_IDENTIFICATION = "/ekyc/v1/other-doc-submit";

    //上传KTP 反面
    String API_UPLOAD_BACK_PHOTO_IMAGE = "/ekyc/v1/id-photo-back-image/upload";

    //地址证明凭证上传
    String API_ADDRESS_PROOF = "/ekyc/v2/application/address-proof";

    String API_UKYC_KTP_TOKEN = "/ukyc/sdk/v1/id-photo/upload";
    String API_UKYC_KTP_OCR = "/ukyc/sdk/v1/ocr/id-photo";
    String API_UKYC_FILE_UPLOAD = "/ukyc-file/sdk/v1/uploadFile";

    /**
     * ukyc获取地址证明token
     */
    String API_UKYC_ADDRESS_PROOF_TOKEN = "/ukyc/sdk/v1/address-proof/upload";

    int EKYC = 1;
    int UNIFIED_KYC = 4;


    /**
     * KTP 文件上传
     *
     * @param filePart
     */
    @Multipart
    @POST
    Single<BaseV2Resp<KtpUploadPhotoResp>> upload(
            @Url String url,
            @Part MultipartBody.Part filePart,
            @Part("rdVerifyInfo") RequestBody rdVerifyInfo,
            @Part("entryPointId") RequestBody entryPointId,
            @HeaderMap Map<String, String> headers);

    /**
     * 上传手持ktp
     *
     * @param file
     * @param applicationId
     * @param idTypeUser
     */
    @Multipart
    @POST
    Single<BaseV2Resp<KtpUploadIndentificationResp>> uploadIdentification(
            @Url String url,
            @Part MultipartBody.Part file,
            @Part("applicationId") RequestBody applicationId,
            @Part("idTypeUser") RequestBody idTypeUser,
            @HeaderMap Map<String, String> headers);

    /**
     * 上传地址证明
     *
     * @param asset
     * @param applicationId
     * @param addressType
     */
    @Multipart
    @POST
    Single<BaseV2Resp<AddressProofResp>> addressProof(
            @Url String url,
            @Part ArrayList<MultipartBody.Part> asset,
            @Part("rdVerifyInfo") RequestBody rdVerifyInfo,
            @Part("addressType") RequestBody addressType,
            @Part("applicationId") RequestBody applicationId,
            @Part("uploadType") RequestBody uploadType,
            @HeaderMap Map<String, String> headers);

    /**
     * Sends the same parts as upload plus idType and applicationId, and parses the reply into the
     * same KtpUploadPhotoResp.
     */
    @Multipart
    @POST
    Single<BaseV2Resp<KtpUploadPhotoResp>> uploadBackPhoto(
            @Url String url,
            @Part MultipartBody.Part filePart,
            @Part("rdVerifyInfo") RequestBody rdVerifyInfo,
            @Part("idType") RequestBody idType,
            @Part("applicationId") RequestBody applicationId,
            @Part("entryPointId") RequestBody entryPointId,
            @HeaderMap Map<String, String> headers);

    /**
     * Each element of uploadFiles becomes its own part of the body, and the token goes as a plain
     * form field; the returned URLs arrive in fileUrlList.
     */
    @Multipart
    @POST
    Single<BaseV2Resp<UploadUKycFilesRes>> uploadUKycFiles(
            @Url String url,
            @Part ArrayList<MultipartBody.Part> uploadFiles,
            @Part("token") RequestBody token,
            @HeaderMap Map<String, String> headers);

    /**
     * Posts GetUKycKtpTokenReq as JSON and reads back a token; unlike the multipart calls it has
     * no header map parameter.
     */
    @POST
    Single<BaseV2Resp<GetUKycFileUploadTokenRes>> getUKycKtpToken(
            @Url String url,
            @Body GetUKycKtpTokenReq getUKycKtpTokenReq
    );

    @POST
    Single<BaseV2Resp<GetUKycFileUploadTokenRes>> getUKycAddressProofToken(
            @Url String url,
            @Body GetUKycAddressProofTokenReq getUKycAddressProofTokenReq
    );


    /**
     * Sends a photo URL in IdentifyUKycKtpReq.idPhotoUrl instead of image bytes, and parses the
     * reply into the same token-shaped GetUKycFileUploadTokenRes as the token calls.
     */
    @POST
    Single<BaseV2Resp<GetUKycFileUploadTokenRes>> identifyUKycKtp(
            @Url String url,
            @Body IdentifyUKycKtpReq identifyUKycKtpReq
    );

    /**
     * Returns an Observable rather than a Single and sends userId as a request header; the
     * device_model part is filled from the parameter named deviceId, and lc_model_type from
     * modeType.
     */
    @Multipart
    @POST
    io.reactivex.Observable<BaseVideoResp> uploadAutoCaptureLogFile(
            @Url String url,
            @Header("userId") String userId,
            @Part("os") RequestBody os,
            @Part("os_version") RequestBody osVersion,
            @Part("device_model") RequestBody deviceId,
            @Part("app_version") RequestBody appVersion,
            @Part("result") RequestBody result,
            @Part("transaction_id") RequestBody transactionId,
            @Part("lc_model_type") RequestBody modeType,
            @Part("region") RequestBody region,
            @Part MultipartBody.Part file
    );
}
