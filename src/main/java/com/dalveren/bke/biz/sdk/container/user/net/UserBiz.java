/*
 * Builds request bodies for the SDK user flows and sends them. The POST calls fill a param object
 * from their arguments, the user manager service and the adapter handlers, then hand it to
 * ApiGenerator.post with a URL from UserApiManager. The two token GET calls go through the
 * Retrofit UserApi instead, pass through CSRespTransformer, and run on the io scheduler with
 * results delivered on the Android main thread. No state is kept between calls; every value is
 * read fresh each time.
 */
package com.dalveren.bke.biz.sdk.container.user.net;

import android.text.TextUtils;

import com.dalveren.bke.biz.sdk.container.user.net.api.UserApiManager;
import com.dalveren.bke.biz.sdk.container.user.net.param.BindingInfoParam;
import com.dalveren.bke.biz.sdk.container.user.net.param.ConnectInfoParam;
import com.dalveren.bke.biz.sdk.container.user.net.param.LoginParam;
import com.dalveren.bke.biz.sdk.container.user.net.param.OneTimeParam;
import com.dalveren.bke.biz.sdk.container.user.net.param.QueryTokenParam;
import com.dalveren.bke.biz.sdk.container.user.net.param.resp.BindingInfoResp;
import com.dalveren.bke.biz.sdk.container.user.net.param.resp.ConnectInfoResp;
import com.dalveren.bke.biz.user.base.net.param.resp.BaseInfoResp;
import com.dalveren.bke.biz.user.user.spi.IUserInfo;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user.spi.ShopeeUserInfo;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.net.ApiGenerator;
import com.dalveren.bke.lib.net.resp.VoidObject;
import com.dalveren.bke.lib.net.transform.CSRespTransformer;
import com.dalveren.bke.lib.net.transform.SuperSingle;
import com.dalveren.bke.lib.spi.SPIManager;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class UserBiz {

    final static String TAG = "UserBiz";

    /**
     * Logs in with the current Shopee and bank user details plus a device fingerprint. Scene, step
     * and login type are fixed strings, so every call sends the same values for them.
     */
    public static SuperSingle<BaseInfoResp> tokenLogin() {
        LoginParam loginParam = new LoginParam();
        loginParam.rdVerifyInfo.deviceFingerprint = AdapterCore.getSecurityAdapterHandler().getDeviceFingerPrint();

        IUserManager userManager = SPIManager.get().getService(IUserManager.class);

        ShopeeUserInfo shopeeUserInfo = userManager.getShopeeUserInfo();
        IUserInfo iUserInfo = userManager.getUserInfo();
        LoginParam.ShopeeUserParam shopeeUserParam = loginParam.paramInfo;
        // The user fields are copied only when both user info objects exist. If either is null,
        // the request still goes out with only the fingerprint and the fixed fields.
        if (shopeeUserInfo != null && iUserInfo != null) {
            shopeeUserParam.shopeeName = shopeeUserInfo.getUserName();
            shopeeUserParam.shopeeUid = shopeeUserInfo.getUserId();
            shopeeUserParam.shopeePhone = shopeeUserInfo.getPhone();
            shopeeUserParam.shopeeEmail = shopeeUserInfo.getEmail();

            // Status is sent as the value returned by getValue rather than as the status object.
            shopeeUserParam.shopeeStatus = shopeeUserInfo.getStatus().getValue();
            shopeeUserParam.bankCyCode = iUserInfo.getCyCode();
            shopeeUserParam.bankPhone = iUserInfo.getPhoneNo();
        }

        loginParam.scene = "SHOPEEPAY_SEABANK_ACTIVE_LOGIN";
        loginParam.step = "BE";
        loginParam.loginType = "LT";
        
        return ApiGenerator.post(UserApiManager.getInstance().getTokenLogin(), loginParam);
    }

    /**
     * Asks for one-time tags for a user identified by encrypted uid or phone, sent with the
     * country code from the app environment and a fixed source.
     */
    public static SuperSingle<BaseInfoResp> getOneTimeTag(String phone, String encryUid) {

        OneTimeParam oneTimeParam = new OneTimeParam();
        oneTimeParam.scene = "ONE_TIME_TAGS";
        oneTimeParam.cyCode = AdapterCore.getAppEnvHandler().getCyCode();
        oneTimeParam.source = "spp";
        // Only one identifier is sent, and encryUid wins when both are non-empty: encryUid "x1"
        // with phone "0812" sends only encryUid. If both are null or empty, neither field is set.
        if (!TextUtils.isEmpty(encryUid)) {
            oneTimeParam.encryUid = encryUid;
        }else if (!TextUtils.isEmpty(phone)) {
            oneTimeParam.phone = phone;
        }

        return ApiGenerator.post(UserApiManager.getInstance().getTagUrl(), oneTimeParam);
    }

    public static SuperSingle<ConnectInfoResp> getConnectingInfo(String shopeeUid, String shopeePhone, String shopeepayToken, String signature, String shopeeNonce) {
        ConnectInfoParam infoParam = new ConnectInfoParam();
        infoParam.shopeeUid = shopeeUid;
        infoParam.shopeeCyCode = AdapterCore.getAppEnvHandler().getCyCode();
        infoParam.shopeePhone = shopeePhone;
        infoParam.shopeepayToken = shopeepayToken;
        infoParam.signature = signature;
        // The fingerprint is read at call time, so each request carries the current device value;
        // it is also written to the debug log below.
        infoParam.rdVerifyInfo.deviceFingerprint = AdapterCore.getSecurityAdapterHandler().getDeviceFingerPrint();
        infoParam.shopeeNonce = shopeeNonce;
        SLog.d(TAG, "getConnectingInfo dfp:" + infoParam.rdVerifyInfo.deviceFingerprint);
        return ApiGenerator.post(UserApiManager.getInstance().getConnectingInfo(), infoParam);
    }

    public static SuperSingle<BindingInfoResp> getBindingInfo(String shopeeUid, String shopeePhone, String shopeeNonce) {
        BindingInfoParam bindingInfoParam = new BindingInfoParam();
        bindingInfoParam.shopeeUid = shopeeUid;
        bindingInfoParam.shopeePhone = shopeePhone;
        bindingInfoParam.shopeeNonce = shopeeNonce;
        return ApiGenerator.post(UserApiManager.getInstance().getBindingInfo(), bindingInfoParam);
    }

    public static SuperSingle<BaseInfoResp> getQueryToken(String shopeeUid) {
        QueryTokenParam queryTokenParam = new QueryTokenParam();
        queryTokenParam.shopeeUid = shopeeUid;
        // The entry point id comes from the user manager service, not from the caller.
        queryTokenParam.entryPointId = SPIManager.get().getService(IUserManager.class).getEntryPointId();
        queryTokenParam.rdVerifyInfo.deviceFingerprint = AdapterCore.getSecurityAdapterHandler().getDeviceFingerPrint();
        return ApiGenerator.post(UserApiManager.getInstance().getQueryToken(), queryTokenParam);
    }

    public static Single<BaseInfoResp> tokenRefresh(String shopeeUid, String shopeePhone) {
        // Sends the common headers from the net process handler as the request headers. The reply
        // passes through CSRespTransformer before it reaches subscribers.
        HashMap<String, String> header = AdapterCore.getNetProcessHandler().headers();
        return ApiGenerator.createApi(UserApi.class)
                .refreshToken(UserApiManager.getInstance().getRefreshToken(), header)
                .compose(CSRespTransformer.newInstance())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Asks the server to destroy the current session token, which is read from the user manager
     * and sent in the shopee-banking-authorization header.
     */
    public static Single<VoidObject> invalidateToken() {
        CSRespTransformer transformer = CSRespTransformer.newInstance();

        String token = SPIManager.get().getService(IUserManager.class).getToken();

        return ApiGenerator.createApi(UserApi.class)
                .invalidateToken(UserApiManager.getInstance().getInvalidateTokenUrl(), token)
                .compose(transformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
