/*
 * Static helpers for user requests beyond core login: account linkage, bke linkage, saving the FCM
 * token, and downloading e-statement PDFs. Each of the three request methods fills a parameter
 * object, builds a host-prefixed URL and calls ExtraUserApi. The result is composed with
 * CSRespTransformer, subscribed on the IO scheduler and observed on the main thread. downloadPdf
 * instead builds a DownloadInfo with a per-user save folder and the token header, then hands it to
 * DownLoadManager.
 */
package com.dalveren.bke.biz.user.base.net;

import android.text.TextUtils;

import com.dalveren.bke.biz.user.base.net.param.req.AccountLinkageParam;
import com.dalveren.bke.biz.user.base.net.param.req.BkeLinkageParam;
import com.dalveren.bke.biz.user.base.net.param.req.FcmTokenParam;
import com.dalveren.bke.biz.user.base.net.param.resp.AccountLinkageResp;
import com.dalveren.bke.biz.user.base.net.param.resp.BkeLinkageResp;
import com.dalveren.bke.biz.user.base.net.param.resp.FcmResp;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.net.ApiGenerator;
import com.dalveren.bke.lib.net.HttpCommonParams;
import com.dalveren.bke.lib.net.download.DownLoadManager;
import com.dalveren.bke.lib.net.download.DownloadInfo;
import com.dalveren.bke.lib.net.download.DownloadObserver;
import com.dalveren.bke.lib.net.transform.CSRespTransformer;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.ApiUtils;
import com.dalveren.bke.lib.toolkit.util.DeviceUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ExtraUserBiz {
    private static final String TAG = "ExtraUserBiz";

    /**
     * Starts a fresh download rather than resuming one.
     */
    public static void downloadPdf(String fileName, String pdfUrl, DownloadObserver observer) {
        downloadPdf(fileName, pdfUrl, observer, false);
    }




    public static Single<AccountLinkageResp> accountLinkage(String shopeeUid, String shopeePhone, String shopeepayToken, String signature) {

        AccountLinkageParam params = new AccountLinkageParam();
        params.shopeeUid = shopeeUid;
        // The country code is fixed here rather than taken from the app environment as elsewhere.
        params.shopeeCyCode = "62";
        params.shopeePhone = shopeePhone;
        params.shopeepayToken = shopeepayToken;
        params.signature = signature;
        // Assigning a field of rdVerifyInfo relies on the parameter object creating it.
        params.rdVerifyInfo.deviceFingerprint = AdapterCore.getSecurityAdapterHandler().getDeviceFingerPrint(true, true);
        String tempUrl = ApiUtils.addPrefixHost("/uapi/v1/shopee/info/used");
        IExtraUserBiz iExtraUserBiz = SPIManager.get().getService(IExtraUserBiz.class);
        if (iExtraUserBiz != null) {
            // When the service is registered, its URL replaces the default and is also
            // host-prefixed.
            tempUrl = ApiUtils.addPrefixHost(iExtraUserBiz.getAccoutLinkageUrl());
        }
        AdapterCore.getLogHandler().d(TAG, "accountLinkage dfp:" + params.rdVerifyInfo.deviceFingerprint);

        return ApiGenerator.createApi(ExtraUserApi.class).accountLinkage(tempUrl, params)
                .compose(CSRespTransformer.newInstance())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Single<BkeLinkageResp> shopeeConnect(String paramInfo, String scene, String step,
                                                  int connectChannel) {
        String tempUrl = "/uapi/v2/login/bke/linkage";
        BkeLinkageParam params = new BkeLinkageParam();
        params.paramInfo = paramInfo;
        params.connectChannel = connectChannel;
        params.step = step;
        params.scene = scene;
        params.rdVerifyInfo.deviceFingerprint = AdapterCore.getSecurityAdapterHandler().getDeviceFingerPrint(true, true);

        // The endpoint depends on the stored token. With a token the login linkage path is kept;
        // with an empty token the plain linkage path is used.
        if (TextUtils.isEmpty(AdapterCore.getUserHandler().getToken())) {
            tempUrl = "/uapi/v2/bke/linkage";
        }
        tempUrl = ApiUtils.addPrefixHost(tempUrl);
        AdapterCore.getLogHandler().d(TAG, "shopeeConnect dfp:" + params.rdVerifyInfo.deviceFingerprint);
        return ApiGenerator.createApi(ExtraUserApi.class).bkeLinkage(tempUrl, params)
                .compose(CSRespTransformer.newInstance())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Single<FcmResp> postFcmToken(String fcmToken, String saveScene) {
        FcmTokenParam params = new FcmTokenParam();
        params.fcmToken = fcmToken;
        params.saveScene = saveScene;
        CSRespTransformer transformer = CSRespTransformer.newInstance();

        String url = ApiUtils.addPrefixHost("/uapi/v1/uc-msg/save-fcmToken");
        IUserManager userManager = SPIManager.get().getService(IUserManager.class);
        // The user id is passed as a separate argument next to the body.
        return ApiGenerator.createApi(ExtraUserApi.class).postFcmToken(url, params, userManager.getUserId())
                .compose(transformer)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static void downloadPdf(String fileName, String pdfUrl, DownloadObserver observer, boolean resume) {
        String token = SPIManager.get().getService(IUserManager.class).getToken();
        String uid = SPIManager.get().getService(IUserManager.class).getUserId();
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.downloadUrl(ApiUtils.addPrefixHost(pdfUrl));
        downloadInfo.method("GET");
        if (!TextUtils.isEmpty(uid)) {
            // Files go under the app files directory, in a folder per user id, or in a shared
            // e-statement folder when no user id exists.
            downloadInfo.fileSavePathRoot(AppProxy.getInstance().getApplication().getFilesDir() + "/" + uid + "/e-statement");
        } else {
            downloadInfo.fileSavePathRoot(AppProxy.getInstance().getApplication().getFilesDir() + "/e-statement");
        }
        if (TextUtils.isEmpty(fileName)) {
            // Without a name, the file is named from the MD5 of the unprefixed URL. With a name
            // such as "may", it becomes "may.pdf".
            downloadInfo.fileName(DeviceUtils.getMD5(pdfUrl) + ".pdf");
        } else {
            downloadInfo.fileName(fileName + ".pdf");
        }
        Map<String, String> headers = HttpCommonParams.getInstance().getHeaders();
        // The token uses the same header key that CrossSellUserBiz calls HEADER_KEY_TOKEN.
        headers.put("shopee-banking-authorization", token);
        downloadInfo.headers(headers);
        DownLoadManager.getDownInstance().startDownload(downloadInfo, observer, resume);
    }
}
