/*
 * Supplies the behaviour of the soft-token verification screen. It stores and reads soft-token
 * seeds, their AES key and phone-to-uid bindings through ProviderHelper, picks the verification
 * endpoint for a scene, and either finishes login or falls back to the login page. On success the
 * user and tokens go into the IUserManager service, the token is sent to the React Native side,
 * and LoginHelper completes login with extras taken from the activity intent. On failure the login
 * page opens, a MoreVerifyResult event is posted and the activity finishes. The user-info
 * callbacks reuse these same success and failure paths.
 */
package com.dalveren.bke.biz.sdk.container.user.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.ViewModel;

import com.dalveren.bke.biz.base.ISeabankActivity;
import com.dalveren.bke.biz.base.event.MoreVerifyResult;
import com.dalveren.bke.biz.base.spi.IViewModelDispatch;
import com.dalveren.bke.biz.sdk.container.user.helper.LoginHelper;
import com.dalveren.bke.biz.sdk.container.user.net.api.UserApiManager;
import com.dalveren.bke.biz.user.base.net.param.req.BioParam;
import com.dalveren.bke.biz.user.base.net.param.req.CommonParamBuilder;
import com.dalveren.bke.biz.user.base.net.param.resp.BaseInfoResp;
import com.dalveren.bke.biz.user.data.BaseModelData;
import com.dalveren.bke.biz.user.data.User;
import com.dalveren.bke.biz.user.rn.helper.ICommonInterface;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.util.UserDataUtils;
import com.dalveren.bke.biz.user.viewmodel.UserBaseViewModelHelper;
import com.dalveren.bke.biz.user.viewmodel.softtoken.ISofttokenViewModel;
import com.dalveren.bke.biz.user.viewmodel.softtoken.SofttokenViewModelHooks;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.compactmodule.rn.ReactHelper;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.storage.ProviderHelper;
import com.dalveren.bke.lib.toolkit.util.EncryptUtils;

import org.greenrobot.eventbus.EventBus;

public class SofttokenViewModelImpl implements ISofttokenViewModel {
    private static final String TAG = "SofttokenViewModelImpl";

    @Override
    public boolean initData(BaseModelData data) {
        return UserBaseViewModelHelper.isUserBaseDataValid(this, data);
    }

    @Override
    public boolean initData(ViewModel owner) {
        return IViewModelDispatch.initData(this, owner);
    }

    @Override
    public String source() {
        return UserBaseViewModelHelper.getUserBaseTag(this);
    }

    @Override
    public boolean initViewData(ViewModel owner, BaseModelData data) {
        return UserBaseViewModelHelper.isUserBaseStateChanged(this, owner, data);
    }

    @Override
    public boolean needShowTitleInToolbar(BaseModelData data) {
        // Whether the toolbar shows a title is decided by isUserBaseRetryable.
        return UserBaseViewModelHelper.isUserBaseRetryable(this, data);
    }

    @Override
    public Object provideData(String scene) {
        return UserBaseViewModelHelper.getUserBaseExtra(this, scene);
    }

    @Override
    public boolean needHandleSofttokenErrorcode() {
        return false;
    }

    @Override
    public void requestUserInfoSuccessNext(Activity activity, BaseInfoResp data, User user) {
        // A successful user-info request follows exactly the soft-token success path.
        softtokenVerifySuccessNext(activity, data, user);
    }

    @Override
    public void requestUserInfoFailNext(Activity activity, String code, String userId, String msg) {
        // Empty uri and scene are passed because this path has none. softtokenVerifyFailNext uses
        // neither value.
        softtokenVerifyFailNext(activity, code, userId, msg, "", "");
    }

    @Override
    public String getUidByPhone(String phone) {
        return ProviderHelper.getUidByPhone(phone);
    }

    @Override
    public void bindPhoneWithUid(String phone, String uid) {
        // Masked phone numbers are never bound; a warning is logged and nothing is stored.
        if (UserDataUtils.isPhoneMasked(phone)) {
            AdapterCore.getLogHandler().w(TAG, "bindPhoneWithUid, phone is masked!!");
            return;
        }
        ProviderHelper.bindPhoneWithUid(phone, uid);
    }


    @Override
    public String getSofttokenSeedKey() {
        return ProviderHelper.getSofttokenSeedKey();
    }

    @Override
    public String getDecodeSeedWithSeedKey(String seed) {
        String key = ProviderHelper.getSofttokenSeedKey();
        // Outside the live environment, only whether the key is empty is logged, never the key
        // itself.
        if (!AdapterCore.getAppEnvHandler().isLive()) {
            SLog.d(TAG, "getDecodeSeedWithSeedKey getSofttokenSeedKey is empty:" + TextUtils.isEmpty(key));
        }

        // Stays "" when decryption throws, so callers receive an empty seed rather than an
        // exception.
        String softTokenSeed = "";
        try {
            softTokenSeed = EncryptUtils.decryptByAES256(seed, key);
        } catch (Exception e) {
            SLog.d(TAG, "getDecodeSeedWithSeedKey Exception:" + Log.getStackTraceString(e));
        }
        return softTokenSeed;
    }

    @Override
    public boolean setSofttokenSeedKey(String key) {
        return ProviderHelper.setSofttokenSeedKey(key);
    }

    @Override
    public String getSofttokenVerfifyUrlWithScene(String scene) {
        String mlSofttokenUrl = null;
        // Switching on a null scene throws NullPointerException. The three registration scenes
        // share the registration URL; the inactive-login scene and every unlisted scene fall to
        // the password login URL.
        switch (scene) {
            case "SHOPEEPAY_SEABANK_REGISTRATION_SDK":
            case "SHOPEE_LINKAGE_REGISTRATION":
            case "SHOPEEPAY_SEABANK_REGISTRATION":
                mlSofttokenUrl = UserApiManager.getInstance().getRigsterUrl();
                break;
            case "SHOPEEPAY_SEABANK_INACTIVE_LOGIN":
            default:
                mlSofttokenUrl = UserApiManager.getInstance().getPwdLoginUrl();
                break;
        }
        return mlSofttokenUrl;
    }

    @Override
    public String getSofttokenSeed(String uid) {
        return ProviderHelper.getSofttokenSeed(uid);
    }

    @Override
    public boolean setSofttokenSeed(String uid, String seed) {
        ProviderHelper.setSofttokenSeed(uid, seed);

        boolean isSuccess = true;
        // A null or empty seed stores "" for the uid and returns false. Otherwise the result of
        // the store call is returned.
        if (TextUtils.isEmpty(seed)) {
            AdapterCore.getLogHandler().d(TAG, "setSofttokenSeed uid:" + uid + "   and seed is empty.");
            ProviderHelper.setSofttokenSeed(uid, "");
            isSuccess = false;
        } else {
            isSuccess = ProviderHelper.setSofttokenSeed(uid, seed);
        }
        return isSuccess;
    }

    @Override
    public void softtokenVerifySuccessNext(Activity activity, BaseInfoResp data, User user) {
        // The user is updated and saved before the access and refresh tokens are set on the same
        // service instance.
        IUserManager rnUser = SPIManager.get().getService(IUserManager.class);
        rnUser.updateUser(user);
        rnUser.save();
        rnUser.setToken(data.token);
        rnUser.setRefreshToken(data.refreshToken);
        //登陆返回数据后，发送RN事件
        Bundle bundle = new Bundle();
        // The token is sent to the React Native side under bundle-authorization with event id 1,
        // before login is completed below.
        bundle.putString("bundle-authorization", data.token);
        SLog.d(TAG, "send登陆成功事件");
        ReactHelper.getInstance().send(1, bundle);

        // Only a value of exactly 1 sets the flag; any other value leaves the stored flag
        // unchanged.
        if (data.newD == 1) {
            SLog.d(TAG, "newD is true");
            rnUser.setNewD(true);
        }

        // With a null activity or an intent without extras, this stays a default BaseModelData, so
        // its default extra data is passed on.
        BaseModelData mData = new BaseModelData();
        if (activity != null) {
            Intent intent = activity.getIntent();
            if (intent != null && intent.getExtras() != null) {
                //根据 intent 包装完整的扩展参数
                mData.wrapData(intent.getExtras());
            }
        }

        LoginHelper.get().loginSuccess(activity, data.token, mData.getExtraData());
    }


    public void pushToLoginActivity() {
        // 跳转至login页面
        android.os.Bundle bundle = new android.os.Bundle();
        // The login page opens with pushScene set to "401" and no context.
        bundle.putString("pushScene", "401");
        SPIManager.get().getService(ISeabankActivity.class).gotoLoginPage(null, bundle);
    }

    @Override
    public void softtokenVerifyFailNext(Activity activity, String code, String userId, String msg, String uri, String scene) {
        // activity must be non-null. The order is: log, open the login page, post the failure
        // event carrying the inactive-login scene and msg, then finish this activity.
        SLog.e(TAG, "加验登录失败:" + userId + "   errorMsg:" + msg);
        pushToLoginActivity();
        EventBus.getDefault().post(new MoreVerifyResult("SHOPEEPAY_SEABANK_INACTIVE_LOGIN", msg));
        activity.finish();
    }

    @Override
    public String getLoginPageName() {
        return "LoginActivity";
    }

    @Override
    public void authSuccessNextStep(Activity activity, BaseInfoResp data, BaseModelData mData) {
        String phone = mData.getPhone();
        String requestKey = mData.getRequestKey();
        String softTokenSeed = mData.getSoftTokenSeed();
        // The shared ICommonInterface service decides the next step from the phone, request key
        // and soft-token seed held in mData.
        SPIManager.get().getService(ICommonInterface.class).nextStep(activity, mData, data, phone, requestKey, softTokenSeed);

        // The screen closes after nextStep except in the touch-ID activation scene, where it stays
        // open.
        if(!"ACTIVATE_TOUCHID_SHOPEEPAY_SEABANK_LOGIN".equals(mData.getScene())){
            activity.finish();
        }
    }

    @Override
    public boolean authSuccess(Activity activity, BaseInfoResp data, BaseModelData mData) {
        // Whether the success is intercepted is decided by SofttokenViewModelHooks with this
        // instance.
        return SofttokenViewModelHooks.interceptAuthSuccess(this, activity, data, mData);
    }

    @Override
    public void wrapBiometricsBindParam(BioParam bioParam) {
        // Overwrites any scene already set, so every biometric-binding request from this screen
        // uses the touch-ID activation scene.
        bioParam.scene = "ACTIVATE_TOUCHID_SHOPEEPAY_SEABANK_LOGIN";
    }

    @Override
    public void wrapCommonParamBuilder(CommonParamBuilder builder, BaseModelData mData) {
        SofttokenViewModelHooks.wrapCommonParamBuilderDefault(this, builder, mData);
    }

    @Override
    public void gotoMainPage(Context context, Bundle exData) {
        IViewModelDispatch.gotoMainPage(this, context, exData);
    }

    @Override
    public void gotoLoginPage(Context context, Bundle exData) {
        IViewModelDispatch.gotoLoginPage(this, context, exData);
    }

    @Override
    public void gotoHelpCenterPage(Context context, Bundle exData) {
        IViewModelDispatch.gotoHelpCenterPage(this, context, exData);
    }

    @Override
    public boolean handleErrorCode(Activity activity, ViewModel owner, String code, String msg, String scene) {
        return UserBaseViewModelHelper.handleUserBaseResult(this, activity, owner, code, msg, scene);
    }

    @Override
    public String authErrorCode(String code, String msg, String scene) {
        return UserBaseViewModelHelper.buildUserBaseText(this, code, msg, scene);
    }

    @Override
    public void sendLogoutSuccessToRN() {
        IViewModelDispatch.sendLogoutSuccessToRN(this);
    }
}
