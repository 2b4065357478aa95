/*
 * Shared view-model logic for the one-time PIN and one-time password screens: it sends the entered
 * value to a check endpoint, routes the result and shows the success dialog. The check URL comes
 * from an IOneTimeBaseViewModel service looked up through SPIManager, and the next step after a
 * successful check is handed to commonImpl, inherited from the parent; baseModelData supplies the
 * scene. Server errors are classified by GlobalAuthCenter and turned into events on uc or into a
 * toast, which the screen observes. The allowRequest flag is false while a check is in flight, so
 * subclasses can drop repeat submissions, and provideData gives scene, action and lifecycle to the
 * error-code handling.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dalveren.bke.biz.base.mvvm.BaseModel;
import com.dalveren.bke.biz.base.mvvm.bus.event.SingleLiveEvent;
import com.dalveren.bke.biz.user.base.net.UpdatePwdUserBiz;
import com.dalveren.bke.biz.user.base.net.param.resp.BaseInfoResp;
import com.dalveren.bke.biz.user.constant.OneTimeType;
import com.dalveren.bke.biz.user.encypt.CharacterCryptoManagerDelegate;
import com.dalveren.bke.biz.user.errorcodehandler.GlobalAuthCenter;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.util.UserDataUtils;
import com.dalveren.bke.biz.user.viewmodel.softtoken.SofttokenViewModel;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.commonui.widget.textinput.BkePasswordTransformationMethod;
import com.dalveren.bke.lib.net.interfaces.IBizDataProvider;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.net.transform.SuperSingle;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.sdk.combine.R;

/**
 * OneTimePin/OneTimePassword - ViewModel 基类
 */
public class OneTimeBaseViewModel<M extends BaseModel> extends SofttokenViewModel<M> implements IBizDataProvider {

    private static final String TAG = "OneTimeBaseViewModel";
    /**
     * Used by processCrypto to swap field text between its encrypted and plain forms, and by the
     * PIN subclass to decrypt the completed code before it is sent.
     */
    public CharacterCryptoManagerDelegate characterCryptoManager = new CharacterCryptoManagerDelegate();
    /**
     * Resolved once in the constructor; it supplies the check URL for the current baseModelData,
     * and an empty URL stops checkOneTime early.
     */
    protected IOneTimeBaseViewModel oneTimeBaseViewModelImpl;

    /**
     * Events the screen observes after a failed check; each is a SingleLiveEvent, so a value set
     * here is delivered once rather than replayed.
     */
    public OneTimeBaseViewModel<M>.UIChangeObservable uc = new OneTimeBaseViewModel.UIChangeObservable();

    public class UIChangeObservable {
        //oneTime 检验失败的图标消息型号
        public SingleLiveEvent<String> pinLoginError = new SingleLiveEvent<String>();
        //oneTime 限流处理
        public SingleLiveEvent<Bundle> DAError = new SingleLiveEvent<Bundle>();
        //seabank OneTime 限流处理
        public SingleLiveEvent<Bundle> SAError = new SingleLiveEvent<Bundle>();
    }

    /**
     * Observable visibility flag of the kind processCrypto takes as its ishide argument, where a
     * null value counts as false.
     */
    public SingleLiveEvent<Boolean> hidePwd = new SingleLiveEvent<>();
    /**
     * False while a check request is pending; every exit path of checkOneTime, whether an early
     * return or a callback, sets it back to true.
     */
    private boolean allowRequest = true;

    public OneTimeBaseViewModel() {
        // checkOneTime calls this service without a null check.
        oneTimeBaseViewModelImpl = SPIManager.get().getService(IOneTimeBaseViewModel.class);
    }

    /**
     * oneTimePin/oneTimePassword 检验按钮
     */
    public void checkOneTime(Activity activity, String value) {
        // Cleared before any validation, so a second submission that arrives meanwhile is refused
        // by subclasses that read getAllowRequest.
        allowRequest = false;
        String checkOneTimeUrl = oneTimeBaseViewModelImpl.getCheckOneTimeUrl(baseModelData);
        // An empty URL means there is no check endpoint for this scene; the flag is restored and
        // nothing is sent or shown.
        if (TextUtils.isEmpty(checkOneTimeUrl)) {
            AdapterCore.getLogHandler().d(TAG, "checkOneTime url is null");
            allowRequest = true;
            return;
        }

        SuperSingle<BaseInfoResp> superSingle = UpdatePwdUserBiz.checkOneTime(value, baseModelData, checkOneTimeUrl);
        // A null Single means the request could not be built for this scene; the flag is restored
        // and no loading is shown.
        if (superSingle == null) {
            allowRequest = true;
            AdapterCore.getLogHandler().e("UserBize", "checkOneTime scene:" + baseModelData.getScene() + " return null");
            return;
        }

        // Loading is shown only once a request will really be subscribed, so the early returns
        // above need no hideLoading.
        this.showLoading();
        superSingle.subscribe(new BaseRespV2Observer<BaseInfoResp>(this) {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        AdapterCore.getLogHandler().d(TAG, "checkOneTime onError:" + errorCode + "   msg:" + errorMsg);
                        allowRequest = true;
                        OneTimeBaseViewModel.this.hideLoading();
                        uc.pinLoginError.setValue(errorMsg);
                        OneTimeBaseViewModel.this.handleErrorCode(errorCode, errorMsg);
                    }

                    @Override
                    public void onSpecialError(String errorCode, String errorMsg) {
                        super.onSpecialError(errorCode, errorMsg);
                        allowRequest = true;
                        OneTimeBaseViewModel.this.hideLoading();
                        uc.pinLoginError.setValue(errorMsg);
                    }


                    @Override
                    public void onSuccess(BaseInfoResp response) {
                        AdapterCore.getLogHandler().d(TAG, "checkOneTime onSuccess:" + GsonUtils.toJson(response));
                        allowRequest = true;
                        OneTimeBaseViewModel.this.hideLoading();
                        UserDataUtils.setCardNum(response);
                        Bundle data = new Bundle();
                        data.putString("scene", response.scene);
                        data.putString("step", response.step);
                        data.putString("tranId", response.tranId);
                        // rdExtraInfo is optional; without it only scene, step and tranId are
                        // passed on.
                        if (response.rdExtraInfo != null) {
                            data.putString("email", response.rdExtraInfo.email);
                            data.putString("phone", response.rdExtraInfo.phone);
                        }
                        if (response.rdExtraInfo != null) {
                            // remainTimes is passed only when positive, so the receiver finds no
                            // key rather than 0; for example 3 is put, while 0 is left out.
                            if (response.rdExtraInfo.remainTimes > 0) {
                                data.putInt("remainTimes", response.rdExtraInfo.remainTimes);
                            }
                        }

                        if (response.rdExtraInfo != null) {
                            // fvVersion is likewise left out when it is null or empty.
                            if (!TextUtils.isEmpty(response.rdExtraInfo.fvVersion)) {
                                data.putString("fvVersion", response.rdExtraInfo.fvVersion);
                            }
                        }

                        commonImpl.nextStep(activity, response.step, data);

                        // Closes this screen after the next step has been started.
                        OneTimeBaseViewModel.this.finish();
                    }
                });
    }

    /**
     * Read by subclasses before they submit; false while a check is in flight.
     */
    public boolean getAllowRequest() {
        return allowRequest;
    }


    public String getEmail() {
        return baseModelData.getEmail();
    }

    /**
     * Prefers the user's first name, then the user name, and falls back to a localized generic
     * customer label when both are empty.
     */
    public String getName() {
        String name = "";
        IUserManager iUserManager = SPIManager.get().getService(IUserManager.class);
        if (!TextUtils.isEmpty(iUserManager.getUserInfo().getFirstName())) {
            name = iUserManager.getUserInfo().getFirstName();
        } else if (!TextUtils.isEmpty(userManagerImpl.getUserName())) {
            name = iUserManager.getUserName();
        }

        if (TextUtils.isEmpty(name)) {
            name = getApplication().getResources().getString(R.string.bke_text_seabank_customer);
        }
        return name;

    }


    public String getBizScene() {
        return baseModelData.getScene();
    }

    /**
     * Any scene other than ONE_TIME_PASSWORD, null included, is treated as the PIN flow; this
     * action and getBizScene feed GlobalAuthCenter and provideData.
     */
    public String getBizAction() {
        if ("ONE_TIME_PASSWORD".equals(baseModelData.getScene())) {
            return "ONE_TIME_PASSWORD_VERIFY";
        }
        return "ONE_TIME_PIN_VERIFY";
    }

    /**
     * Maps the raw server code, with scene and action, to a handling category: DA and SA post the
     * code and message in a Bundle to their events for the screen, TP shows a toast and closes the
     * screen, and UI or any other result only shows a toast.
     */
    public void handleErrorCode(String errorCode, String errorMsg) {
        String authErrorCode = GlobalAuthCenter.authErrorCode(errorCode, getBizScene(), getBizAction());
        AdapterCore.getLogHandler().d(TAG, "code:" + errorCode + "   msg:" + errorMsg + "   result:" + authErrorCode);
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


    @Override
    public boolean hasPasswordTransformation(EditText editText) {
        if (editText != null) {
            return editText.getTransformationMethod() instanceof BkePasswordTransformationMethod;
        }
        return false;
    }

    @Override
    public void processCrypto(SingleLiveEvent<Boolean> ishide, EditText editText) {
        if (characterCryptoManager != null && editText != null && ishide != null) {
            // A null value in the event counts as false.
            boolean hide = null == ishide.getValue() ? false : ishide.getValue();
            if (hide != hasPasswordTransformation(editText)) {
                boolean keyShowing = hide;
                String inputedText = null;
                AdapterCore.getLogHandler().d(TAG, "---hide pwd %s", keyShowing);

                if (null != editText.getText() && editText.getText().length() > 0) {
                    if (keyShowing) {
                        inputedText = characterCryptoManager.decryptString(editText.getText().toString());
                    } else {
                        inputedText = characterCryptoManager.encryptString(editText.getText().toString());
                    }

                }

                // The flag is flipped before setText; for example, with ishide true on an unmasked
                // field the text is decrypted and ishide becomes false.
                ishide.setValue(!keyShowing);

                // A null or empty result, as with an empty field, leaves the text untouched.
                if (!TextUtils.isEmpty(inputedText)) {
                    editText.setText(inputedText);
                }

            } else {
                AdapterCore.getLogHandler().d(TAG, "---else hide pwd %s", hide);
            }
        }
    }


    /**
     * 提供数据
     *
     * @param errorCodeType 对应的code类型
     * @return 返回类型对应的值
     */
    @Override
    public Object provideData(String errorCodeType) {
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
        }
        return object;
    }

    /**
     * 显示 onetime 验证码校验成功后弹框
     */
    public void showOneTimeSuccessDialog(BaseActivity activity, OneTimeType type) {
        // While an advised or forced app update is pending, no dialog is shown and the screen just
        // finishes.
        if (!AppProxy.getInstance().getAdviceUpdate() && !AppProxy.getInstance().getForcedUpdate()) {
            // Any dialog the activity is already showing is dismissed first, since confirmDialog
            // is replaced below.
            activity.cancelDialog();

            String title = "";
            String message = "";
            // A type other than the two handled here leaves the title and message empty.
            if (type == OneTimeType.ONETIMEPASSWORD) {
                title = getApplication().getResources().getString(R.string.bke_text_one_time_password_success_title);
                message = getApplication().getResources().getString(R.string.bke_text_one_time_password_success_message);
            } else if (type == OneTimeType.ONETIMEPIN) {
                title = getApplication().getResources().getString(R.string.bke_text_one_time_pin_success_title);
                message = getApplication().getResources().getString(R.string.bke_text_one_time_pin_success_message);
            }

            activity.confirmDialog = new CommonDialog.Builder(activity)
                    .setTitleMsg(title)
                    .setMsg(message)
                    .setPositiveId(R.string.bke_ok)
                    .build();
            Button confirmBtn = (Button) activity.confirmDialog.findViewById(R.id.btn_dialog_confirm);
            // The confirm button forwards clicks to whatever callback the dialog holds at click
            // time, which is the one set just below.
            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonDialog.CommonDialogClickCallback callback = activity.confirmDialog.getCommonDialogClickCallback();
                    if (callback != null) {
                        callback.positiveButtonClick();
                    }
                }
            });
            activity.confirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                @Override
                public void positiveButtonClick() {
                    // Closes the dialog, routes to the login page with the scene for this type,
                    // then finishes this screen; for any other type the Bundle goes out without a
                    // scene.
                    activity.cancelDialog();

                    Bundle bundle = new Bundle();
                    if (type == OneTimeType.ONETIMEPASSWORD) {
                        //oneTime页面验证成功回到登录页需要 scene
                        bundle.putString("scene", "ONE_TIME_PASSWORD");
                    } else if (type == OneTimeType.ONETIMEPIN) {
                        bundle.putString("scene", "ONE_TIME_PIN");
                    }
                    AdapterCore.getRouterAdapterHandler().push(activity, "/user/login", bundle);

                    OneTimeBaseViewModel.this.finish();
                }

                @Override
                public void negativeButtonClick() {
                }
            });
            activity.showConfirmDialog();
        } else {
            AdapterCore.getLogHandler().d(TAG, "Can not show oneTimeSuccessDialog in advice update or forced update status.");
            finish();
        }
    }
}
