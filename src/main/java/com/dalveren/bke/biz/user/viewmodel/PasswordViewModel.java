/*
 * View model for the screen where the login password is entered and checked. next builds a check
 * request from an IPasswordViewModel service's URL and headers plus the phone, user id and scene
 * data, then subscribes to it; success goes to the inherited authSuccess, and errors are
 * classified by GlobalAuthCenter. The service may handle a classified error itself before the
 * default DA, SA, TP and UI handling runs. As an IBizDataProvider, the class supplies scene,
 * action and lifecycle for that classification.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.databinding.ObservableField;

import com.dalveren.bke.biz.base.mvvm.BaseModel;
import com.dalveren.bke.biz.base.mvvm.bus.event.SingleLiveEvent;
import com.dalveren.bke.biz.user.base.net.CommonUserBiz;
import com.dalveren.bke.biz.user.base.net.param.resp.BaseInfoResp;
import com.dalveren.bke.biz.user.errorcodehandler.GlobalAuthCenter;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.viewmodel.softtoken.SofttokenViewModel;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.net.interfaces.IBizDataProvider;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.net.transform.SuperSingle;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

/**
 * 输入密码界面 ViewModel
 */
public class PasswordViewModel extends SofttokenViewModel<BaseModel> implements IBizDataProvider {
    /**
     * Resolved once in the constructor; it provides the check URL, the headers and a first chance
     * at error handling.
     */
    private IPasswordViewModel passwordViewModelImpl;

    private static final String TAG = "PasswordViewModel";
    public ObservableField<String> password = new ObservableField<String>("");
    public PasswordViewModel.UIChangeObservable uc = new PasswordViewModel.UIChangeObservable();

    public PasswordViewModel() {
        passwordViewModelImpl = SPIManager.get().getService(IPasswordViewModel.class);
    }

    /**
     * Delegates to the inherited setBundleData with the screen's arguments.
     */
    public void setBundle(Bundle bundle) {
        setBundleData(bundle);
    }

    /**
     * DAError and SAError receive code and message Bundles from handleErrorCode for the screen to
     * show.
     */
    public static class UIChangeObservable {
        //密码框 输入文字监听
        public SingleLiveEvent<String> passwordTextChanged = new SingleLiveEvent<>();
        public SingleLiveEvent<String> errorMsg = new SingleLiveEvent<String>();
        public SingleLiveEvent<Bundle> DAError = new SingleLiveEvent<Bundle>();
        public SingleLiveEvent<Bundle> SAError = new SingleLiveEvent<Bundle>();
    }

    /**
     * 密码 输入框的 （TextWatcher）
     */
    public ObservableField<TextWatcher> passwordObservableField = new ObservableField<TextWatcher>(
            new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Trimmed before publishing, so " pw " is delivered as "pw".
                    uc.passwordTextChanged.setValue(s.toString().trim());
                }
            });

    /**
     * 登录 点击
     */
    public void next(Activity activity, String pwd) {
        // Loading is shown before validation. The early returns below hide it again.
        showLoading();

        // Null or empty passwords are only logged; the request is still attempted.
        if (pwd == null) {
            AdapterCore.getLogHandler().d(TAG, "auth pwd is null");
        } else if ("".equals(pwd)) {
            AdapterCore.getLogHandler().d(TAG, "auth pwd is empty");
        }
        IUserManager iUserManager = SPIManager.get().getService(IUserManager.class);
        // The user id comes from the IUserManager service and is sent together with the phone from
        // baseModelData.
        String userId = iUserManager.getUserInfo().getUserId();
        AdapterCore.getLogHandler().d(TAG, "call password with BPW or BPWST");
        String checkPwdUrl = passwordViewModelImpl.getCheckPwdUrl(baseModelData);
        // No URL for this scene: loading is hidden and nothing is sent.
        if (TextUtils.isEmpty(checkPwdUrl)) {
            AdapterCore.getLogHandler().d(TAG, "url is empty");
            hideLoading();
            return;
        }
        SuperSingle<BaseInfoResp> superSingle = CommonUserBiz.checkPwd(baseModelData.getPhone(), userId,
                pwd, checkPwdUrl, passwordViewModelImpl.getCheckPwdHeaders(baseModelData), baseModelData);
        // A null Single means the request could not be built; loading is hidden and the call ends.
        if (superSingle == null) {
            AdapterCore.getLogHandler().e("UserBize", "pwdModify Scene:" + baseModelData.getScene() + " return null");
            hideLoading();
            return;
        }

        superSingle.subscribe(new BaseRespV2Observer<BaseInfoResp>(this) {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        AdapterCore.getLogHandler().e(TAG, "checkPwd onError:" + errorCode + "   errorMsg:" + errorMsg);
                        PasswordViewModel.this.hideLoading();
                        PasswordViewModel.this.handleErrorCode(activity, errorCode, errorMsg);
                    }

                    @Override
                    public void onSpecialError(String errorCode, String errorMsg) {
                        super.onSpecialError(errorCode, errorMsg);
                        PasswordViewModel.this.hideLoading();
                    }

                    @Override
                    public void onSuccess(BaseInfoResp response) {

                        AdapterCore.getLogHandler().d(TAG, "checkPwd onSuccess: " + GsonUtils.toJson(response));
                        PasswordViewModel.this.authSuccess(activity, response);

                    }

                });
    }

    /**
     * The same action for every scene; used with getBizScene when errors are classified.
     */
    public String getBizAction() {
        return "LOGIN_PASSWORD_VERIFY";
    }

    public String getBizScene() {
        return baseModelData.getScene();
    }

    /**
     * The service is asked first with the classified and raw codes, and if it returns true nothing
     * else happens; otherwise DA and SA post a code and message Bundle to their events, TP shows a
     * toast and closes the screen, and UI or any other category only shows a toast.
     */
    public void handleErrorCode(Activity activity, String errorCode, String errorMsg) {
        String authErrorCode = GlobalAuthCenter.authErrorCode(errorCode, getBizScene(), getBizAction());
        AdapterCore.getLogHandler().d(TAG, "code:" + errorCode + "   msg:" + errorMsg + "   result:" + authErrorCode);
        if (passwordViewModelImpl.handleErrorCode(activity, this, authErrorCode, errorCode, errorMsg)) {
            return;
        }
        Bundle bundle;
        switch (authErrorCode) {
            case "DA":
                bundle = new Bundle();
                bundle.putString("code", errorCode);
                bundle.putString("msg", errorMsg);
                uc.DAError.setValue(bundle);
                break;
            case "TP":
                ToastUtils.showToast(new ToastData(errorMsg, "failure"));
                finish();
                break;
            case "SA":
                bundle = new Bundle();
                bundle.putString("code", errorCode);
                bundle.putString("msg", errorMsg);
                uc.SAError.setValue(bundle);
                break;
            case "UI":
            default:
                ToastUtils.showToast(new ToastData(errorMsg, "failure"));
                break;
        }
    }

    /**
     * The toolbar title is shown only in the UPDATE_LOGIN_PASSWORD scene.
     */
    public boolean needShowTitleInToolbar() {
        return "UPDATE_LOGIN_PASSWORD".equals(baseModelData.getScene());
    }

    /**
     * @param errorCodeType 对应的code类型
     * @return 返回类型对应的值
     */
    @Override
    public Object provideData(String errorCodeType) {
        // Empty keys give null; the keys are the same as in the one-time flow, and an unknown key
        // also yields null.
        if (TextUtils.isEmpty(errorCodeType)) {
            return null;
        }
        Object object = null;
        switch (errorCodeType) {
            case "scene-authCenter":
                object = getBizScene();
                break;
            case "action-authCenter":
                object = getBizAction();
                break;
            case "activity-authCenter":
                object = getLifecycleProvider();
                break;
            default:
                break;
        }
        return object;
    }

}
