/*
 * Builds and posts the user requests for a cross-sell flow: the bank-user login-type query, login,
 * set password and set PIN. Each method fills a request builder, and the set calls also attach
 * ticket and refresh-token headers. Each then returns the SuperSingle from ApiGenerator.post using
 * the adapter's Retrofit instance. The set-password and set-PIN URLs can be replaced by an
 * optional ICrossSell service, and the login URL and scene can be replaced by callers of the
 * four-argument overload.
 */
package com.dalveren.bke.biz.user.base.net;

import android.text.TextUtils;

import com.dalveren.bke.biz.user.base.net.param.req.CrossSellPinParam;
import com.dalveren.bke.biz.user.base.net.param.req.CrossSellPinParamBuilder;
import com.dalveren.bke.biz.user.base.net.param.req.UserParam;
import com.dalveren.bke.biz.user.base.net.param.req.UserParamBuilder;
import com.dalveren.bke.biz.user.base.net.param.resp.BaseInfoResp;
import com.dalveren.bke.biz.user.base.net.param.resp.QueryLoginTypeResp;
import com.dalveren.bke.biz.user.data.BaseModelData;
import com.dalveren.bke.biz.user.data.ILoginInfo;
import com.dalveren.bke.biz.user.data.LoginInfo;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.net.ApiGenerator;
import com.dalveren.bke.lib.net.transform.SuperSingle;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeControl;
import com.dalveren.bke.lib.toolkit.util.ApiUtils;
import com.dalveren.bke.lib.toolkit.util.EncryptUtils;

import java.util.HashMap;

public class CrossSellUserBiz {
    public static final String LOGIN_URL = "/uapi/v3/login";
    public static final String SET_PWD_URL = "/uapi/v1/save-pwd";
    public static final String SET_PIN_URL = "/uapi/v1/set-pin";

    /**
     * The set-password and set-PIN calls send the login ticket under this header and the refresh
     * token under the next one.
     */
    public static final String HEADER_KEY_TOKEN = "shopee-banking-authorization";
    public static final String HEADER_KEY_REFRESH_TOKEN = "shopee-banking-auth-refresh";

    /**
     * Resolved once when the class initializes and may be null, so each use checks it first.
     */
    private static final ICrossSell crossSellImpl = SPIManager.get().getService(ICrossSell.class);

    /**
     * The url is posted exactly as given, with no host prefix added. The user id is read from the
     * user manager at call time.
     */
    public static SuperSingle<QueryLoginTypeResp> queryLoginType(String phone, String url) {

        UserParamBuilder builder = new UserParamBuilder();
        builder.scene("PRE_LOGIN_QUERY_BANK_USER");
        builder.step("BE");
        builder.bankPhone(phone);
        builder.encryUid(SPIManager.get().getService(IUserManager.class).getUserId());
        builder.bankCyCode(AdapterCore.getAppEnvHandler().getCyCode());
        UserParam params = builder.build(UserParam.class);
        //调用网络请求
        return ApiGenerator.post(url, params
                , AdapterCore.getNetAdapterHandler().adaptRetrofit());
    }

    public static SuperSingle<BaseInfoResp> setPwd(String uid, String password, String loginTicket, String refreshToken) {
        String defaultPwdUrl = ApiUtils.addPrefixHost(SET_PWD_URL);
        ICrossSell iCrossSell = crossSellImpl;
        // The service URL is used as-is, and only when it is non-empty; otherwise the prefixed
        // default stays.
        if (iCrossSell != null && !TextUtils.isEmpty(iCrossSell.getSetPwdUrl())) {
            defaultPwdUrl = iCrossSell.getSetPwdUrl();
        }
        UserParamBuilder builder = CommonUserBiz.getPwdUserParamBuilder(null, password);
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put(HEADER_KEY_TOKEN, loginTicket);
        headerMap.put(HEADER_KEY_REFRESH_TOKEN, refreshToken);
        //调用网络请求
        return ApiGenerator.post(defaultPwdUrl, headerMap, builder.build(UserParam.class)
                , AdapterCore.getNetAdapterHandler().adaptRetrofit());
    }

    /**
     * Defaults to the "LOGIN" scene and the host-prefixed LOGIN_URL.
     */
    public static SuperSingle<BaseInfoResp> crossSellLogin(String phone, BaseModelData baseModelData) {
        return crossSellLogin(phone, baseModelData, "LOGIN", ApiUtils.addPrefixHost(LOGIN_URL));
    }

    public static SuperSingle<BaseInfoResp> crossSellLogin(String phone, BaseModelData baseModelData, final String defaultLoginScene, final String defaultLoginUrl) {
        UserParamBuilder params;
        long timestamp = TrueTimeControl.currentTimeMillis();
        String randomString = EncryptUtils.getRandom(timestamp);
        try {
            String enPwd = "";
            // An empty password and 0 are passed. If building throws, an empty builder is used and
            // the error is logged, so the request is still posted with the fields set below.
            params = LoginInfo.getLoginParam(enPwd, phone, timestamp, randomString, 0, baseModelData);
        } catch (Exception e) {
            params = new UserParamBuilder();
            AdapterCore.getLogHandler().e("CrossSellUserBiz", "crossSellLogin:" + e.getMessage());
        }

        IUserManager userManger = SPIManager.get().getService(IUserManager.class);

        String uid = userManger.getUserId();
        // These setters run after getLoginParam, so they replace any uid, phone, scene or step it
        // set.
        params.encryUid(uid).phone(phone).scene(defaultLoginScene).step("BE");

        ILoginInfo iLoginInfo = SPIManager.get().getService(ILoginInfo.class);
        if (iLoginInfo != null) {
            // An optional ILoginInfo service may add to the parameters. Note that it receives a
            // fresh timestamp, not the one used above.
            iLoginInfo.wrapLoginParam(params, uid, phone, "", TrueTimeControl.currentTimeMillis(), "", 0, null);
        }

        //调用网络请求
        return ApiGenerator.post(defaultLoginUrl, params.build(UserParam.class)
                , AdapterCore.getNetAdapterHandler().adaptRetrofit());
    }

    public static SuperSingle<BaseInfoResp> setPin(String uid, String pin, String loginTicket, String refreshToken) {
        String defaultPinUrl = ApiUtils.addPrefixHost(SET_PIN_URL);
        ICrossSell iCrossSell = crossSellImpl;
        if (iCrossSell != null && !TextUtils.isEmpty(iCrossSell.getSetPinUrl())) {
            defaultPinUrl = iCrossSell.getSetPinUrl();
        }
        CrossSellPinParamBuilder builder = CommonUserBiz.getCrossSellPinUserParamBuilder(null, pin);
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put(HEADER_KEY_TOKEN, loginTicket);
        headerMap.put(HEADER_KEY_REFRESH_TOKEN, refreshToken);
        //调用网络请求
        return ApiGenerator.post(defaultPinUrl, headerMap, builder.build(CrossSellPinParam.class)
                , AdapterCore.getNetAdapterHandler().adaptRetrofit());
    }

    /**
     * The refresh-token header is still sent, with an empty value.
     */
    public static SuperSingle<BaseInfoResp> setPin(String uid, String pin, String loginTicket) {
        return setPin(uid, pin, loginTicket, "");
    }

    /**
     * Same as the PIN overload: the refresh-token header is sent empty.
     */
    public static SuperSingle<BaseInfoResp> setPwd(String uid, String password, String loginTicket) {
        return setPwd(uid, password, loginTicket, "");
    }
}
