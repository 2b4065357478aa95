/*
 * Builds and posts the three login requests: password, PIN and biometric. Each method takes the
 * current time from TrueTimeControl, derives a random value from it, and asks
 * LoginInfo.getLoginParam for a prefilled UserParamBuilder, passing 1, 3 or 2 respectively. The
 * builder then gets its login type, scene "LOGIN", step "BE" and cache flag, goes through the
 * ILoginViewModel service's wrapLoginData, and is posted to the caller's URL with the caller's
 * headers.
 */
package com.dalveren.bke.biz.user.base.net;

import android.util.Log;

import com.dalveren.bke.biz.base.param.BaseRequestParam;
import com.dalveren.bke.biz.user.base.data.LoginData;
import com.dalveren.bke.biz.user.base.net.param.req.UserParam;
import com.dalveren.bke.biz.user.base.net.param.req.UserParamBuilder;
import com.dalveren.bke.biz.user.base.net.param.resp.BaseInfoResp;
import com.dalveren.bke.biz.user.constant.LoginType;
import com.dalveren.bke.biz.user.data.BaseModelData;
import com.dalveren.bke.biz.user.data.LoginInfo;
import com.dalveren.bke.biz.user.viewmodel.login.ILoginViewModel;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.net.ApiGenerator;
import com.dalveren.bke.lib.net.transform.SuperSingle;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeControl;
import com.dalveren.bke.lib.toolkit.util.EncryptUtils;

import java.util.HashMap;

public class LoginUserBiz {

    public static final String TAG = "LoginUserBiz";

    /**
     * Password login. The user id, login name and password all go to getLoginParam, and
     * baseModelData's request key is also sent as the request id field.
     */
    public static SuperSingle<BaseInfoResp> pwdLogin(String loginName, String password, String userId, BaseModelData baseModelData,String url, HashMap<String, String> headers) {

        UserParamBuilder builder = null;

        // The same ts seeds the random and is passed to getLoginParam, so both refer to one
        // instant.
        final long ts = TrueTimeControl.currentTimeMillis();
        String random = EncryptUtils.getRandom(ts);
        try {
            builder = LoginInfo.getLoginParam(userId, loginName, password, ts, random, 1, baseModelData);
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "pwdLogin:" + Log.getStackTraceString(e));
        }
        // Reached when getLoginParam throws or returns null. The failure is reported and the
        // request still goes out from an empty builder that holds only the fields set below.
        if (builder == null) {
            SPIManager.get().getService(ILoginViewModel.class).reportUserParamException();
            builder = new UserParamBuilder();
        }
        builder.loginType("PW")
                .shopeeRequestId(baseModelData.getRequestKey())
                .scene("LOGIN")
                .action("LOGIN_PASSWORD_VERIFY")
                .clientCached(getClientCached())
                .step("BE");
        // wrapLoginData is called after the fixed fields are set and just before the request is
        // built.
        SPIManager.get().getService(ILoginViewModel.class).wrapLoginData(builder, baseModelData);
        return ApiGenerator.post(url, headers, builder.build(UserParam.class), AdapterCore.getNetAdapterHandler().adaptRetrofit());
    }


    /**
     * PIN login. Unlike the other two methods, it sets no action and no request id.
     */
    public static SuperSingle<BaseInfoResp> pinLogin(String loginName, String pin, BaseModelData baseModelData,String loginAct, HashMap<String, String> headers) {
        UserParamBuilder builder = null;

        final long ts = TrueTimeControl.currentTimeMillis();
        String random = EncryptUtils.getRandom(ts);
        try {
            // Here the PIN comes before the login name, while bioLogin passes the login name first
            // and then passId.
            builder = LoginInfo.getLoginParam(pin, loginName, ts, random, 3, baseModelData);
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "pinLogin:" + Log.getStackTraceString(e));
        }
        if (builder == null) {
            SPIManager.get().getService(ILoginViewModel.class).reportUserParamException();
            builder = new UserParamBuilder();
        }
        builder.loginType("PIN")
                .scene("LOGIN")
                .step("BE")
                .clientCached(getClientCached());
        SPIManager.get().getService(ILoginViewModel.class).wrapLoginData(builder, baseModelData);
        return ApiGenerator.post(loginAct, headers, builder.build(UserParam.class), AdapterCore.getNetAdapterHandler().adaptRetrofit());
    }



    /**
     * Biometric login, marked by loginType "TI" and the fingerprint verify action.
     */
    public static SuperSingle<BaseInfoResp> bioLogin(String passId, String loginName, BaseModelData baseModelData,String loginUrl, HashMap<String, String> headers) {
        UserParamBuilder builder = null;

        final long ts = TrueTimeControl.currentTimeMillis();
        String random = EncryptUtils.getRandom(ts);

        try {
            builder = LoginInfo.getLoginParam(loginName, passId, ts, random, 2, baseModelData);
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "bioLogin:" + Log.getStackTraceString(e));
        }
        if (builder == null) {
            SPIManager.get().getService(ILoginViewModel.class).reportUserParamException();
            builder = new UserParamBuilder();
        }
        builder.loginType("TI")
                .scene("LOGIN")
                .step("BE")
                .action("LOGIN_FINGERID_VERIFY")
                .clientCached(getClientCached());
        SPIManager.get().getService(ILoginViewModel.class).wrapLoginData(builder, baseModelData);
        return ApiGenerator.post(loginUrl, headers, builder.build(UserParam.class), AdapterCore.getNetAdapterHandler().adaptRetrofit());
    }

    /**
     * Computes the cache flag for every login request from the shared LoginData singleton. Any
     * non-null type other than NORMAL yields PHONE_CACHED, and the == comparisons keep a null type
     * from throwing.
     */
    public static Integer getClientCached() {
        // 普通登录方式或登录方式未知时不缓存，否则设置缓存
        LoginType loginType = LoginData.getInstance().getLoginType();
        if (loginType == LoginType.NORMAL || loginType == null) {
            return BaseRequestParam.PHONE_NO_CACHED;
        }
        return BaseRequestParam.PHONE_CACHED;
    }

}
