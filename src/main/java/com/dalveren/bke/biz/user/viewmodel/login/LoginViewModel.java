/*
 * Drives the login screens' PIN, biometric, password and cross-sell logins and turns each server
 * reply into the next step or a UI event. Each login takes its URL and headers from the
 * SPI-provided ILoginViewModel and sends them through LoginModel or a biz helper with the shared
 * baseModelData. Successful replies go to successHandle, which syncs the phone the server
 * returned, stores the token, and then shows a one-time dialog, hands off to a further step, or
 * requests user info. Failures go through failedHandle, handleErrorCode and handleResult, which
 * post to the SingleLiveEvents in uc. The LoginData singleton, pinLoginErrorCallback,
 * pinLoginFailedCount and isPinLoginEnable are shared across these asynchronous callbacks, and
 * processIntent fills LoginData with the login type that handleResult later reads.
 */
package com.dalveren.bke.biz.user.viewmodel.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalveren.bke.biz.base.mvvm.BaseMvvmFragment;
import com.dalveren.bke.biz.base.mvvm.bus.event.SingleLiveEvent;
import com.dalveren.bke.biz.user.base.data.LoginData;
import com.dalveren.bke.biz.user.base.net.CommonBaseRespV2Observer;
import com.dalveren.bke.biz.user.base.net.CommonUserBiz;
import com.dalveren.bke.biz.user.base.net.CrossSellUserBiz;
import com.dalveren.bke.biz.user.base.net.param.resp.BaseInfoResp;
import com.dalveren.bke.biz.user.constant.LoginType;
import com.dalveren.bke.biz.user.data.BaseModelData;
import com.dalveren.bke.biz.user.data.User;
import com.dalveren.bke.biz.user.errorcodehandler.GlobalAuthCenter;
import com.dalveren.bke.biz.user.model.LoginModel;
import com.dalveren.bke.biz.user.rn.event.SendReactEvent;
import com.dalveren.bke.biz.user.rn.helper.OneTimeHelper;
import com.dalveren.bke.biz.user.ui.ILogin;
import com.dalveren.bke.biz.user.ui.ILoginActivity;
import com.dalveren.bke.biz.user.ui.LoginActivity;
import com.dalveren.bke.biz.user.ui.fragment.ILoginBaseFragment;
import com.dalveren.bke.biz.user.ui.fragment.LoginBaseFragment;
import com.dalveren.bke.biz.user.ui.fragment.LoginPinFragment;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user.spi.ResultCallBack;
import com.dalveren.bke.biz.user.user.spi.ResultCallBackInterceptHelper;
import com.dalveren.bke.biz.user.util.MaxLoginTimeControl;
import com.dalveren.bke.biz.user.util.SoftTokenUtil;
import com.dalveren.bke.biz.user.util.TransactionSignUtil;
import com.dalveren.bke.biz.user.util.UserDataUtils;
import com.dalveren.bke.biz.user.viewmodel.IPinCodeViewModel;
import com.dalveren.bke.biz.user.viewmodel.softtoken.SofttokenViewModel;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.commonui.widget.TipsDialog;
import com.dalveren.bke.lib.net.interfaces.IBizDataProvider;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.net.transform.SuperSingle;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.mask.MaskRule;
import com.dalveren.bke.lib.toolkit.mask.MaskUtil;
import com.dalveren.bke.lib.toolkit.util.DensityUtils;
import com.dalveren.bke.lib.toolkit.util.DeviceUtils;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.lib.toolkit.util.UidUtil;
import com.dalveren.bke.sdk.combine.R;
import com.dalveren.bke.loguploader.LiveLogManager;

import org.jetbrains.annotations.NotNull;

/**
 * Also acts as an IBizDataProvider, so auth-center code can ask it through provideData for its
 * scene, action, activity and the error codes to leave alone.
 */
public class LoginViewModel<M extends LoginModel> extends SofttokenViewModel<M> implements IBizDataProvider {
    private static final String TAG = "LoginViewModel";

    /**
     * Reported through the SPI when a PIN login starts with no uid, neither stored nor found by
     * the phone lookup in checkUid.
     */
    private static final String EVENT_QUICK_LOGIN_MISSING_UID = "quick_login_missing_uid";

    /**
     * The three SPI services are resolved once in the constructor. Per-build behaviour such as
     * URLs, headers, error consumption and intent parsing is delegated to them.
     */
    private IPinCodeViewModel pinCodeViewModelImpl;
    private ILoginViewModel loginViewModelImpl;
    protected IUserManager userManagerImpl;
    public boolean isSDKLogout = false;


    /**
     * Read by the UI through isPinLoginEnable. This class only ever sets it back to true, on each
     * PIN-login outcome except the empty-response path in pinLogin.
     */
    private boolean isPinLoginEnable = true;

    /**
     * Set only when a realPinLogin check fails and a callback was given. handleErrorCode then
     * sends the error to the PIN screen instead of showing a toast, and clears the field after
     * calling it in the RIA/UI or default branch.
     */
    private PinLoginErrorCallback pinLoginErrorCallback = null;

    public ILogin loginImpl;

    public UIChangeObservable uc = new UIChangeObservable();
    /**
     * Counts consecutive checkPinCode failures. It resets to 0 on success, and also on reaching 5,
     * when PinLoginFailedEvent is uploaded. For example, failures one to four only count up, the
     * fifth uploads the event and starts again from 0.
     */
    private int pinLoginFailedCount = 0;

    /**
     * One-shot events that the page observes. Fields filled by setValue must be set on the main
     * thread, while postValue may be called from any thread.
     */
    public class UIChangeObservable {
        /**
         * Posted by handleErrorCode for 4065018 when no PIN callback is pending, with
         * error_flow_name "RIA", error_code and error_msg.
         */
        public SingleLiveEvent<Bundle> riaError = new SingleLiveEvent<>();
        /**
         * Filled only by handleResult. The value is the raw error code, and the page decides what
         * to do with it.
         */
        public SingleLiveEvent<String> errorCodeResulted = new SingleLiveEvent<>();
        /**
         * Carries the bundle that OneTimeHelper builds when the login reply flags a one-time
         * password or PIN.
         */
        public SingleLiveEvent<Bundle> oneTimeDialog = new SingleLiveEvent<>();
        public SingleLiveEvent<String> fingerVerifyFailedTooMuch = new SingleLiveEvent<>();
        /**
         * Posted with the error message when the auth center maps code 4100004 to the "UI" result.
         */
        public SingleLiveEvent<String> pwdExceedError = new SingleLiveEvent<>();
        /**
         * Set by failedHandle for code 1010015 instead of running the normal error handling.
         */
        public SingleLiveEvent<String> bigCampaignTrafficError = new SingleLiveEvent<>();
        /**
         * Set for the "SA" result with the keys "code" and "msg".
         */
        public SingleLiveEvent<Bundle> SAError = new SingleLiveEvent<>();
    }

    /**
     * The SPI lookups are not null-checked here; later only loginViewModelImpl is checked, and
     * only in processIntent.
     */
    public LoginViewModel() {
        this.pinCodeViewModelImpl = SPIManager.get().getService(IPinCodeViewModel.class);
        this.loginViewModelImpl = SPIManager.get().getService(ILoginViewModel.class);
        this.userManagerImpl = SPIManager.get().getService(IUserManager.class);
        loginImpl = SPIManager.get().getService(ILogin.class);

    }

    /**
     * 检验uid 是否存在, 如果uid为空则按手机号查找已保存的 uid
     */
    private String checkUid(String uid, String phone) {
        // A non-empty uid is returned unchanged. Only an empty one triggers the phone lookup, and
        // a hit is written to the user manager with the phone so later requests and saves see
        // both. A miss returns the empty lookup result, which callers only log or report.
        if (TextUtils.isEmpty(uid)) {
            // uid 为空时，根据 phone 查找已绑定的 uid
            uid = SoftTokenUtil.getUidByPhone(phone);
            if (!TextUtils.isEmpty(uid)) {
                LoginData.getInstance().getUserManager().setUserId(uid);
                LoginData.getInstance().getUserManager().getUserInfo().setPhoneNo(phone);
            }
        }
        return uid;
    }

    /**
     * 设置： shopeeconnet 登陆
     */
    private void connectShopee(Bundle bundle) {
        // Only this one scene value changes anything. The user info is replaced by a fresh User
        // whose uid and phone default to "" when missing, and the log records only whether each is
        // empty.
        if ("CONNECT_WITH_SHOPEE".equals(bundle.getString("scene"))) { // link from Connect
            LoginData.getInstance().setLoginType(LoginType.SHOPEECONNECT);
            User user = new User();
            user.userId = bundle.getString("uid", "");
            user.phoneNo = bundle.getString("phone", "");
            AdapterCore.getLogHandler().d(TAG, "connectShopee userId:" + TextUtils.isEmpty(user.userId) + "   phone:" + TextUtils.isEmpty(user.phoneNo));
            LoginData.getInstance().getUserManager().setUserInfo(user);
        }
    }

    /**
     * Returns the phone the server sent in rdExtraInfo when it is a real, unmasked number that
     * differs from the given phone both as text and by MD5. Otherwise it returns the given phone.
     * On a change it saves the new phone and country code, and rebinds the phone to the stored uid
     * if there is one.
     */
    private String didPhoneByAdmin(BaseInfoResp baseInfoResp, String phone) {
        // With no phone given, the stored phone hash is compared instead. For example, an empty
        // phone plus a server phone whose MD5 equals the saved hash counts as no change.
        String phoneMD5 = TextUtils.isEmpty(phone) ?
                userManagerImpl.getUserInfo().getPhoneHash() : DeviceUtils.getMD5(phone);
        IUserManager userManager = LoginData.getInstance().getUserManager();
        if (baseInfoResp != null && baseInfoResp.rdExtraInfo != null
                && !TextUtils.isEmpty(baseInfoResp.rdExtraInfo.phone)
                && !UserDataUtils.isPhoneMasked(baseInfoResp.rdExtraInfo.phone)
                && !baseInfoResp.rdExtraInfo.phone.equals(phone)
                && !DeviceUtils.getMD5(baseInfoResp.rdExtraInfo.phone).equals(phoneMD5)) {
            // server returned a different phone: take it over and save it
            AdapterCore.getLogHandler().d(TAG, "admin修改了用户手机号码 has been obtained "
                    + MaskUtil.mask(phone, MaskRule.PHONE)
                    + "  from the return ExtraInfo");
            phone = baseInfoResp.rdExtraInfo.phone;
            userManager.getUserInfo().setPhoneNo(phone);
            userManager.getUserInfo().setCyCode(AdapterCore.getAppEnvHandler().getCyCode());
            // Persists the changed phone right away, before any later login step, so the new
            // number survives even if the flow stops here.
            userManager.save();
            if (!TextUtils.isEmpty(userManager.getUserInfo().getUserId())) {
                SoftTokenUtil.bindPhoneWithUid(phone, userManager.getUserInfo().getUserId());
            }
        }
        return phone;
    }

    // fill the dialog with title, body and footer split from errorMsg by "/n"
    private void drawPopupToForgotPinFlowDialog(@NotNull Activity activity, CommonDialog confirmDialog,
                                                  @NotNull String errorMsg) {
        // Splits on the literal two characters "/n", not on a newline, giving title, body and
        // footer. For example, "A/nB" gives title A, body B and no footer. A message of only "/n"
        // splits to an empty array, is logged and leaves the dialog as built.
        String[] error = errorMsg.split("/n");
        if (error == null || error.length == 0) {
            AdapterCore.getLogHandler().e(TAG, "illegal errorMsg: %s", errorMsg);
            return;
        }

        String title = error[0];
        // Missing parts become "" and are then skipped by the isEmpty checks, so a one-part
        // message sets only the title.
        String body = error.length >= 2 ? error[1] : "";
        String footer = error.length >= 3 ? error[2] : "";

        LinearLayout linearLayout = new LinearLayout(activity);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(linearLayoutParams);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        if (!TextUtils.isEmpty(title)) {
            confirmDialog.setTitleMsg(title);
        }

        if (!TextUtils.isEmpty(body)) {
            TextView txtBody = new TextView(activity);
            txtBody.setTextSize(16);
            // Gravity value 1 is CENTER_HORIZONTAL.
            txtBody.setGravity(1);
            txtBody.setTextColor(activity.getResources().getColor(R.color.bke_red_opacity_65));
            txtBody.setText(body);
            // The bottom padding keeps the body apart from a following footer. The footer has none
            // because it is the last view.
            txtBody.setPadding(0, 0, 0, DensityUtils.dp2px(20));
            linearLayout.addView(txtBody);
        }

        if (!TextUtils.isEmpty(footer)) {
            TextView txtFooter = new TextView(activity);
            txtFooter.setTextSize(16);
            txtFooter.setGravity(1);
            txtFooter.setTextColor(activity.getResources().getColor(R.color.bke_black_opacity_65));
            txtFooter.setText(footer);
            linearLayout.addView(txtFooter);
        }
        // The layout is set even when body and footer are both empty, which leaves an empty
        // content area under the title.
        confirmDialog.setView(linearLayout);
    }

    /**
     * In a NORMAL login outside account switching, only 4010053 is forwarded, and only when the
     * fragment SPI asks for the register redirect; every other code is dropped. In all other cases
     * every code is forwarded except 4010002 under NORMAL. For example, switching accounts with
     * NORMAL and 4010002 is only logged.
     */
    private void handleResult(String errorCode) {
        LoginType loginType = LoginData.getInstance().getLoginType();
        if (loginType == LoginType.NORMAL && !LoginData.getInstance().isSwitchAccountState()) {
            if (LoginData.getInstance().getLoginType() == LoginType.NORMAL && "4010053".equals(errorCode)) {
                if (SPIManager.get().getService(ILoginBaseFragment.class).needGotoRegisterActivityWhenAccountInactive()) {
                    uc.errorCodeResulted.setValue(errorCode);
                }
            }
        } else {
            if (LoginData.getInstance().getLoginType() == LoginType.NORMAL && "4010002".equals(errorCode)) {
                AdapterCore.getLogHandler().d(TAG, "Don't clear cache when normal login");
            } else {
                uc.errorCodeResulted.setValue(errorCode);
            }
        }
    }

    private void initTmpPhone(Bundle bundle) {
        // A missing tmpPhone extra becomes "", so LoginData always receives a non-null value from
        // here.
        String tmpPhone = bundle.getString("tmpPhone", "");
        LoginData.getInstance().setTmpPhone(tmpPhone);
    }

    /**
     * Only codes 4100023 and 4100006 qualify, and only when the SPI enables the popup and an
     * activity exists. The PIN field on the current PIN fragment is cleared so a retry starts
     * empty. Returning true tells the caller to skip failedHandle.
     */
    private boolean needShowPopupToForgotPinFlow(Activity activity, String errorCode, String errorMsg) {
        if (("4100023".equals(errorCode) || "4100006".equals(errorCode)) && loginViewModelImpl.showPopupToForgotPinFlow()
                && activity != null && !TextUtils.isEmpty(errorCode)) {
            if (activity instanceof LoginActivity) {
                LoginBaseFragment fragment = ((LoginActivity) activity).getmCurrentFragment();
                if (fragment instanceof LoginPinFragment) {
                    ((LoginPinFragment) fragment).clearPinInput();
                }
            }
            showPopupToForgotPinFlow(activity, errorMsg);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Two-stage flow. The first request sends phone and uid. If the reply's step is BP, BPST or
     * BPFV, realPinLogin checks the PIN against the returned tranId; any other step goes straight
     * to successHandle. The callback receives ("", "") for an empty reply and (code, "") for a
     * first-stage failure.
     */
    public void pinLogin(Activity activity, String pinCode, String phone, PinLoginErrorCallback callback) {
        // Only the PIN length, or "empty", is logged, never the PIN itself.
        AdapterCore.getLogHandler().d(TAG, "pinLogin:" + (TextUtils.isEmpty(pinCode) ? "empty" : pinCode.length()));
        showLoading();
        String uid = checkUid(LoginData.getInstance().getUserManager().getUserId(), phone);
        AdapterCore.getLogHandler().d(TAG, "call getModel(LoginModel).pinLogin(" + MaskUtil.mask(phone, MaskRule.PHONE) + "… "
                + (!TextUtils.isEmpty(uid) ? " has uid" : ""));
        // The login still goes ahead without a uid. This only reports the event.
        if (TextUtils.isEmpty(uid)) {
            loginViewModelImpl.reportLoginAbnormalEvent(EVENT_QUICK_LOGIN_MISSING_UID);
        }

        // URL, headers and request data all come from the shared baseModelData field.
        String loginUrl = loginViewModelImpl.getLoginUrl(baseModelData);
        ((LoginModel) getModel(LoginModel.class)).pinLogin(phone,
                uid, loginUrl, loginViewModelImpl.getLoginHeaders(baseModelData), baseModelData, new ResultCallBack<BaseInfoResp>() {

            @Override
            public boolean intercept(String code, String msg) {
                return ResultCallBackInterceptHelper.intercept(this, code, msg);
            }

            @Override
            public void onSuccess(BaseInfoResp baseInfoResp) {
                // A null reply or a missing rdExtraInfo is treated as a system error. It hides
                // loading, shows a toast and does not re-enable PIN login.
                if (baseInfoResp != null && baseInfoResp.rdExtraInfo != null) {
                    if ("BP".equals(baseInfoResp.step) || "BPST".equals(baseInfoResp.step)
                            || "BPFV".equals(baseInfoResp.step)) {
                        AdapterCore.getLogHandler().d(TAG, "realPinLogin:" + GsonUtils.toJson(baseInfoResp));
                        UserDataUtils.setCardNum(baseInfoResp);
                        // The phone passed on is the server's number if it differs, so the PIN
                        // check uses the updated phone.
                        realPinLogin(activity, didPhoneByAdmin(baseInfoResp, phone), pinCode, baseInfoResp.tranId, baseInfoResp.scene, baseInfoResp.step, callback);
                    } else {
                        successHandle(activity, baseInfoResp, phone);
                        setPinLoginEnable(true);
                    }
                } else {
                    hideLoading();
                    ToastUtils.showToast(new ToastData(getApplication().getString(R.string.bke_toast_auth_system_errror), "failure"));
                    AdapterCore.getLogHandler().e(TAG, "pinLogin result baseInfoResp empty!");
                    if (callback != null) {
                        callback.callback("", "");
                    }
                }

            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
                // PIN login is re-enabled before the caller is notified, so the callback can allow
                // a retry.
                setPinLoginEnable(true);
                if (callback != null) {
                    callback.callback(errorCode, "");
                }
                failedHandle(activity, errorCode, errorMsg);
            }

            @Override
            public void onSpecialFail(String errorCode, String errorMsg) {
                // Special failures skip the auth-center mapping in failedHandle and go straight to
                // handleResult after hiding loading.
                setPinLoginEnable(true);
                if (callback != null) {
                    callback.callback(errorCode, "");
                }
                hideLoading();
                AdapterCore.getLogHandler().d(TAG, "onSpecialError:  " + errorCode + " " + errorMsg);
                handleResult(errorCode);
            }

        }, this);
    }

    //display popup prompt
    private void showPopupToForgotPinFlow(@NotNull Activity activity, @NotNull String errorMsg) {
        // Loading is hidden first so the dialog is not covered by it.
        hideLoading();
        AdapterCore.getLogHandler().d(TAG, "showPopupToForgotPinFlow, errorMsg: %s", errorMsg);
        CommonDialog popupToForgotPinFlowDialog = new CommonDialog.Builder(activity)
                .setPositiveId(R.string.bke_btn_forgot_pin)
                .setNegativeId(R.string.bke_btn_pin_retry)
                .build();
        drawPopupToForgotPinFlowDialog(activity, popupToForgotPinFlowDialog, errorMsg);

        popupToForgotPinFlowDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {

            @Override
            public void positiveButtonClick() {
                AdapterCore.getLogHandler().d(TAG, "handle forgot pin");
                // Forgot-PIN handling is left to the SPI activity service. If none is registered,
                // the click does nothing beyond the dialog's own behaviour.
                ILoginActivity iLoginActivity = SPIManager.get().getService(ILoginActivity.class);
                if (iLoginActivity != null) {
                    iLoginActivity.handleForgotPin();
                }
            }

            @Override
            public void negativeButtonClick() {
            }
        });
        // On a BaseActivity the activity keeps and shows the dialog as its confirm dialog; any
        // other activity shows it directly.
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            baseActivity.setConfirmDialog(popupToForgotPinFlowDialog);
            baseActivity.showConfirmDialog();
        } else {
            popupToForgotPinFlowDialog.show();
        }

    }

    /**
     * Second stage of the PIN login: posts the PIN with the tranId, scene and step to a URL chosen
     * by scene. A missing URL or a null request goes through failedHandle with the code "-100001".
     * On success, a token ends the login, step BST with a seed leads to softtokenVerify, and
     * anything else goes to commonImpl.nextStep.
     */
    private void realPinLogin(Activity activity, final String phones, String pinCode, String tranId, String scene, String step, PinLoginErrorCallback callback) {

        final String url = pinCodeViewModelImpl.getCheckPinCodeUrl(scene);
        if (TextUtils.isEmpty(url)) {
            AdapterCore.getLogHandler().e(TAG, "checkPinCode scene:" + scene + " has no url");
            setPinLoginEnable(true);
            failedHandle(activity, "-100001", "scene:" + scene + " error");
            return;
        }

        SuperSingle<BaseInfoResp> superSingle = CommonUserBiz.checkPinCode(
                phones,
                tranId,
                scene,
                step,
                pinCode,
                url,
                pinCodeViewModelImpl.getCheckPinCodeHeaders(baseModelData),
                baseModelData);
        if (superSingle == null) {
            // Logged under the tag "UserBize" rather than TAG, so searches by TAG miss this line.
            AdapterCore.getLogHandler().e("UserBize", "checkPinCode scene:" + scene + " return null");
            setPinLoginEnable(true);
            failedHandle(activity, "-100001", "scene:" + scene + " error");
            return;
        }
        // The observer takes this view model as its owner.
        superSingle.subscribe(new BaseRespV2Observer<BaseInfoResp>(this) {
            @Override
            public void onSuccess(BaseInfoResp baseInfoResp) {
                AdapterCore.getTraceIdHandler().triggerAction("LOGIN_PIN_SUCCESS");
                AdapterCore.getLogHandler().d(TAG, "checkPinCode Success tranId:" + baseInfoResp.tranId + " step:" + baseInfoResp.step
                        + " scene:" + baseInfoResp.scene + " rdExtraInfo:" + baseInfoResp.rdExtraInfo);
                setPinLoginEnable(true);
                // The result is discarded here. The token path calls didPhoneByAdmin again inside
                // successHandle, and the other paths keep the original phone.
                didPhoneByAdmin(baseInfoResp, phones);
                pinLoginFailedCount = 0;  // 登录pin成功后，需要计数清0
                // A token means the login is complete. Only without one do the
                // further-verification paths apply.
                if (!TextUtils.isEmpty(baseInfoResp.token)) {
                    successHandle(activity, baseInfoResp, phones);
                } else if ("BST".equals(baseInfoResp.step) && baseInfoResp.rdExtraInfo != null && !TextUtils.isEmpty(baseInfoResp.rdExtraInfo.seed)) {
                    AdapterCore.getLogHandler().d(TAG, "checkPinCode return STEPS is BST(加验ST), and get seed, 应当种seed再验证st, will call s**t**Verify");
                    softtokenVerify(activity, baseInfoResp.tranId, phones, baseInfoResp.scene, baseInfoResp.step, baseInfoResp.rdExtraInfo.seed);
                } else {
                    commonImpl.nextStep(activity, baseModelData, baseInfoResp, phones);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                AdapterCore.getTraceIdHandler().triggerAction("LOGIN_PIN_FAIL");
                AdapterCore.getLogHandler().e(TAG, "PIN code Fail errorCode：" + errorCode + " errorMsg:" + errorMsg);
                setPinLoginEnable(true);
                // Both failure paths share this counter. For example, three normal errors and two
                // special errors in a row also reach 5.
                pinLoginFailedCount++;
                if (pinLoginFailedCount >= 5) {
                    AdapterCore.getLogHandler().w(TAG, "pinLogin failed too much!");
                    pinLoginFailedCount = 0;
                    AdapterCore.getTrackingHandler().uploadEvent("PinLoginFailedEvent");
                }

                // Stored before the popup check. If the popup takes over, the callback stays set
                // until a later handleErrorCode uses it.
                if (callback != null) {
                    pinLoginErrorCallback = callback;
                }
                // The forgot-PIN popup replaces the normal failure handling, so no toast or error
                // event follows.
                if (needShowPopupToForgotPinFlow(activity, errorCode, errorMsg)) {
                    return;
                }
                failedHandle(activity, errorCode, errorMsg);
            }

            @Override
            public void onSpecialError(String errorCode, String errorMsg) {
                // The base observer runs its own special-error handling before the PIN state is
                // updated here.
                super.onSpecialError(errorCode, errorMsg);
                setPinLoginEnable(true);
                hideLoading();
                pinLoginFailedCount++;
                if (pinLoginFailedCount >= 5) {
                    AdapterCore.getLogHandler().w(TAG, "pinLogin failed too much!");
                    pinLoginFailedCount = 0;
                    AdapterCore.getTrackingHandler().uploadEvent("PinLoginFailedEvent");
                }
                if (callback != null) {
                    pinLoginErrorCallback = callback;
                }
                handleResult(errorCode);

            }
        });
    }

    /**
     * Code 1010015 only posts bigCampaignTrafficError and leaves loading visible for the page. Any
     * other code hides loading and is mapped by GlobalAuthCenter, with scene "LOGIN" and a null
     * action, to a result category. handleErrorCode switches on that category, and handleResult
     * then gets the raw code.
     */
    public void failedHandle(Activity activity, String errorCode, String errorMsg) {
        if ("1010015".equals(errorCode)) {
            uc.bigCampaignTrafficError.setValue(errorMsg);
        } else {
            hideLoading();
            AdapterCore.getLogHandler().e(TAG, "failedHandle:" + errorCode + "   errorMsg:" + errorMsg);
            String result = GlobalAuthCenter.authErrorCode(errorCode, getBizScene(), getBizAction());
            handleErrorCode(activity, errorCode, errorMsg, result);
            handleResult(errorCode);
        }
    }

    public boolean isPinLoginEnable() {
        return isPinLoginEnable;
    }

    public void setPinLoginEnable(boolean pinLoginEnable) {
        isPinLoginEnable = pinLoginEnable;
    }

    public LoginType getLoginType() {
        return LoginData.getInstance().getLoginType();
    }

    /**
     * Read from baseModelData, while getFrom reads LoginData. processIntent writes pushScene to
     * LoginData, and baseModelData receives it only through setBundleData.
     */
    public String getPushScene() {
        return baseModelData.getPushScene();
    }

    public String getFrom() {
        return LoginData.getInstance().getFrom();
    }

    /**
     * The baseModelData parameter hides the field of the same name, so URL, headers and request
     * use the caller's data. The bio flag in LoginData is set before success or failure handling,
     * true on success and false on both failure kinds.
     */
    public void bioLogin(Activity activity, String phone, BaseModelData baseModelData) {
        showLoading();
        String uid = checkUid(LoginData.getInstance().getUserManager().getUserId(), phone);
        AdapterCore.getLogHandler().d(TAG, "bioLogin(" + MaskUtil.mask(phone, MaskRule.PHONE) + ", " + uid + ")");
        String loginUrl = loginViewModelImpl.getLoginUrl(baseModelData);
        ((LoginModel) getModel(LoginModel.class)).bioLogin(phone, uid, loginUrl,
                loginViewModelImpl.getLoginHeaders(baseModelData), baseModelData, new ResultCallBack<BaseInfoResp>() {
                    @Override
                    public boolean intercept(String code, String msg) {
                        return ResultCallBackInterceptHelper.intercept(this, code, msg);
                    }

                    @Override
                    public void onFail(String errorCode, String errorMsg) {
                        LoginData.getInstance().setBioLogin(false);
                        failedHandle(activity, errorCode, errorMsg);
                    }

                    @Override
                    public void onSpecialFail(String errorCode, String errorMsg) {
                        LoginData.getInstance().setBioLogin(false);
                        hideLoading();
                        AdapterCore.getLogHandler().d(TAG, "onSpecial Error: " + errorMsg + " | " + errorCode);
                        handleResult(errorCode);
                    }

                    @Override
                    public void onSuccess(BaseInfoResp baseInfoResp) {
                        LoginData.getInstance().setBioLogin(true);
                        successHandle(activity, baseInfoResp, phone);
                    }
                }, this);
    }

    /**
     * The phone comes from getBaseModelData. This method does not call showLoading itself, but
     * hides loading on both outcomes.
     */
    public void crossSellLogin(Activity activity) {
        String phone = getBaseModelData().getPhone();
        CrossSellUserBiz.crossSellLogin(phone, getBaseModelData())
                .subscribe(new CommonBaseRespV2Observer<BaseInfoResp>("crossSellLogin", activity) {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        super.onError(errorCode, errorMsg);
                        // The toast uses the raw server message before failedHandle maps the code.
                        ToastUtils.showToast(new ToastData(errorMsg, "failure"));
                        hideLoading();
                        failedHandle(activity, errorCode, errorMsg);
                    }

                    @Override
                    public void onSuccess(BaseInfoResp baseInfoResp) {
                        super.onSuccess(baseInfoResp);
                        hideLoading();
                        successHandle(activity, baseInfoResp, phone);
                    }

                });
    }

    /**
     * Both the typed and the stored phone are normalized by the same rule before comparing. An
     * empty typed phone uses the stored uid. A typed phone equal to the stored one also uses it. A
     * different phone starts with "" and relies on checkUid's lookup, so another account's saved
     * uid is never sent.
     */
    public void pwdLogin(Activity activity, String phoneNo, String password, ClearPwdCallback clearPwdCallback) {
        phoneNo = userManagerImpl.dillPhoneNumWithRule(phoneNo);
        String phone = userManagerImpl.dillPhoneNumWithRule(LoginData.getInstance().getUserManager().getPhoneNo());
        String uid;
        if (TextUtils.isEmpty(phoneNo)) {
            uid = LoginData.getInstance().getUserManager().getUserId();
        } else {
            // the saved uid is only used for the saved phone
            uid = !TextUtils.isEmpty(phone) && phoneNo.equals(phone) ?
                    LoginData.getInstance().getUserManager().getUserId() : "";
        }

        uid = checkUid(uid, phoneNo);
        AdapterCore.getLogHandler().d(TAG, "call getModel(LoginModel).checkLogin(" + MaskUtil.mask(phoneNo, MaskRule.PHONE) + "… " + (!TextUtils.isEmpty(uid) ? " has uid" : ""));
        String loginUrl = loginViewModelImpl.getLoginUrl(baseModelData);
        // A copy is needed because phoneNo is reassigned above, and the inner callback can only
        // capture effectively final locals.
        String phoneNoTmp = phoneNo;
        ((LoginModel) getModel(LoginModel.class)).pwdLogin(phoneNo, password, uid, loginUrl,
                loginViewModelImpl.getLoginHeaders(baseModelData), baseModelData, new ResultCallBack<BaseInfoResp>() {

                    @Override
                    public boolean intercept(String code, String msg) {
                        return ResultCallBackInterceptHelper.intercept(this, code, msg);
                    }

                    @Override
                    public void onSuccess(BaseInfoResp baseInfoResp) {
                        AdapterCore.getTraceIdHandler().triggerAction("LOGIN_PWD_SUCCESS");
                        if (baseInfoResp.rdExtraInfo != null) {
                            // The device fingerprint is forwarded only when the reply carries
                            // rdExtraInfo.
                            AdapterCore.getSecurityAdapterHandler().setDeviceFingerPrint(baseInfoResp.rdExtraInfo.deviceFingerprint);
                        }
                        successHandle(activity, baseInfoResp, phoneNoTmp);
                        // The password field is cleared only after a successful login, so a failed
                        // attempt keeps what was typed.
                        if (clearPwdCallback != null) {
                            clearPwdCallback.callback();
                        }
                    }

                    @Override
                    public void onFail(String errorCode, String errorMsg) {
                        AdapterCore.getTraceIdHandler().triggerAction("LOGIN_PWD_FAIL");
                        failedHandle(activity, errorCode, errorMsg);
                    }

                    @Override
                    public void onSpecialFail(String errorCode, String errorMsg) {
                        AdapterCore.getTraceIdHandler().triggerAction("LOGIN_PWD_FAIL");
                        AdapterCore.getLogHandler().d(TAG, "on special error: " + errorCode + "|" + errorMsg);
                        hideLoading();
                        handleResult(errorCode);
                    }

                }, this);
    }

    /**
     * The SPI gets the first chance and ends handling by returning true. After that, result must
     * not be null, because a switch on a null String throws NullPointerException.
     */
    public void handleErrorCode(Activity activity, String errorCode, String errorMsg, String result) {
        AdapterCore.getLogHandler().d(TAG, "code:" + errorCode + "   msg:" + errorMsg + "   result:" + result);
        if (loginViewModelImpl.handleErrorCode(activity, this, result, errorCode, errorMsg)) {
            return;
        }
        // For 4100007 both branches reach the switch, so this check only changes 4065018. With a
        // pending PIN callback it goes through the switch like any other code. Without one it
        // becomes a riaError event and handling stops there.
        if (pinLoginErrorCallback != null && ("4100007".equals(errorCode) || "4065018".equals(errorCode))) {
            AdapterCore.getLogHandler().d(TAG, "code:" + errorCode + "   not consumeErrorFlow");
        } else if ("4065018".equals(errorCode)) {
            Bundle bundle = new Bundle();
            bundle.putString("error_flow_name", "RIA");
            bundle.putString("error_code", errorCode);
            bundle.putString("error_msg", errorMsg);
            uc.riaError.postValue(bundle);
            return;
        }
        switch (result) {
            // Inside "UI", only 4100004 posts pwdExceedError; every other UI code falls through to
            // the RIA handling below.
            case "UI":
                if ("4100004".equals(errorCode)) {
                    uc.pwdExceedError.postValue(errorMsg);
                    break;
                }
                // other UI codes are handled like RIA
            case "RIA":   //in page RIA used
                // The pending PIN callback gets both code and message and is cleared, so it is
                // used at most once. Without one, the message is shown as a toast.
                if (pinLoginErrorCallback != null) {
                    pinLoginErrorCallback.callback(errorCode, errorMsg);
                    pinLoginErrorCallback = null;
                } else {
                    ToastUtils.showToast(new ToastData(errorMsg, "failure"));
                }
                break;
            case "SA":    //notify the page with code and msg
                Bundle bundle = new Bundle();
                bundle.putString("code", errorCode);
                bundle.putString("msg", errorMsg);
                uc.SAError.setValue(bundle);
                break;
            default:
                // Here the toast always shows, and a pending callback gets only the code, with an
                // empty message.
                ToastUtils.showToast(new ToastData(errorMsg, "failure"));
                if (pinLoginErrorCallback != null) {
                    pinLoginErrorCallback.callback(errorCode, "");
                    pinLoginErrorCallback = null;
                }
                break;
        }
    }

    /**
     * errorCode must be non-null, since equals is called on it.
     */
    public boolean shouldFingerInvisible(String errorCode) {
        return errorCode.equals("4020041")
                || errorCode.equals("4020042")
                || errorCode.equals("4100014")
                || errorCode.equals("4100015");
    }

    /**
     * Safe with a null code because the literals are on the left. 4100013 counts only when the
     * soft-token SPI says it must handle soft-token errors.
     */
    public boolean shouldEmptyLoginLocalData(String errorCode) {
        return "4010053".equals(errorCode) || ("4100013".equals(errorCode) && softtokenViewModelImpl.needHandleSofttokenErrorcode()) ||
                "4010002".equals(errorCode) || "4010052".equals(errorCode);
    }

    /**
     * errorCode must be non-null, since equals is called on it.
     */
    public boolean shouldUnbindBioKeyMapAndFingerInvisible(String errorCode) {
        return errorCode.equals("4020006") ||
                errorCode.equals("4020040") ||
                errorCode.equals("4020043") ||
                errorCode.equals("4020044") ||
                errorCode.equals("4020045") ||
                errorCode.equals("4020046") ||
                errorCode.equals("4020047") ||
                errorCode.equals("4020048") ||
                errorCode.equals("4020070");
    }

    public void eraseUserInfo() {
        // Guarded because LoginData may have no user manager yet; initLoginData and
        // sureUserManager are the calls that ensure one.
        if (LoginData.getInstance().getUserManager() != null) {
            LoginData.getInstance().getUserManager().eraseUserInfo();
        }
    }

    /**
     * Shows at most one prompt per call, checking the max-login-time flag first and then the
     * session flag. Each flag is cleared only when its own prompt shows. For example, with both
     * set in the foreground the expiry prompt shows now and the session prompt on the next call.
     * In the background, or with neither set, both flags are cleared and nothing shows.
     */
    public TipsDialog showSessionDialog(BaseActivity activity, TipsDialog sessionDialogTips) {
        // if max login time expired tips and not run in background
        if (MaxLoginTimeControl.get().isExpiredDialogTips() && !AppProxy.getInstance().isRunInBackground()) {
            AdapterCore.getLogHandler().d(TAG, "showMaxLoginTimeDialog");
            MaxLoginTimeControl.get().setExpiredDialogTips(false);
            activity.cancelDialog();
            // The caller's dialog is reused and only its message is changed, and a new one is
            // built only when none is passed. The return value lets the caller keep it for later
            // calls.
            if (sessionDialogTips == null) {
                sessionDialogTips = new TipsDialog.Builder(activity).setMsg(activity.getResources().getString(R.string.bke_toast_session_expired_invalid)).build();
            } else {
                sessionDialogTips.setMsg(activity.getResources().getString(R.string.bke_toast_session_expired_invalid));
            }
            // A dialog that is already showing only gets its message changed.
            if (!sessionDialogTips.isShowing()) {
                sessionDialogTips.show();
            }
        } else if (AppProxy.getInstance().getBooleanProperty("sessionDialogTips") && !AppProxy.getInstance().isRunInBackground()) {
            // if session dialog tips and not run in background
            AdapterCore.getLogHandler().d(TAG, "showSessionDialog");
            AppProxy.getInstance().saveBooleanProperty("sessionDialogTips", false);
            activity.cancelDialog();
            if (sessionDialogTips == null) {
                sessionDialogTips = new TipsDialog.Builder(activity).setMsg(activity.getResources().getString(R.string.bke_toast_session_invalid_desc)).build();
            } else {
                sessionDialogTips.setMsg(activity.getResources().getString(R.string.bke_toast_session_invalid_desc));
            }
            if (!sessionDialogTips.isShowing()) {
                sessionDialogTips.show();
            }
        } else {
            MaxLoginTimeControl.get().setExpiredDialogTips(false);
            AppProxy.getInstance().saveBooleanProperty("sessionDialogTips", false);
        }

        return sessionDialogTips;
    }

    public void initLoginData() {
        // LoginData is initialized before the user manager check, so sureUserManager works on
        // fresh state.
        LoginData.getInstance().init();
        sureUserManager();
    }

    /**
     * The extras are copied into baseModelData and LoginData. Missing from and pushScene become
     * "", and contractStatus defaults to true. initLoginType is called after the connect scene and
     * tmpPhone are applied. The SPI processIntent runs last, so it sees all of LoginData filled.
     */
    public void processIntent(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            setBundleData(bundle);
            LoginData.getInstance().setFrom(bundle.getString("from", ""));
            LoginData.getInstance().setPushScene(bundle.getString("pushScene", ""));
            LoginData.getInstance().setContractStatus(bundle.getBoolean("contractStatus", true));
            connectShopee(bundle);
            initTmpPhone(bundle);
            LoginData.getInstance().initLoginType();

            if (loginViewModelImpl != null) {
                loginViewModelImpl.processIntent(this, bundle);
            }
            AdapterCore.getLogHandler().d(TAG, "loginType:" + getLoginType() + " in this time.");
        } else {
            AdapterCore.getLogHandler().e(TAG, "processIntent error in login page");
        }
    }

    /**
     * Final step of a finished login. The fetched User and the original login reply are both
     * handed to the soft-token SPI, so the reply's fields remain available after this request.
     */
    public void requestUserInfo(Activity activity, BaseInfoResp baseInfoResp) {
        CommonUserBiz.getCurrentUserInfo().subscribe(new BaseRespV2Observer<User>(this) {
            @Override
            public void onError(String errorCode, String errorMsg) {
                AdapterCore.getLogHandler().e(TAG, "LoginViewModel requestUserInfo:" + errorCode + "   errorMsg:" + errorMsg);
                failedHandle(activity, errorCode, errorMsg);
            }

            @Override
            public void onSpecialError(String errorCode, String errorMsg) {
                super.onSpecialError(errorCode, errorMsg);
                hideLoading();
                handleResult(errorCode);
            }

            @Override
            public void onSuccess(User user) {
                AdapterCore.getLogHandler().d(TAG, "LoginViewModel requestUserInfo onSuccess:" + user);
                softtokenViewModelImpl.requestUserInfoSuccessNext(activity, baseInfoResp, user);
            }
        });
    }

    public void sureUserManager() {
        LoginData.getInstance().sureUserManager();
    }


    /**
     * Handles every successful login in this order: sync the phone with the server, store phone
     * and country code, and if there is a token, store the uid parsed from it plus both tokens. A
     * one-time password or PIN then stops here with a dialog. Otherwise a reply without tranId or
     * step finishes the login, and one with both goes to commonImpl.nextStep.
     */
    public void successHandle(Activity activity, BaseInfoResp baseInfoResp, String phoneNo) {
        AdapterCore.getLogHandler().d(TAG, "LoginSuccess resp - otPin:" + baseInfoResp.otPin + " otPwd:" + baseInfoResp.otPwd
                + " tranId:" + baseInfoResp.tranId + " step:" + baseInfoResp.step + " ExtraInfo " + baseInfoResp.rdExtraInfo);
        String phone = didPhoneByAdmin(baseInfoResp, phoneNo); // server returned phone if admin changed it

        IUserManager userManager = LoginData.getInstance().getUserManager();
        userManager.getUserInfo().setPhoneNo(phone);
        userManager.getUserInfo().setCyCode(AdapterCore.getAppEnvHandler().getCyCode());

        if (!TextUtils.isEmpty(baseInfoResp.token)) {
            String ui = UidUtil.getUidFromToken(baseInfoResp.token);
            if (TextUtils.isEmpty(ui)) {
                // An empty uid parsed from the token is still stored below. This only triggers a
                // log upload for that scene.
                LiveLogManager.triggeredScene("get_uid_empty");
            }
            userManager.setUserId(ui);
            userManager.setToken(baseInfoResp.token);
            userManager.setRefreshToken(baseInfoResp.refreshToken);
        }

        if (baseInfoResp.otPwd == 1 || (baseInfoResp.otPin == 1)) {   // one-time password or pin
            AdapterCore.getLogHandler().d(TAG, "successHandle onSuccess oneTime otPwd:" + baseInfoResp.otPwd + " otPin:" + baseInfoResp.otPin);
            hideLoading();
            // The token saved above stays stored, but no user info is requested on this path.
            uc.oneTimeDialog.setValue(OneTimeHelper.get().oneTimeHandle(baseInfoResp.otPwd, baseInfoResp.otPin, baseInfoResp.phone));
            return;
        }

        if (TextUtils.isEmpty(baseInfoResp.tranId) || TextUtils.isEmpty(baseInfoResp.step)) { // without tranId or step, finish login directly
            SendReactEvent.sendRealLoginMessageToRN(false);
            // When signing is needed, the certificate is fetched with the uid and token just
            // stored, and user info is requested only after its callback fires.
            if (TransactionSignUtil.needSign()) {
                TransactionSignUtil.pullCert(userManager.getUserId(), userManager.getToken(), new TransactionSignUtil.Callback() {
                    @Override
                    public void onNext() {
                        requestUserInfo(activity, baseInfoResp);
                    }
                });
            } else {
                requestUserInfo(activity, baseInfoResp);
            }
        } else {
            commonImpl.nextStep(activity, baseModelData, baseInfoResp, phone);
        }
    }

    public void setLoginType(LoginType loginType) {
        LoginData.getInstance().setLoginType(loginType);
    }

    public interface ClearPwdCallback {
        void callback();
    }

    /**
     * The message is non-empty only when handleErrorCode routes a RIA or non-4100004 UI result.
     * All other calls pass "".
     */
    public interface PinLoginErrorCallback {
        void callback(String errorCode, String errorMsg);
    }

    public void switchAccount() {
        // Account switching state lives in LoginData. handleResult reads it to choose which error
        // codes to forward.
        LoginData.getInstance().switchAccount();
    }

    public void recoverInfo() {
        LoginData.getInstance().recoverInfo();
    }

    public void userTerminationLogin() {
        LoginData.getInstance().userTerminationLogin();
    }

    /**
     * Answers the auth-center keys. An empty or unknown key gives null. For "activity-authCenter"
     * an activity provider is returned as is, and a fragment provider gives its host activity.
     */
    @Override
    public Object provideData(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        } else {
            switch (key) {
                case "scene-authCenter":
                    return getBizScene();
                case "action-authCenter":
                    return getBizAction();
                case "activity-authCenter":
                    com.trello.rxlifecycle4.LifecycleProvider iLifecycleProvider = getLifecycleProvider();
                    if (iLifecycleProvider instanceof BaseActivity) {
                        return iLifecycleProvider;
                    }
                    if (iLifecycleProvider instanceof BaseMvvmFragment) {
                        BaseMvvmFragment f = (BaseMvvmFragment) iLifecycleProvider;
                        return f.getActivity();
                    }
                    // no activity found: falls through to abandon-code
                case "abandon-code":
                    // The same two codes that handleErrorCode leaves to a pending PIN callback
                    // instead of its own RIA or toast handling.
                    return new String[]{"4065018", "4100007"};
            }
        }
        return null;
    }

    /**
     * Passed to GlobalAuthCenter and returned by provideData. Subclasses can override it, since
     * the method is public and not final.
     */
    public String getBizAction() {
        return null;
    }

    /**
     * The scene passed to GlobalAuthCenter for every failure mapped in failedHandle.
     */
    public String getBizScene() {
        return "LOGIN";
    }

}
