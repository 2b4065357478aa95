/*
 * Static entry points that build facial-verification requests and hand them to ApiGenerator or to
 * the FacialUserApi Retrofit interface. facialBegin and the facialResult overloads fill a
 * FacialParamBuilder from the caller's arguments and BaseModelData, then post the built
 * FacialParam. The upload methods turn local files into multipart parts, drop the Content-Type
 * header and set the encrypt header to "false". Each method returning a Single subscribes on the
 * io scheduler and delivers on the Android main thread, and the network calls also pass through
 * CSRespTransformer. The only shared state is the Retrofit that facialUpload creates lazily.
 */
package com.dalveren.bke.biz.user.base.net;

import android.text.TextUtils;

import com.dalveren.bke.biz.user.base.net.param.req.FacialParam;
import com.dalveren.bke.biz.user.base.net.param.req.FacialParamBuilder;
import com.dalveren.bke.biz.user.base.net.param.resp.BaseInfoResp;
import com.dalveren.bke.biz.user.base.net.param.resp.FacialResp;
import com.dalveren.bke.biz.user.data.BaseModelData;
import com.dalveren.bke.biz.user.helper.StaticInfoResp;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.util.SoftTokenUtil;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.net.ApiGenerator;
import com.dalveren.bke.lib.net.resp.VoidObject;
import com.dalveren.bke.lib.net.transform.CSRespTransformer;
import com.dalveren.bke.lib.net.transform.SuperSingle;
import com.dalveren.bke.lib.net.upload.FileUploadObserver;
import com.dalveren.bke.lib.net.upload.MediaFileUtils;
import com.dalveren.bke.lib.net.upload.MultipartBuilder;
import com.dalveren.bke.lib.net.upload.UploadFile;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.toolkit.util.ApiUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;

public class FacialUserBiz {

    /**
     * Log tag for the upload callbacks and the debug-upload guard messages.
     */
    private static final String TAG = "FacialUserBiz";

    /**
     * Built on the first facialUpload call from the app host URL and a client given 60000 for each
     * of its three timeouts. Later calls reuse it, so a host URL that changes after that first
     * call is not picked up here. The other methods use ApiGenerator's default Retrofit or one
     * passed in.
     */
    private static Retrofit sRetrofit;

    /**
     * Builds the begin-step request with step fixed to "BE" and action to "FACIAL_VERIFICATION",
     * while scene and source come from baseModelData. isLoggedIn only chooses the endpoint, the
     * login variant when true, and the body is the same either way.
     */
    public static SuperSingle<BaseInfoResp> facialBegin(String name, String id, String idType, boolean isLoggedIn, BaseModelData baseModelData) {
        FacialParamBuilder builder = new FacialParamBuilder();
        builder.idNumber(id)
                .idType(idType)
                .name(name)
                .scene(baseModelData.getScene())
                .source(baseModelData.getSource())
                .step("BE")
                .action("FACIAL_VERIFICATION");
        return ApiGenerator.post(ApiUtils.addPrefixHost(isLoggedIn ? "/uapi/v3/login/facial/verification" : "/uapi/v3/facial/verification"), builder.build(FacialParam.class));
    }

    /**
     * Overload that delegates to the full facialResult with a null lcRequestId.
     */
    public static SuperSingle<BaseInfoResp> facialResult(String[] photos, String livenessCheckResult, String uuid,
                                                         BaseModelData baseModelData, String url, HashMap<String, String> headers) {
        return facialResult(photos, livenessCheckResult, uuid, null, baseModelData, url, headers);
    }

    /**
     * Uploads images as multipart under the field name "uploadFile". params stays empty, so only
     * file parts are sent.
     */
    public static Single<FacialResp> facialUpload(List<File> files) {
        HashMap<String, Object> params = new HashMap<>();
        List<UploadFile> uploadFiles = new ArrayList<>();
        for (File file : files) {
            UploadFile uploadFile = new UploadFile();
            uploadFile.setFileName("uploadFile");
            uploadFile.setFileUri(file.getAbsolutePath());
            // The MIME type is looked up from the path. When the lookup returns null, image/jpeg
            // is used instead.
            MediaFileUtils.MediaFileType fileType = MediaFileUtils.getFileType(file.getPath());
            if (fileType != null) {
                uploadFile.setMimeType(fileType.mimeType);
            } else {
                uploadFile.setMimeType("image/jpeg");
            }
            uploadFile.setName(file.getName());
            uploadFiles.add(uploadFile);
        }
        Map<String, String> headers = AdapterCore.getNetProcessHandler().headers();
        // Content-Type is removed so a fixed header does not replace the multipart body's own
        // type. The encrypt flag is then set to "false" for this upload.
        headers.remove("Content-Type");
        headers.put("shopee-banking-needencrypt", "false");
        if (sRetrofit == null) {
            sRetrofit = ApiGenerator.getsRetrofit(AdapterCore.getAppEnvHandler().getHostUrl(), AdapterCore.getNetAdapterHandler().adaptOkHttpClient(60000, 60000, 60000));
        }
        return ApiGenerator.createApi(FacialUserApi.class, sRetrofit).
                facialVerification(ApiUtils.addPrefixHost("/v1/facial-verification/images"),
                        MultipartBuilder.filesToMultipartBody(uploadFiles, params, new FileUploadObserver<ResponseBody>() {

                            // Progress is ignored, and success or failure is only logged. The
                            // caller learns the outcome through the returned Single.
                            @Override
                            public void onProgress(int percent) {
                            }

                            @Override
                            public void onUploadSuccess(ResponseBody responseBody) {
                                AdapterCore.getLogHandler().d(TAG, "onUploadSuccess:" + responseBody.toString());
                            }

                            @Override
                            public void onUploadFail(Throwable throwable) {
                                AdapterCore.getLogHandler().e(TAG, "onUploadFail:" + throwable.getMessage());
                            }
                        }), headers)
                .compose(CSRespTransformer.newInstance())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Uploads debug images with the uuid and a fixed sequence value "0". Bad input never throws. A
     * null or empty list, an empty uuid, or a list with no existing file each return an error
     * Single carrying IllegalArgumentException, which still runs on the io and main schedulers.
     */
    public static Single<VoidObject> facialDebugImageUpload(List<File> files, String uuid) {
        if (files == null || files.isEmpty()) {
            AdapterCore.getLogHandler().d(TAG, "facialDebugImageUpload files empty");
            return Single.<VoidObject>error(new IllegalArgumentException("facialDebugImageUpload files empty"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        if (TextUtils.isEmpty(uuid)) {
            AdapterCore.getLogHandler().d(TAG, "facialDebugImageUpload uuid empty");
            return Single.<VoidObject>error(new IllegalArgumentException("facialDebugImageUpload uuid empty"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        ArrayList<MultipartBody.Part> uploadFileParts = new ArrayList<>();
        for (File file : files) {
            // Null entries and paths that do not exist are skipped. For example, three files with
            // one of them missing send two parts.
            if (file == null || !file.exists()) {
                continue;
            }
            MediaFileUtils.MediaFileType fileType = MediaFileUtils.getFileType(file.getPath());
            String mimeType = "image/jpeg";
            if (fileType != null) {
                mimeType = fileType.mimeType;
            }
            RequestBody requestBody = RequestBody.create(MediaType.parse(mimeType), file);
            uploadFileParts.add(MultipartBody.Part.createFormData("uploadFile", file.getName(), requestBody));
        }
        // Reached when every entry was skipped.
        if (uploadFileParts.isEmpty()) {
            AdapterCore.getLogHandler().d(TAG, "facialDebugImageUpload uploadFileParts empty");
            return Single.<VoidObject>error(new IllegalArgumentException("facialDebugImageUpload uploadFileParts empty"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        // uuid and seq are sent as plain form parts alongside the files.
        RequestBody uuidRequestBody = RequestBody.create(MultipartBody.FORM, uuid);
        RequestBody seqRequestBody = RequestBody.create(MultipartBody.FORM, "0");
        Map<String, String> header = AdapterCore.getNetProcessHandler().headers();
        header.remove("Content-Type");
        header.put("shopee-banking-needencrypt", "false");

        // Unlike facialUpload, no Retrofit is passed here, so ApiGenerator supplies its own.
        return ApiGenerator.createApi(FacialUserApi.class)
                .uploadFacialDebugImages(ApiUtils.addPrefixHost("/v1/facial-verification/lc/images"), uploadFileParts, uuidRequestBody, seqRequestBody, header)
                .compose(CSRespTransformer.newInstance())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Relative path for the log upload. facialZipUpload still takes its url from the caller.
     */
    public static final String auroraUploadUrl = "/aurora/api/v3/log/upload";
    /**
     * Forwards the caller-built multipart fields to uploadAuroraLog on the given Retrofit. Note
     * that game is passed after userToken, not in this signature's order.
     */
    public static Single<VoidObject> facialZipUpload(String zipFileName, String token, RequestBody userId, RequestBody country, RequestBody location, RequestBody title, RequestBody game, RequestBody deviceId, RequestBody issue,
                                                RequestBody description, RequestBody userToken, MultipartBody.Part  zipFile, String url, Retrofit retrofit) {
        return ApiGenerator.createApi(FacialUserApi.class, retrofit)
                .uploadAuroraLog(url, zipFileName, token, userId, country, location, title, deviceId, issue, description, userToken, game, zipFile)
                .compose(CSRespTransformer.newInstance())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fetches static info from the prefixed static-info path through ApiGenerator's default
     * Retrofit.
     */
    public static Single<StaticInfoResp> getStaticInfo() {
        return ApiGenerator.createApi(FacialUserApi.class)
                .getStaticInfo(ApiUtils.addPrefixHost("/ekyc/v1/static-info"))
                .compose(CSRespTransformer.newInstance())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static void wrapFacialResultData(String[] photos, String livenessCheckResult, BaseModelData baseModelData, String url) {
        switch (baseModelData.getScene()) {
            case "REGISTRATION":
            case "SHOPEEPAY_SEABANK_REGISTRATION":
            case "SHOPEE_LINKAGE_REGISTRATION":
            default:
                break;
        }
    }

    /**
     * Builds the result-step request. It carries the photos, the liveness result, the uuid and an
     * optional lcRequestId, plus version, scene, step and transaction id from baseModelData.
     * lcType is fixed to "aurora_lc".
     */
    public static SuperSingle<BaseInfoResp> facialResult(String[] photos, String livenessCheckResult, String uuid, String lcRequestId,
                                                         BaseModelData baseModelData, String url, HashMap<String, String> headers) {
        FacialParamBuilder builder = new FacialParamBuilder();
        builder.photoReference(photos)
                .livenessCheckResult(livenessCheckResult)
                .lcType("aurora_lc")
                .uuid(uuid)
                .lcRequestId(lcRequestId)
                .fvVersion(baseModelData.getFvVersion())
                .scene(baseModelData.getScene())
                .step(baseModelData.getStep())
                .tranId(baseModelData.getTranId())
                .action("FACIAL_VERIFICATION")
                .entryPointId(SPIManager.get().getService(IUserManager.class).getEntryPointId())
                .source(baseModelData.getSource());
        // A soft token derived from the user id is added only when the user manager returns a
        // non-empty token.
        if (!TextUtils.isEmpty(SPIManager.get().getService(IUserManager.class).getToken())) {
            String softToken = SoftTokenUtil.getSofttoken(SPIManager.get().getService(IUserManager.class).getUserId());
            builder.softToken(softToken);
        }
        // For the help-center scene the first photo reference is also sent as imgUrl. A null or
        // empty photos array leaves it unset.
        if ("HELPCENTER_FACIALVERIFICATION".equals(baseModelData.getScene())) {
            if (photos != null && photos.length > 0) {
                builder.imgUrl(photos[0]);
            }
        }
        // Posted to the caller's url with the caller's headers through the adapter's Retrofit.
        return ApiGenerator.post(url, headers, builder.build(FacialParam.class), AdapterCore.getNetAdapterHandler().adaptRetrofit());
    }
}
