/*
 * Sends the network calls that upload photo and address-proof files, request upload tokens and
 * post identification requests, and recognises authorization failures. Multipart uploads turn each
 * File into a form part, add text parts such as the serialized RdVerifyInfo carrying the device
 * fingerprint, and attach headers from getCommonHeaders. The Single-based uploads then unwrap the
 * response with CSRespTransformer, run on the io scheduler and deliver on the main thread. The
 * post-based calls build a request object and return ApiGenerator's SuperSingle without any
 * scheduler changes here. When noHeaders is false, the MultiProductTokenManager headers are added,
 * and most file uploads share one lazily built upload Retrofit.
 */
package com.dalveren.bke.biz.auth.videoauth.network;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.auth.videoauth.api.KtpAuthApi;
import com.dalveren.bke.biz.auth.videoauth.data.EkycCaptureMethod;
import com.dalveren.bke.biz.auth.videoauth.data.params.GetUKycAddressProofTokenReq;
import com.dalveren.bke.biz.auth.videoauth.data.params.GetUKycKtpTokenReq;
import com.dalveren.bke.biz.auth.videoauth.data.params.KtpIdentifyParam;
import com.dalveren.bke.biz.auth.videoauth.data.response.AddressProofResp;
import com.dalveren.bke.biz.auth.videoauth.data.response.BaseVideoResp;
import com.dalveren.bke.biz.auth.videoauth.data.response.GetUKycFileUploadTokenRes;
import com.dalveren.bke.biz.auth.videoauth.data.response.KtpIdentifyResp;
import com.dalveren.bke.biz.auth.videoauth.data.response.KtpUploadIndentificationResp;
import com.dalveren.bke.biz.auth.videoauth.data.response.KtpUploadPhotoResp;
import com.dalveren.bke.biz.auth.videoauth.data.response.UploadUKycFilesRes;
import com.dalveren.bke.biz.auth.videoauth.ekyc.IKtpCameraActivity;
import com.dalveren.bke.biz.auth.videoauth.token.MultiProductTokenManager;
import com.dalveren.bke.biz.base.param.BaseRequestParam;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.net.ApiGenerator;
import com.dalveren.bke.lib.net.ApiV2Error;
import com.dalveren.bke.lib.net.transform.CSRespTransformer;
import com.dalveren.bke.lib.net.transform.SuperSingle;
import com.dalveren.bke.lib.net.upload.UploadFile;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.executor.ThreadManager;
import com.dalveren.bke.lib.toolkit.util.ApiUtils;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.sdk.combine.R;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.HttpException;
import retrofit2.Retrofit;

public class KtpRequestService {
    public static final String KEY_BUSINESS_TYPE = "businessType";
    /**
     * Shared upload Retrofit. It is null until getUploadsRetrofit first runs and is reused by
     * every later call.
     */
    private static Retrofit sRetrofit;
    private static final String TAG = "KtpRequestService";

    /**
     * Sends one file as part "file" to the url the caller passes, along with the serialized
     * RdVerifyInfo and the user's entry point id. It uses the shared upload Retrofit and the
     * common headers, without the MultiProductTokenManager headers.
     */
    public static Single<KtpUploadPhotoResp> uploadKtpImg(File file, String deviceFingerprint, String url) {
        UploadFile uploadFile = new UploadFile();
        uploadFile.setFileName(file.getName());
        uploadFile.setFileUri(file.getAbsolutePath());
        RequestBody fileBody = RequestBody.create(MediaType.parse("*/*"), file);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
        BaseRequestParam.RdVerifyInfo rdVerifyInfo = new BaseRequestParam.RdVerifyInfo();
        rdVerifyInfo.deviceFingerprint = deviceFingerprint;
        RequestBody entryPointBody = RequestBody.create(MultipartBody.FORM, "" + SPIManager.get().getService(IUserManager.class).getEntryPointId());
        KtpAuthApi ktpAuthApi = ApiGenerator.createApi(KtpAuthApi.class, getUploadsRetrofit());
        MediaType mediaType = MultipartBody.FORM;
        // subscribeOn(io) keeps the request off the main thread, and observeOn delivers the
        // unwrapped result back on it.
        return ktpAuthApi.upload(url, filePart, RequestBody.create(mediaType, GsonUtils.toJson(rdVerifyInfo)), entryPointBody, getCommonHeaders())
                .compose(CSRespTransformer.newInstance())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Each file becomes a part named "addressFiles" in list order, so an empty list sends only the
     * text fields. Unlike the other file uploads, this one goes through ApiGenerator's default API
     * rather than the shared upload Retrofit. Its fixed path is joined to the host by
     * ApiUtils.addPrefixHost.
     */
    public static Single<AddressProofResp> addressProof(ArrayList<File> list, String applicationId, int addressType, String deviceFingerprint, int remainChance) {
        ArrayList parts = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            File file = (File) it.next();
            RequestBody fileBody = RequestBody.create(MediaType.parse("*/*"), file);
            parts.add(MultipartBody.Part.createFormData("addressFiles", file.getName(), fileBody));
        }
        AdapterCore.getLogHandler().d(TAG, "addressProof upload %d files", Integer.valueOf(list.size()));
        BaseRequestParam.RdVerifyInfo rdVerifyInfo = new BaseRequestParam.RdVerifyInfo();
        rdVerifyInfo.deviceFingerprint = deviceFingerprint;
        // A null applicationId is logged at f level and replaced with an empty string, so the form
        // part always gets a value.
        if (applicationId == null) {
            AdapterCore.getLogHandler().f(TAG, "applicationId is null");
            applicationId = "";
        }
        RequestBody applicationIdBody = RequestBody.create(MultipartBody.FORM, applicationId);
        RequestBody addressTypeBody = RequestBody.create(MultipartBody.FORM, "" + addressType);
        RequestBody remainChanceBody = RequestBody.create(MultipartBody.FORM, "" + remainChance);
        RequestBody verifyInfoBody = RequestBody.create(MultipartBody.FORM, GsonUtils.toJson(rdVerifyInfo));
        String url = ApiUtils.addPrefixHost("/ekyc/v2/application/address-proof");
        return ApiGenerator.createApi(KtpAuthApi.class).addressProof(url, parts, verifyInfoBody, addressTypeBody, applicationIdBody, remainChanceBody, getCommonHeaders())
                .compose(CSRespTransformer.newInstance())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Each constant carries a fixed code from 0 to 3 in declaration order, read through getCode.
     * The ordinal is never used, so reordering the constants keeps their codes.
     */
    public static enum TokenBusinessType {
        BANK(0),
        SPP(1),
        SPL(2),
        BCL(3);

        private final int code;

        private TokenBusinessType(int code) {
            this.code = code;
        }

        public int getCode() {
            return this.code;
        }
    }

    /**
     * On the first call, builds the client with 60000 ms passed for each of the three timeouts of
     * adaptOkHttpClient and caches it in sRetrofit. Later calls return the cached instance, so
     * changing these values affects every upload that uses it.
     */
    private static Retrofit getUploadsRetrofit() {
        if (sRetrofit == null) {
            sRetrofit = AdapterCore.getNetAdapterHandler().adaptRetrofit(AdapterCore.getNetAdapterHandler().adaptOkHttpClient(60000, 60000, 60000));
        }
        return sRetrofit;
    }

    /**
     * Works like uploadKtpImg but also sends applicationId and idType as form parts. Concatenating
     * with "" turns a null value into the text "null", whereas addressProof substitutes an empty
     * string.
     */
    public static Single<KtpUploadPhotoResp> uploadBackImg(File file, String deviceFingerprint, String applicationId, String idType, String url) {
        RequestBody fileBody = RequestBody.create(MediaType.parse("*/*"), file);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
        BaseRequestParam.RdVerifyInfo rdVerifyInfo = new BaseRequestParam.RdVerifyInfo();
        rdVerifyInfo.deviceFingerprint = deviceFingerprint;
        RequestBody applicationIdBody = RequestBody.create(MultipartBody.FORM, "" + applicationId);
        RequestBody idTypeBody = RequestBody.create(MultipartBody.FORM, "" + idType);
        RequestBody entryPointBody = RequestBody.create(MultipartBody.FORM, "" + SPIManager.get().getService(IUserManager.class).getEntryPointId());
        KtpAuthApi ktpAuthApi = ApiGenerator.createApi(KtpAuthApi.class, getUploadsRetrofit());
        MediaType mediaType = MultipartBody.FORM;
        return ktpAuthApi.uploadBackPhoto(url, filePart, RequestBody.create(mediaType, GsonUtils.toJson(rdVerifyInfo)), applicationIdBody, idTypeBody, entryPointBody, getCommonHeaders())
                .compose(CSRespTransformer.newInstance())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the file with only applicationId and idType as extra parts, with no RdVerifyInfo and
     * no entry point id, through the shared upload Retrofit.
     */
    public static Single<KtpUploadIndentificationResp> uploadIdentificationImg(File file, String url, String applicationId, String idType) {
        UploadFile uploadFile = new UploadFile();
        uploadFile.setFileName(file.getName());
        uploadFile.setFileUri(file.getAbsolutePath());
        RequestBody fileBody = RequestBody.create(MediaType.parse("*/*"), file);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
        RequestBody applicationIdBody = RequestBody.create(MultipartBody.FORM, "" + applicationId);
        RequestBody idTypeBody = RequestBody.create(MultipartBody.FORM, "" + idType);
        return ApiGenerator.createApi(KtpAuthApi.class, getUploadsRetrofit()).uploadIdentification(url, filePart, applicationIdBody, idTypeBody, getCommonHeaders())
                .compose(CSRespTransformer.newInstance())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uses the headers from the IKtpCameraActivity service when one is registered and it returns a
     * map. If there is no service, or it returns null, a new map holding only "tinteger" set to
     * "60000" is used. The result is therefore never null, which lets getCommonHeaders(boolean)
     * call putAll without a check.
     */
    @NonNull
    private static Map<String, String> getCommonHeaders() {
        IKtpCameraActivity proxy = SPIManager.get().getService(IKtpCameraActivity.class);
        Map<String, String> baseHeaders = proxy == null ? null : proxy.getUploadHeaders();
        if (baseHeaders == null) {
            baseHeaders = new HashMap<>();
            baseHeaders.put("tinteger", String.valueOf(60000));
        }
        return baseHeaders;
    }

    /**
     * Sends the same request as the five-argument overload, with the capture method fixed to the
     * value of EkycCaptureMethod.MANUAL.
     */
    public static SuperSingle<KtpIdentifyResp> identify(String idPhotoUrl, String deviceFingerprint, String idType, String url) {
        return identify(idPhotoUrl, deviceFingerprint, idType, url, EkycCaptureMethod.MANUAL.getValue());
    }

    /**
     * Posts a KtpIdentifyParam holding the photo URL, id type, capture method, device fingerprint
     * and entry point id to url. applicationId is left unset here, unlike in identifyUKycKtpImg.
     */
    public static SuperSingle<KtpIdentifyResp> identify(String idPhotoUrl, String deviceFingerprint, String idType, String url, String captureMethod) {
        KtpIdentifyParam param = new KtpIdentifyParam();
        param.idPhotoUrl = idPhotoUrl;
        param.idType = idType;
        param.captureMethod = captureMethod;
        param.rdVerifyInfo = new BaseRequestParam.RdVerifyInfo();
        param.rdVerifyInfo.deviceFingerprint = deviceFingerprint;
        param.entryPointId = SPIManager.get().getService(IUserManager.class).getEntryPointId();
        return ApiGenerator.post(url, param);
    }

    /**
     * Posts to a fixed address-proof upload path. When noHeaders is false, the
     * MultiProductTokenManager headers go through the four-argument post; otherwise the
     * two-argument post is used. Only a null applicationId is replaced, by an empty string.
     */
    public static SuperSingle<GetUKycFileUploadTokenRes> getUKycAddressProofToken(String applicationId, String addressType, String deviceFingerprint, String uploadType, boolean noHeaders) {
        AdapterCore.getLogHandler().d(TAG, "getUKycAddressProofToken addressType: %s, deviceId: %s, uploadType: %s", addressType, deviceFingerprint, uploadType);
        BaseRequestParam.RdVerifyInfo rdVerifyInfo = new BaseRequestParam.RdVerifyInfo();
        rdVerifyInfo.deviceFingerprint = deviceFingerprint;
        if (applicationId == null) {
            AdapterCore.getLogHandler().f(TAG, "applicationId is null");
            applicationId = "";
        }
        String url = ApiUtils.addPrefixHost("/ukyc/sdk/v1/address-proof/upload");
        GetUKycAddressProofTokenReq req = new GetUKycAddressProofTokenReq(applicationId, addressType, rdVerifyInfo, uploadType);
        if (!noHeaders) {
            return ApiGenerator.post(url, MultiProductTokenManager.getInstance().getHeaders(), req, null);
        }
        return ApiGenerator.post(url, req);
    }

    public static SuperSingle<GetUKycFileUploadTokenRes> getUKycKtpToken(String applicationId, String idType, String deviceFingerprint, boolean noHeaders) {
        AdapterCore.getLogHandler().d(TAG, "getUKycKtpToken applicationId: %s idType: %s, deviceId: %s", applicationId, idType, deviceFingerprint);
        BaseRequestParam.RdVerifyInfo rdVerifyInfo = new BaseRequestParam.RdVerifyInfo();
        rdVerifyInfo.deviceFingerprint = deviceFingerprint;
        // Unlike getUKycAddressProofToken, this check also catches an empty applicationId, so both
        // null and empty values are logged and sent as an empty string.
        if (TextUtils.isEmpty(applicationId)) {
            AdapterCore.getLogHandler().f(TAG, "applicationId is null");
            applicationId = "";
        }
        String url = ApiUtils.addPrefixHost("/ukyc/sdk/v1/id-photo/upload");
        GetUKycKtpTokenReq req = new GetUKycKtpTokenReq(applicationId, idType, rdVerifyInfo);
        if (!noHeaders) {
            return ApiGenerator.post(url, MultiProductTokenManager.getInstance().getHeaders(), req, null);
        }
        return ApiGenerator.post(url, req);
    }

    /**
     * Builds the same body as identify plus applicationId, which is passed through without a null
     * check. noHeaders selects the post overload in the same way as the token calls do.
     */
    public static SuperSingle<KtpIdentifyResp> identifyUKycKtpImg(String applicationId, String idPhotoUrl, String deviceFingerprint, String idType, String url, String captureMethod, boolean noHeaders) {
        AdapterCore.getLogHandler().d(TAG, "identifyUKycKtpImg applicationId: %s idType: %s, deviceId: %s", applicationId, idType, deviceFingerprint);
        KtpIdentifyParam param = new KtpIdentifyParam();
        param.applicationId = applicationId;
        param.idPhotoUrl = idPhotoUrl;
        param.idType = idType;
        param.captureMethod = captureMethod;
        param.rdVerifyInfo = new BaseRequestParam.RdVerifyInfo();
        param.rdVerifyInfo.deviceFingerprint = deviceFingerprint;
        param.entryPointId = SPIManager.get().getService(IUserManager.class).getEntryPointId();
        if (!noHeaders) {
            return ApiGenerator.post(url, MultiProductTokenManager.getInstance().getHeaders(), param, null);
        }
        return ApiGenerator.post(url, param);
    }

    // Handles an unauthorized unified KYC response by hiding the loading state and showing a failure toast.
    public static boolean isUnifiedKyc401(BaseActivity activity, Throwable e) {
        // Returns true only for an HTTP 401 or for an ApiV2Error with code "4100013", so a caller
        // can skip its own error handling when it gets true. The UI work is posted through
        // ThreadManager.runOnUiThread, so it runs on the UI thread whatever thread calls this.
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            if (httpException.code() == 401) {
                ThreadManager.runOnUiThread(() -> {
                    if (activity != null) {
                        activity.hideLoading();
                        // An empty HTTP message falls back to the unauthorized string resource,
                        // which needs the activity, so in this branch nothing is shown when
                        // activity is null.
                        ToastUtils.showToast(new ToastData(TextUtils.isEmpty(httpException.message())
                                ? activity.getString(R.string.bke_toast_http_unauthorized_error_msg) : httpException.message(), "failure"));
                    }
                });
                return true;
            }
        } else if (e instanceof ApiV2Error) {
            ApiV2Error apiError = (ApiV2Error) e;
            if ("4100013".equals(apiError.getCode())) {
                ThreadManager.runOnUiThread(() -> {
                    if (activity != null) {
                        activity.hideLoading();
                    }
                    // In this branch the toast is shown even without an activity, because its text
                    // comes from the error itself.
                    ToastUtils.showToast(new ToastData(apiError.getMsg(), "failure"));
                });
                return true;
            }
        }
        return false;
    }

    /**
     * All files go under the part name "fileList" in list order. A null applicationId is sent as
     * an empty string.
     */
    public static Single<UploadUKycFilesRes> uploadUKycFiles(ArrayList<File> list, String applicationId, boolean noHeaders) {
        ArrayList parts = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            File file = (File) it.next();
            RequestBody fileBody = RequestBody.create(MediaType.parse("*/*"), file);
            parts.add(MultipartBody.Part.createFormData("fileList", file.getName(), fileBody));
        }
        AdapterCore.getLogHandler().d(TAG, "uploadUKycFiles upload %d files", Integer.valueOf(list.size()));
        String uploadUrl = ApiUtils.addPrefixHost("/ukyc-file/sdk/v1/uploadFile");
        // getCommonHeaders(noHeaders) adds the MultiProductTokenManager headers when noHeaders is
        // false, and the request goes through the shared upload Retrofit.
        return ApiGenerator.createApi(KtpAuthApi.class, getUploadsRetrofit()).uploadUKycFiles(uploadUrl, parts, RequestBody.create(MultipartBody.FORM, applicationId == null ? "" : applicationId), getCommonHeaders(noHeaders))
                .compose(CSRespTransformer.newInstance())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Starts from getCommonHeaders() and, when noHeaders is false, copies the
     * MultiProductTokenManager headers over it. A key present in both maps therefore takes the
     * token manager's value.
     */
    @NonNull
    private static Map<String, String> getCommonHeaders(boolean noHeaders) {
        Map<String, String> headers = getCommonHeaders();
        if (!noHeaders) {
            headers.putAll(MultiProductTokenManager.getInstance().getHeaders());
        }
        return headers;
    }

    /**
     * Sends a log file with device and app details as text parts through whatever Retrofit the
     * caller passes, so the timeouts are the caller's. Unlike the other uploads, it returns an
     * Observable, applies no CSRespTransformer and adds no common headers; only the scheduler
     * switch happens here.
     */
    public static Observable<BaseVideoResp> uploadAutoCaptureLogFile(String uuid, @NonNull String region, @NonNull String countryCode, @NonNull String atomicFlag, MultipartBody.Part file, @NonNull String organization, Retrofit retrofit) {
        MediaType multipartForm = MultipartBody.FORM;
        return ApiGenerator.createApi(KtpAuthApi.class, retrofit).uploadAutoCaptureLogFile(
                        organization,
                        uuid,
                        RequestBody.create(multipartForm, "android"),
                        RequestBody.create(multipartForm, "" + Build.VERSION.RELEASE),
                        RequestBody.create(multipartForm, Build.MANUFACTURER + " " + Build.MODEL),
                        RequestBody.create(multipartForm, AppProxy.getInstance().getVersionName() + "(" + AppProxy.getInstance().getBuildNumber() + ")"),
                        RequestBody.create(multipartForm, region),
                        RequestBody.create(multipartForm, countryCode),
                        RequestBody.create(multipartForm, "icac"),
                        RequestBody.create(multipartForm, atomicFlag),
                        file
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
