/*
 * View model for a screen that creates or changes a password. setPwd picks one of three server
 * flows: registration, cross-sell password setting (when the model carries a tokenSetPinPwd), or
 * password modification. After a registration succeeds, activateBiometrics checks the device and
 * starts a fingerprint bind. It publishes the bind-start response as JSON on uc.activateDialog,
 * and showActivateDialog, checkFinger and bindBiometrics carry that JSON back to the server. Every
 * biometric branch, success or failure, ends in loginSuccess, which may pull a signing
 * certificate, refreshes the stored user and hands off to setPwdViewModelImpl. Server errors go
 * through handleErrorCode, which turns GlobalAuthCenter's verdict into an SA or DA event, a toast,
 * or a toast plus finish.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.dalveren.bke.biz.base.event.SetPwdSuccess;
import com.dalveren.bke.biz.base.mvvm.BaseModel;
import com.dalveren.bke.biz.base.mvvm.bus.event.SingleLiveEvent;
import com.dalveren.bke.biz.user.base.net.CommonBaseRespV2Observer;
import com.dalveren.bke.biz.user.base.net.CommonUserBiz;
import com.dalveren.bke.biz.user.base.net.CrossSellUserBiz;
import com.dalveren.bke.biz.user.base.net.RegisterUserBiz;
import com.dalveren.bke.biz.user.base.net.param.resp.BaseInfoResp;
import com.dalveren.bke.biz.user.base.net.param.resp.BiometricsResp;
import com.dalveren.bke.biz.user.data.User;
import com.dalveren.bke.biz.user.errorcodehandler.GlobalAuthCenter;
import com.dalveren.bke.biz.user.rn.event.SendReactEvent;
import com.dalveren.bke.biz.user.rn.helper.ICommonInterface;
import com.dalveren.bke.biz.user.ui.SetPwdActivity;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.util.SoftTokenUtil;
import com.dalveren.bke.biz.user.util.TransactionSignUtil;
import com.dalveren.bke.biz.user.util.UserDataUtils;
import com.dalveren.bke.biz.user.viewmodel.softtoken.SofttokenViewModel;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.biometric.touchid.FingerManager;
import com.dalveren.bke.lib.biometric.touchid.FingerprintCallback;
import com.dalveren.bke.lib.biometric.utils.SignUtil;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.commonui.widget.ActivateDialog;
import com.dalveren.bke.lib.jni.SecurityMainBoardWrapper;
import com.dalveren.bke.lib.net.interfaces.IBizDataProvider;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.net.transform.SuperSingle;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.ActivityUtils;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.lib.toolkit.util.HandlerUtils;
import com.dalveren.bke.lib.toolkit.util.UidUtil;
import com.dalveren.bke.sdk.combine.R;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Implements IBizDataProvider and is passed as SetPwdViewModel.this into the registration and
 * modify observers, so the scene, lifecycle provider and action can be looked up through
 * provideData.
 */
public class SetPwdViewModel extends SofttokenViewModel<BaseModel> implements IBizDataProvider {
    private static final String TAG = "SetPwdViewModel";
    /**
     * Milliseconds that must pass between two setPwd calls before the second one is processed.
     */
    private static final int CLICK_INTERVAL = 1000;
    /**
     * Built lazily on the first showActivateDialog call and reused afterwards; checkFinger's
     * onCancel may show it again, which relies on it already existing.
     */
    private ActivateDialog activateDialog;
    /**
     * Resolved once through SPIManager when the view model is created; every flow delegates URLs,
     * headers, title logic and success handling to it.
     */
    private ISetPwdViewModel setPwdViewModelImpl = SPIManager.get().getService(ISetPwdViewModel.class);

    //点击时间间隔，为了解决点击setpwd按钮连续点击的问题。
    private long lastClick = 0;

    /**
     * Two-way bound input fields for the password and its confirmation, both starting as empty
     * strings rather than null.
     */
    public ObservableField<String> bkeEditText = new ObservableField<>("");
    public ObservableField<String> bkeEditText_confirm = new ObservableField<>("");

    /**
     * One-shot events the screen observes for things the view model cannot do itself, such as
     * showing dialogs or error pages.
     */
    public static class UIChangeObservable {
        //暗码显示的变化监听
        public SingleLiveEvent<String> passwordChanged = new SingleLiveEvent<>();
        //确认暗码显示的变化监听
        public SingleLiveEvent<String> passwordConfirmChanged = new SingleLiveEvent<>();
        /**
         * Carries the JSON form of the biometricsBindStart response, which is later passed back
         * into showActivateDialog and bindBiometrics.
         */
        public SingleLiveEvent<String> activateDialog = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> firstPdwHidePwd = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> secondPdwHidePwd = new SingleLiveEvent<>();
        /**
         * DAError and SAError carry a Bundle with "code" and "msg" keys, filled by handleErrorCode
         * for the DA and SA verdicts.
         */
        public SingleLiveEvent<Bundle> DAError = new SingleLiveEvent<>();
        public SingleLiveEvent<Bundle> SAError = new SingleLiveEvent<>();
        /**
         * Receives the message for server code 1010015 in the registration and cross-sell flows;
         * that path returns before hideLoading.
         */
        public SingleLiveEvent<String> bigCampaignError = new SingleLiveEvent<>();
    }

    public UIChangeObservable uc = new UIChangeObservable();

    /**
     * 激活指纹操作
     *
     * @param activity
     */
    public void activateBiometrics(Activity activity) {
        // Stays false unless the touch ID feature is enabled and FingerManager reports status 1,
        // so any other status skips biometrics entirely.
        boolean canAuthenticate = false;
        if (AppProxy.getInstance().isEnableTouchIDFun()) {
            int status = FingerManager.getFingerStatus(AppProxy.getInstance().getContext());
            // 指纹状态为 1 时才可认证
            canAuthenticate = 1 == status;
        }
        AdapterCore.getLogHandler().d(TAG, "activateBiometrics canAuthenticate：" + canAuthenticate);
        if (canAuthenticate) {
            // Asks the server whether this device may bind biometrics; every failure path ends in
            // loginSuccess, so registration never stalls here.
            CommonUserBiz.biometricsVerify().subscribe(new BaseRespV2Observer<BiometricsResp>() {

                @Override
                public void onError(String code, String msg) {
                    AdapterCore.getLogHandler().w(TAG, "biometricsVerify onError:" + code + "   msg:" + msg);
                    loginSuccess(activity);
                }

                @Override
                public void onSuccess(BiometricsResp result) {
                    // A null response or verify == false is routed through onError, which logs the
                    // reason and continues with loginSuccess.
                    if (result == null) {
                        AdapterCore.getLogHandler().d(TAG, "biometricsVerify success but biometricsResp is null");
                        onError("", "biometricsVerify success but biometricsResp is null");
                    } else if (!result.verify) {
                        AdapterCore.getLogHandler().d(TAG, "biometricsVerify success but device is not in whitelist");
                        onError("", "biometricsVerify success but device is not in whitelist");
                    } else {
                        // start activation biometric
                        bindBiometricsStart(activity);
                    }
                }

                @Override
                public boolean intercept(String s, String s1, IBizDataProvider iBizDataProvider) {
                    return false;
                }
            });
        } else {
            // No usable fingerprint: continue straight to the post-login steps.
            loginSuccess(activity);
        }
    }

    /**
     * Opens a bind transaction with fixed action and type values. The whole response is serialised
     * to JSON so bindBiometrics can later recover its scene, step and tranId.
     */
    private void bindBiometricsStart(Activity activity) {
        CommonUserBiz.biometricsBindStart("ACTIVATE_TOUCHID",
                "BE", "", "TOUCH_ID")
                .subscribe(new BaseRespV2Observer<BaseInfoResp>() {

                    @Override
                    public void onError(String code, String msg) {
                        AdapterCore.getLogHandler().w(TAG, "bindBiometricsStart onError:" + code + "   msg:" + msg);
                        loginSuccess(activity);
                    }

                    @Override
                    public void onSuccess(BaseInfoResp result) {
                        // A null response goes through onError and falls back to loginSuccess
                        // instead of showing the dialog.
                        if (result == null) {
                            AdapterCore.getLogHandler().d(TAG, "biometricsBindStart success but resp is null");
                            onError("", "biometricsBindStart success but resp is null");
                        } else {
                            AdapterCore.getLogHandler().d(TAG, "bindBiometricsStart onSucceeded tranId:" + result.tranId + " step:" + result.step + " scene:" + result.scene + " rdExtraInfo:" + result.rdExtraInfo);
                            String bindStartResp = GsonUtils.toJson(result);
                            uc.activateDialog.setValue(bindStartResp);
                        }
                    }

                    @Override
                    public boolean intercept(String s, String s1, IBizDataProvider iBizDataProvider) {
                        return false;
                    }
                });
    }

    /**
     * Scene of the current flow, read from baseModelData; handleErrorCode and provideData both use
     * it.
     */
    public String getBizScene() {
        return baseModelData.getScene();
    }

    /**
     * Fixed action name that GlobalAuthCenter and auth-center lookups receive along with the
     * scene.
     */
    public String getBizAction() {
        return "LOGIN_PASSWORD_VERIFY";
    }

    /**
     * Shared exit of every biometric path. It notifies React Native of the real login, then
     * fetches the user profile, first pulling the transaction-signing certificate when
     * TransactionSignUtil.needSign() is true. The token is read from the user manager at this
     * moment, so setPwd must have stored it before this runs.
     */
    public void loginSuccess(final Activity activity) {
        //登录成功以后，根据Uid开启加密配置，用于交易验签的自签名证书
        SendReactEvent.sendRealLoginMessageToRN(true);
        final IUserManager userManager = SPIManager.get().getService(IUserManager.class);
        if (TransactionSignUtil.needSign()) {
            // requestUserInfo runs only when the certificate callback's onNext fires.
            TransactionSignUtil.pullCert(userManager.getUserId(), userManager.getToken(), new TransactionSignUtil.Callback() {
                @Override
                public void onNext() {
                    requestUserInfo(activity, userManager.getToken());
                }
            });
        } else {
            requestUserInfo(activity, userManager.getToken());
        }
    }

    /**
     * Fetches the current profile and replaces the stored user with it. Both the success and error
     * branches call doLoginSuccessNext, so a failed profile call does not block login.
     */
    private void requestUserInfo(final Activity activity, final String token) {
        CommonUserBiz.getCurrentUserInfo().subscribe(new BaseRespV2Observer<User>() {
            @Override
            public void onSuccess(User result) {
                AdapterCore.getLogHandler().d(TAG, "SetPwdViewModel requestUserInfo onSuccess:" + result);
                IUserManager userManager = SPIManager.get().getService(IUserManager.class);
                userManager.updateUser(result);
                // Order matters here: the user is replaced, then the token captured in
                // loginSuccess is written back, then save persists both.
                userManager.setToken(token);
                userManager.save();
                doLoginSuccessNext(activity, token);
            }

            @Override
            public void onError(String code, String msg) {
                AdapterCore.getLogHandler().e(TAG, "SetPwdViewModel requestUserInfo:" +  code + "   errorMsg:" + msg);
                doLoginSuccessNext(activity, token);
            }

            @Override
            public boolean intercept(String s, String s1, IBizDataProvider iBizDataProvider) {
                return false;
            }
        });
    }

    /**
     * Hands the activity, model data and token to the SPI implementation for whatever navigation
     * follows login.
     */
    private void doLoginSuccessNext(final Activity activity, String token) {
        setPwdViewModelImpl.doLoginSuccessNext(activity, baseModelData, token);
    }

    /**
     * Completes the fingerprint bind using the JSON produced by bindBiometricsStart. If parsing
     * throws or yields null, an empty BaseInfoResp is used, so the request is still sent with that
     * object's default fields. On error the local biometric key for the uid is removed and
     * bindFailed runs. On success a toast shows, then loginSuccess follows.
     */
    public void bindBiometrics(final Activity activity, String bindStartResp) {
        // The uid is captured before the request so the unbind in onError targets the same user
        // even if the stored user changes meanwhile.
        final String uid = SPIManager.get().getService(IUserManager.class).getUserId();
        showLoading();
        BaseInfoResp baseInfoResp;
        try {
            baseInfoResp = GsonUtils.fromJson(bindStartResp, BaseInfoResp.class);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "data parse error: " + bindStartResp);
            baseInfoResp = null;
        }
        if (baseInfoResp == null) {
            baseInfoResp = new BaseInfoResp();
        }
        CommonUserBiz.biometricsBind(baseInfoResp.scene, baseInfoResp.step, baseInfoResp.tranId, uid)
                .subscribe(new BaseRespV2Observer<String>() {

                    @Override
                    public void onError(String code, String msg) {
                        AdapterCore.getLogHandler().w(TAG, "bindBiometrics onError:" + code + "   msg:" + msg);
                        SignUtil.unBindBioKeyMap(uid);
                        bindFailed(activity, msg);
                    }

                    @Override
                    public void onSuccess(String result) {
                        AdapterCore.getLogHandler().d(TAG, "bindBiometrics onSuccess:" + result);
                        ToastUtils.showToast(new ToastData(getApplication().getResources().getString(
                                R.string.bke_alert_activated_success), "success"));

                        // The 2000 ms delay leaves the success toast visible before the post-login
                        // flow navigates away.
                        HandlerUtils.sMainBkeHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loginSuccess(activity);
                            }
                        }, 2000L);
                    }

                    @Override
                    public boolean intercept(String s, String s1, IBizDataProvider iBizDataProvider) {
                        return false;
                    }

                });
    }

    /**
     * Shows the failure message, then continues with loginSuccess after 2000 ms, so a failed bind
     * still completes the login.
     */
    public void bindFailed(final Activity activity, String msg) {
        ToastUtils.showToast(new ToastData(msg, "failure"));
        HandlerUtils.sMainBkeHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loginSuccess(activity);
            }
        }, 2000L);
    }

    /**
     * 判断是否需要在标题栏显示标题
     *
     * @return
     */
    public boolean needUpdateUI() {
        // Delegates to the SPI implementation, which decides from the model data whether the
        // toolbar shows a title.
        return setPwdViewModelImpl.needShowTitleInToolbar(baseModelData);
    }

    /**
     * Checks the password against the flow's phone and the environment's country code; the int
     * result comes straight from the native check.
     */
    public int sdbcheckPassword(String pwd) {
        String phone = baseModelData.getPhone();
        String cyCode = AdapterCore.getAppEnvHandler().getCyCode();
        return sdbcheckPassword(phone, cyCode, pwd);
    }

    private int sdbcheckPassword(String phone, String cyCode, String pwd) {
        // A masked phone from the model is replaced by the stored phone number, so the native
        // check always receives the user manager's value in that case.
        if (UserDataUtils.isPhoneMasked(phone)) {
            IUserManager userManager = SPIManager.get().getService(IUserManager.class);
            phone = userManager.getPhoneNo();
        }
        return SecurityMainBoardWrapper.sdbcheckPassword(phone, cyCode, pwd);
    }

    private static final String VALS_BIOMETRICS_TYPE = "biometrics_type";
    private static final String VALS_BIOMETRICS_TOUCH_ID = "fingerprint";

    /**
     * Public entry used by mActivateDialogTracker to report the biometrics modal impression.
     */
    public static void trackBiometricsImpression() {
        trackBiometricsImpressionEvent();
    }

    private static void trackBiometricsImpressionEvent() {
        IUserManager userManager = SPIManager.get().getService(IUserManager.class);
        Map<String, Object> trackingValues = new HashMap<>();
        // The uid key is left out when no user manager service is available; the biometrics type
        // is always sent.
        if (userManager != null) {
            trackingValues.put(VALS_REGISTER_UID, userManager.getUserId());
        }
        trackingValues.put(VALS_BIOMETRICS_TYPE, VALS_BIOMETRICS_TOUCH_ID);
        AdapterCore.getTrackingHandler().customPost(SPM_REGISTER_CREATE_PASSWORD, SPM_BIOMETRICS_ACTIVATION_MODAL, "", "impression", trackingValues);
    }

    /**
     * Maps a server error to a handling type through GlobalAuthCenter, using this flow's scene and
     * action. SA and DA post the code and message to the screen as Bundles. TP shows a toast and
     * closes the screen. UI and any unrecognised verdict only show a toast.
     */
    public void handleErrorCode(final Activity activity, String code, String msg) {
        String won = GlobalAuthCenter.authErrorCode(code, getBizScene(), getBizAction());
        AdapterCore.getLogHandler().d(TAG, "code:" + code + "   msg:" + msg + "   result:" + won);
        switch (won) {
            case "SA":
                final Bundle bundle1 = new Bundle();
                bundle1.putString("code", code);
                bundle1.putString("msg", msg);
                ((SingleLiveEvent) (uc.SAError)).setValue(bundle1);
                break;
            case "DA":
                final Bundle bundle = new Bundle();
                bundle.putString("code", code);
                bundle.putString("msg", msg);
                ((SingleLiveEvent) (uc.DAError)).setValue(bundle);
                break;

            case "TP":
                ToastUtils.showToast(new ToastData(msg, "failure"));
                finish();
                break;
            case "UI":
            default:
                ToastUtils.showToast(new ToastData(msg, "failure"));
                break;
        }
    }

    /**
     * 设置或修改暗码
     *
     * @param activity
     */
    public void setPwd(final Activity activity, final String pwd, final String errorInfo) {
        // Debounce: with lastClick = 10000 and a click at 10600, cd = 600 < 1000 and the call is
        // ignored; a click at 11200 proceeds. Because lastClick starts at 0, the first click
        // always passes.
        long click = System.currentTimeMillis();
        long cd = click - lastClick;
        if (cd < CLICK_INTERVAL) {
            return;
        }
        // The timestamp is updated before any branch, so calls that return early below still start
        // a new one-second window.
        lastClick = System.currentTimeMillis();
        final String scene = baseModelData.getScene();
        // Branch order: a registration scene wins, then a non-empty tokenSetPinPwd selects the
        // cross-sell flow, and only otherwise is the password modified.
        boolean isRegister = SPIManager.get().getService(ICommonInterface.class).isRegistrationScene(baseModelData);
        if (isRegister) {
            AdapterCore.getTraceIdHandler().triggerAction("SET_PWD");

            String url = setPwdViewModelImpl.getRegisterUrl(baseModelData);
            // An empty URL is only logged; the registration request is still sent with it.
            if (TextUtils.isEmpty(url)) {
                AdapterCore.getLogHandler().d(TAG, "set pwd url is empty");
            }
            RegisterUserBiz.setPwd(pwd, baseModelData, url, setPwdViewModelImpl.getRegisterHeaders(baseModelData))
                    .subscribe(new BaseRespV2Observer<BaseInfoResp>(SetPwdViewModel.this) {

                        @Override
                        public void onError(String code, String msg) {
                            AdapterCore.getTraceIdHandler().triggerAction("REGISTER_FAIL");

                            // Code 1010015 gets its own event and returns early, skipping
                            // hideLoading and the generic error mapping.
                            if ("1010015".equals(code)) {
                                uc.bigCampaignError.setValue(msg);
                                return;
                            }
                            hideLoading();
                            AdapterCore.getLogHandler().e(TAG, "Set Password Fail errorCode：" + code + " errorMsg:" + msg);
                            handleErrorCode(activity, code, msg);
                        }

                        @Override
                        public void onSpecialError(String code, String msg) {
                            AdapterCore.getTraceIdHandler().triggerAction("REGISTER_FAIL");
                            super.onSpecialError(code, msg);
                            hideLoading();
                        }

                        @Override
                        public void onSuccess(BaseInfoResp result) {
                            AdapterCore.getTraceIdHandler().triggerAction("REGISTER_SUCCESS");
                            AdapterCore.getLogHandler().d(TAG, "SetPwd Success tranId:" + result.tranId);
                            IUserManager userManager = SPIManager.get().getService(IUserManager.class);
                            // The previous user data is erased before the new identity is written.
                            // The uid is derived from the returned token, and save runs before the
                            // token and refresh token are set.
                            userManager.eraseUserInfo();
                            userManager.getUserInfo().setPhoneNo(baseModelData.getPhone());
                            String uid = UidUtil.getUidFromToken(result.token);
                            userManager.setUserId(uid);
                            userManager.save();
                            userManager.setToken(result.token);

                            userManager.setRefreshToken(result.refreshToken);
                            // The soft-token seed is bound to the new uid only when the model
                            // carries one.
                            if (!TextUtils.isEmpty(baseModelData.getSoftTokenSeed())) {
                                AdapterCore.getLogHandler().d(TAG, "setPwd onSuccess has get seed, goto call setSofttokenSeed to bind uid-seed.");
                                SoftTokenUtil.setSofttokenSeed(uid, baseModelData.getSoftTokenSeed());
                            }
                            //绑定指纹
                            activateBiometrics(activity);

                            // Runs right after activateBiometrics has started its asynchronous
                            // chain, so it does not wait for the biometric or login steps to
                            // finish.
                            setPwdViewModelImpl.setPwdSuccess(result, baseModelData);

                            // tracking
                            Map<String, Object> values = new HashMap<>();
                            // The same uid and scenario map is posted for both the generic
                            // register-success event and the create_password success event.
                            values.put("uid", uid);
                            values.put("scenario", scene);
                            AdapterCore.getTrackingHandler().customPost("", "", "", "action_register_success", values);
                            AdapterCore.getTrackingHandler().customPost("create_password",
                                    "", "", "create_password_success", values);
                        }
                    });
        } else if (!TextUtils.isEmpty(baseModelData.getTokenSetPinPwd())) {
            //跨产品交叉销售--设置暗码时-如果原来有对应的token，表示跨产品交叉销售的设置暗码
            setPwdForCrossSellUser(activity, pwd);
        } else {
            // 修改暗码
            if (!setPwdViewModelImpl.canUpdatePwd()) {
                // When the SPI implementation refuses an update, nothing is sent and showLoading
                // at the end is never reached.
                return;
            }
            AdapterCore.getTraceIdHandler().triggerAction("UPDATE_PWD");
            //修改暗码
            String url = setPwdViewModelImpl.getModifyPwdUrl(baseModelData);
            // An empty modify URL aborts before any request and before showLoading.
            if (TextUtils.isEmpty(url)) {
                AdapterCore.getLogHandler().d(TAG, "modify url is null");
                return;
            }
            SuperSingle<BaseInfoResp> obsevable = RegisterUserBiz.pwdModify(pwd, url, null, baseModelData);
            // A null observable from pwdModify likewise returns without a request or loading
            // state.
            if (obsevable == null) {
                AdapterCore.getLogHandler().e("UserBize", "pwdModify scene:" + scene + " return null");
                return;
            }
            obsevable.subscribe(new BaseRespV2Observer<BaseInfoResp>(SetPwdViewModel.this) {

                        @Override
                        public void onSpecialError(String code, String msg) {
                            AdapterCore.getTraceIdHandler().triggerAction("UPDATE_PWD_FAIL");
                            super.onSpecialError(code, msg);
                            hideLoading();
                        }

                        @Override
                        public void onSuccess(BaseInfoResp result) {
                            AdapterCore.getTraceIdHandler().triggerAction("UPDATE_PWD_SUCCESS");
                            AdapterCore.getLogHandler().d(TAG, "Modify Password Success, tranId:" + result.tranId);
                            hideLoading();
                            // Broadcasts SetPwdSuccess on the default EventBus to any subscriber
                            // outside this view model.
                            EventBus.getDefault().post(new SetPwdSuccess());
                            IUserManager userManager = SPIManager.get().getService(IUserManager.class);
                            Map<String, Object> values = new HashMap<>();
                            if (userManager != null) {
                                values.put("uid", userManager.getUserId());
                            }
                            values.put("scenario", scene);
                            AdapterCore.getTrackingHandler().customPost("create_password",
                                    "", "", "create_password_success", values);

                            setPwdViewModelImpl.modifyPwdSuccess(activity, result, baseModelData);
                        }

                        @Override
                        public void onError(String code, String msg) {
                            AdapterCore.getTraceIdHandler().triggerAction("UPDATE_PWD_FAIL");
                            AdapterCore.getLogHandler().e(TAG, "Modify Password Fail errorCode：" + code + " errorMsg:" + msg);
                            hideLoading();
                            // Code 4022015 is shown inline on the field only when the SPI
                            // implementation opts in, the message is non-empty and the activity is
                            // a SetPwdActivity; every other case falls through to handleErrorCode.
                            if ("4022015".equals(code) && setPwdViewModelImpl.handleErrorCodeOfSamePwd()) {
                                if (!TextUtils.isEmpty(msg) && activity instanceof SetPwdActivity) {
                                    ((SetPwdActivity)activity).setErrorText(msg);
                                    return;
                                }
                            }
                            handleErrorCode(activity, code, msg);
                        }
                    });
        }

        // Reached after each of the three flows has subscribed its request; any branch that
        // returned early above skips it.
        showLoading();
    }

    /**
     * 跨产品交叉销售--设置暗码时-如果原来有对应的token，表示跨产品交叉销售的更新暗码
     *
     * @param pwd
     */
    private void setPwdForCrossSellUser(final Activity activity, String pwd) {
        // Sets the password for a user coming from another product, using the set-pin tokens held
        // in the model. The observer's super methods run first, before this class adds its own
        // handling.
        AdapterCore.getLogHandler().d(TAG, "setPwd tokenSetPinPwd is not empty, setPwd for cross sell user");
        CrossSellUserBiz.setPwd(baseModelData.getPhone(), pwd, baseModelData.getTokenSetPinPwd(),
                baseModelData.getRefreshTokenSetPinPwd())
                .subscribe(new CommonBaseRespV2Observer<BaseInfoResp>(
                        "cross sell setPwd", activity) {
                    @Override
                    public void onError(String code, String msg) {
                        super.onError(code, msg);
                        // Same 1010015 handling as registration: the screen is told, and loading
                        // is left as it is.
                        if ("1010015".equals(code)) {
                            uc.bigCampaignError.setValue(msg);
                            return;
                        }
                        hideLoading();
                        handleErrorCode(activity, code, msg);
                    }

                    @Override
                    public void onSuccess(BaseInfoResp result) {
                        super.onSuccess(result);
                        // A NOPIN tag means the user still needs a PIN. The activity stack is
                        // unwound to the login page, and the phone, set-pin tokens, birthday and
                        // extra data are passed to the "UP_BD" next step.
                        if (BaseInfoResp.Tag.NOPIN.name().equals(result.tag)) {
                            AdapterCore.getLogHandler().d(TAG, "setPwd success, go to set pin");
                            //到创建PIN时，Login界面也要关闭
                            AppManager.getInstance().backToTargetPage(softtokenViewModelImpl.getLoginPageName());

                            Bundle resultBundle = new Bundle();
                            resultBundle.putString("phone", baseModelData.getPhone());
                            resultBundle.putString("tokenSetPinPwd", baseModelData.getTokenSetPinPwd());
                            resultBundle.putString("refreshTokenSetPinPwd", baseModelData.getRefreshTokenSetPinPwd());
                            IUserManager userManager = SPIManager.get().getService(IUserManager.class);
                            resultBundle.putString("birthday", userManager.getBirthday());
                            resultBundle.putString("extraData", baseModelData.getExtraData());
                            AdapterCore.getLogHandler().d(TAG, "setPwdForCrossSellUser bundle: " + resultBundle);
                            ICommonInterface iCommonInterface = SPIManager.get().getService(ICommonInterface.class);
                            iCommonInterface.nextStep(activity, "UP_BD", resultBundle);
                        } else {
                            AdapterCore.getLogHandler().d(TAG, "setPwd success, but tag is not NoPin, tag: " + result.tag);
                            IUserManager userManager = SPIManager.get().getService(IUserManager.class);
                            // Any other tag, including null, logs the user out and reports the
                            // CREATE_PWD_BUT_HAS_PIN login error.
                            userManager.logout();
                            userManager.reportLoginErrorEvent("CREATE_PWD_BUT_HAS_PIN");
                        }
                    }
                });
    }

    @Override
    public Object provideData(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        switch (key) {
            case "scene-authCenter":
                return getBizScene();
            case "activity-authCenter":
                return getLifecycleProvider();
            case "action-authCenter":
                return getBizAction();
            default:
                break;
        }
        return null;
    }

    /**
     * show activateDialog
     *
     * @param activity
     */
    public void showActivateDialog(final BaseActivity activity, final String bindStartResp) {
        // Closes whatever dialog the activity is showing, builds the activation dialog on first
        // use, resets it if it is already open, then shows it.
        activity.cancelDialog();
        if (activateDialog == null) {
            activateDialog = new ActivateDialog.Builder(activity).build();
            // The click callbacks are set only when the dialog is first built, so they keep the
            // activity and bindStartResp of that first call.
            activateDialog.setDialogClickCallback(new ActivateDialog.DialogClickCallback() {
                @Override
                public void negativeClick() {
                    // "Later": the dialog closes, login continues without binding, and a later_btn
                    // click is tracked.
                    activateDialog.cancel();
                    loginSuccess(activity);
                    IUserManager userManager = SPIManager.get().getService(IUserManager.class);
                    Map<String, Object> values = new HashMap<>();
                    if (userManager != null) {
                        values.put(VALS_REGISTER_UID, userManager.getUserId());
                    }
                    values.put(VALS_BIOMETRICS_TYPE, VALS_BIOMETRICS_TOUCH_ID);
                    AdapterCore.getTrackingHandler().customPost(SPM_REGISTER_CREATE_PASSWORD, SPM_BIOMETRICS_ACTIVATION_MODAL, SPM_LATER_BTN, "click", values);
                }

                @Override
                public void positiveClick() {
                    // "Activate": the dialog closes and the fingerprint prompt starts, with
                    // bindStartResp carried through to bindBiometrics.
                    activateDialog.cancel();
                    checkFinger(activity, bindStartResp);
                    IUserManager userManager = SPIManager.get().getService(IUserManager.class);
                    Map<String, Object> values = new HashMap<>();
                    if (userManager != null) {
                        values.put(VALS_REGISTER_UID, userManager.getUserId());
                    }
                    values.put(VALS_BIOMETRICS_TYPE, VALS_BIOMETRICS_TOUCH_ID);
                    AdapterCore.getTrackingHandler().customPost(SPM_REGISTER_CREATE_PASSWORD, SPM_BIOMETRICS_ACTIVATION_MODAL, SPM_ACTIVATE_BTN, "click", values);
                }
            });
        }
        if (activateDialog.isShowing()) {
            activateDialog.cancel();
        }

        // The listeners are set again on every call. The impression fires 1000 ms after showing,
        // and dismissing sooner removes the pending runnable, so short-lived dialogs are not
        // counted.
        activateDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                HandlerUtils.sMainBkeHandler.postDelayed(mActivateDialogTracker, 1000L);
            }
        });
        activateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                HandlerUtils.sMainBkeHandler.removeCallbacks(mActivateDialogTracker);
            }
        });

        activateDialog.show();
    }

    /**
     * 切换到p指纹解锁
     */
    private void checkFinger(final Activity activity, final String bindStartResp) {

        // Builds the fingerprint prompt whose callback decides the outcome. Success binds on the
        // server; cancel reshows the activation dialog when possible; lock, data change, no
        // enrolment and unavailable hardware all call bindFailed with the same message.
        final FingerManager.Builder builder = new FingerManager.Builder(activity)
                .callback(new FingerprintCallback() {

                    // Attempt counter for this prompt only: each onFailed adds one, and
                    // onSucceeded adds one more before reporting, so two failures then a success
                    // report 3.
                    private AtomicInteger attemptTimes = new AtomicInteger(0);

                    @Override
                    public void onSucceeded() {
                        AdapterCore.getLogHandler().d(TAG, "onSucceeded");
                        bindBiometrics(activity, bindStartResp);
                        IUserManager userManager = SPIManager.get().getService(IUserManager.class);
                        Map<String, Object> values = new HashMap<>();
                        if (userManager != null) {
                            values.put(VALS_REGISTER_UID, userManager.getUserId());
                        }
                        values.put(VALS_BIOMETRICS_TYPE, VALS_BIOMETRICS_TOUCH_ID);
                        values.put(VALS_REGISTER_SETUP_ATTEMPT_NO, attemptTimes.incrementAndGet());
                        AdapterCore.getTrackingHandler().customPost(SPM_REGISTER_CREATE_PASSWORD, SPM_BIOMETRICS_ACTIVATION_MODAL, "", "action_biometrics_success", values);
                    }

                    @Override
                    public void onFailed() {
                        AdapterCore.getLogHandler().d(TAG, "onFailed");
                        attemptTimes.getAndIncrement();
                    }

                    @Override
                    public void onCancel() {
                        AdapterCore.getLogHandler().d(TAG, "onCancel");
                        // activateDialog is non-null here because checkFinger is only reached from
                        // the dialog's positive click. The dialog is reshown only if the activity
                        // is still active and the dialog is not already visible; otherwise the
                        // bind is treated as failed.
                        if (ActivityUtils.isActivityActive(activity) && !activateDialog.isShowing()) {
                            activateDialog.show();
                        } else {
                            AdapterCore.getLogHandler().d(TAG, "Can not reshow the dialog when finger on cancel.");
                            bindFailed(activity, getApplication().getResources().getString(R.string.bke_authen_incorrecttouchid));
                        }
                    }

                    @Override
                    public void onLock() {
                        AdapterCore.getLogHandler().d(TAG, "onLock");
                        bindFailed(activity, getApplication().getResources().getString(R.string.bke_authen_incorrecttouchid));
                    }

                    @Override
                    public void onDataChange() {
                        AdapterCore.getLogHandler().d(TAG, "onDataChange");
                        bindFailed(activity, getApplication().getResources().getString(R.string.bke_authen_incorrecttouchid));
                    }

                    @Override
                    public void onNoneEnrolled() {
                        AdapterCore.getLogHandler().d(TAG, "onNoneEnrolled");
                        bindFailed(activity, getApplication().getResources().getString(R.string.bke_authen_incorrecttouchid));
                    }

                    @Override
                    public void onHwUnavailable() {
                        AdapterCore.getLogHandler().d(TAG, "onHwUnavailable");
                        bindFailed(activity, getApplication().getResources().getString(R.string.bke_authen_incorrecttouchid));
                    }

                    @Override
                    public void log(String message) {
                        // Diagnostic messages from the fingerprint library are forwarded to the
                        // tracking handler as uploaded events.
                        AdapterCore.getTrackingHandler().uploadEvent(message);
                    }
                }).fingerprintColor(getApplication().getResources().getColor(R.color.bke_orange));

        // The builder is configured with the callback and the orange fingerprint colour before
        // build is called.
        builder.build();
    }

    /**
     * 弹窗展示后延迟上报曝光埋点
     */
    private Runnable mActivateDialogTracker = () -> trackBiometricsImpression();

    /**
     * tracking
     */
    private static final String SPM_REGISTER_CREATE_PASSWORD = "register_create_password";
    /**
     * Page, modal and button identifiers shared by all biometrics-modal tracking posts in this
     * class.
     */
    private static final String SPM_BIOMETRICS_ACTIVATION_MODAL = "biometrics_activation_modal";
    private static final String SPM_ACTIVATE_BTN = "activate_btn";
    private static final String SPM_LATER_BTN = "later_btn";

    /**
     * Value keys for the user id and the fingerprint attempt count in those posts.
     */
    private static final String VALS_REGISTER_UID = "uid";
    private static final String VALS_REGISTER_SETUP_ATTEMPT_NO = "setup_attempt_no";

    /**
     * tracking
     */
    public void trackingCreatePwdView() {
        // Reports a view of the create_password page tagged with the current scene.
        Map<String, Object> values = new HashMap<>();
        values.put("scenario", baseModelData.getScene());
        AdapterCore.getTrackingHandler().customPost("create_password",
            "", "", "view", values);
    }

    /**
     * Reports a click on the back button of the create_password page, tagged with the scene.
     */
    public void trackingBackBtnClick() {
        Map<String, Object> values = new HashMap<>();
        values.put("scenario", baseModelData.getScene());
        AdapterCore.getTrackingHandler().customPost("create_password",
            "", "back_btn",
            "click", values);
    }

    /**
     * Continue taken through the on-screen next button; it shares the continue_btn element with
     * the keyboard-confirm event below and differs only in "method".
     */
    public void trackingNextContinueBtnClick() {
        Map<String, Object> values = new HashMap<>();
        values.put("method", "NEXT_BTN");
        values.put("scenario", baseModelData.getScene());
        AdapterCore.getTrackingHandler().customPost("create_password",
            "", "continue_btn",
            "click", values);
    }

    /**
     * Continue taken through the keyboard confirm action, reported as the same continue_btn click
     * with method KEY_CONFIRM.
     */
    public void trackingConfirmContinueBtnClick() {
        Map<String, Object> values = new HashMap<>();
        values.put("method", "KEY_CONFIRM");
        values.put("scenario", baseModelData.getScene());
        AdapterCore.getTrackingHandler().customPost("create_password",
            "", "continue_btn",
            "click", values);
    }
}
