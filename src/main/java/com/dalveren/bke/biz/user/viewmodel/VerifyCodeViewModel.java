/*
 * Runs a verification-code page: it sends a code, locks the resend button behind a countdown,
 * shows where the code went, and submits what the user types. initContentView rewrites
 * baseModelData's phone and mode, builds the highlighted description, optionally starts SMS
 * auto-fill, then sends the first code and starts the timer. onCompleteInput checks the code, and
 * failures are classed by GlobalAuthCenter in handleErrorCode and turned into events on uc or
 * toasts. Nearly every step first asks the IVerifyCodeViewModel service, and a true return from a
 * hook skips the built-in handling after it. allowRequest and mTimer are the mutable state shared
 * across these calls.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.dalveren.bke.biz.base.ISeabankActivity;
import com.dalveren.bke.biz.base.mvvm.BaseModel;
import com.dalveren.bke.biz.base.mvvm.binding.command.BindingAction;
import com.dalveren.bke.biz.base.mvvm.binding.command.BindingCommand;
import com.dalveren.bke.biz.base.mvvm.bus.event.SingleLiveEvent;
import com.dalveren.bke.biz.user.base.net.CommonUserBiz;
import com.dalveren.bke.biz.user.base.net.param.resp.BaseInfoResp;
import com.dalveren.bke.biz.user.data.BaseModelData;
import com.dalveren.bke.biz.user.errorcodehandler.GlobalAuthCenter;
import com.dalveren.bke.biz.user.rn.helper.ErrorFlowHelper;
import com.dalveren.bke.biz.user.user.spi.CardNumber;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user.spi.ResultCallBack;
import com.dalveren.bke.biz.user.user.spi.ResultCallBackInterceptHelper;
import com.dalveren.bke.biz.user.util.DialogUtils;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.net.interfaces.IBizDataProvider;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.net.transform.SuperSingle;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.executor.ThreadManager;
import com.dalveren.bke.lib.toolkit.mask.MaskRule;
import com.dalveren.bke.lib.toolkit.mask.MaskUtil;
import com.dalveren.bke.lib.toolkit.sms.SmsRetrieverManager;
import com.dalveren.bke.lib.toolkit.util.HandlerUtils;
import com.dalveren.bke.sdk.combine.R;

import java.util.HashMap;

/**
 * Description : 验证码页面ViewModel
 */
public class VerifyCodeViewModel extends BioViewModel<BaseModel> implements IBizDataProvider {
    private static final String TAG = "VerifyCodeViewModel";
    //验证码内容
    public ObservableField<SpannableString> tvVerifycodeDes = new ObservableField<>(new SpannableString(""));
    //收不到验证码按钮内容
    public ObservableField<String> tvCannotReceive = new ObservableField<>("");
    //重新获取按钮是否可点击
    public ObservableField<Boolean> llResendClickable = new ObservableField<>(false);
    //重新获取文本颜色
    public ObservableField<Integer> tvResendDesColor = new ObservableField<>(0);
    //重新获取button内容
    public ObservableField<String> tvResendDes = new ObservableField<>("");
    //重新获取背景色
    @SuppressLint("UseCompatLoadingForDrawables")
    public ObservableField<Drawable> llResendBackground
            = new ObservableField<>(getApplication().getResources().getDrawable(R.drawable.bke_bg_transparent));
    //SmsCode回调
    private SmsRetrieverManager.SmsRetrieverListener mSmsRetrieverListener;
    //自定义UI事件
    public UIChangeObservable uc = new UIChangeObservable();
    //验证码倒计时
    private CountDownTimer mTimer;
    /**
     * Obtained from SPIManager when the ViewModel is built; it supplies URLs and headers and gets
     * first refusal on data setup, view setup, success, errors and tracking.
     */
    @NonNull
    private IVerifyCodeViewModel verifyCodeViewModelImpl = SPIManager.get().getService(IVerifyCodeViewModel.class);

    //viewmodel已经充当中介者，各类UI变化，请在UIChangeObservable内添加
    public class UIChangeObservable {
        //标题
        public SingleLiveEvent<Integer> pTitle = new SingleLiveEvent<>();
        public SingleLiveEvent<Integer> pTvCannotReceiveVisibilityChanged = new SingleLiveEvent<>();
        /**
         * Carries either a retrieved SMS code to fill in or an empty string that clears the input
         * after a failed check.
         */
        public SingleLiveEvent<String> pSetVerifyCodeEditText = new SingleLiveEvent<>();
        public SingleLiveEvent<Bundle> onErrorFlow = new SingleLiveEvent<>();
        /**
         * DAError and SAError get bundles with "code" and "msg" keys, built in handleErrorCode
         * from the auth-center result.
         */
        public SingleLiveEvent<Bundle> DAError = new SingleLiveEvent<>();
        public SingleLiveEvent<Bundle> SAError = new SingleLiveEvent<>();
        public SingleLiveEvent<String> cannotReceive = new SingleLiveEvent<>();
    }
    /**
     * Description 收不到验证码点击
     */
    public BindingCommand cannotReceive = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // postValue hands the current mode string to the page, which can decide what help to
            // show for that channel.
            uc.cannotReceive.postValue(baseModelData.getMode());
            AdapterCore.getTraceIdHandler().triggerAction("CLICK_CANNOT_RECEIVE");
        }
    });
    /**
     * Description 重发验证码CallBack
     */
    private ResultCallBack<BaseInfoResp> resendVerifycodeCallBack = new ResultCallBack<BaseInfoResp>() {

        @Override
        public void onSuccess(BaseInfoResp resp) {
            hideLoading();
            AdapterCore.getLogHandler().d(TAG, "ResendVerifycode Success tranId:" + resp.tranId);
        }

        @Override
        public void onFail(String code, String msg) {
            // Loading is hidden first, then a failure toast is shown only when ErrorFlowHelper
            // reports that it did not route the code to uc.onErrorFlow.
            hideLoading();
            //处理特殊错误码
            if (!ErrorFlowHelper.consumeErrorFlow(uc.onErrorFlow, code, msg)) {
                ToastUtils.showToast(new ToastData(msg, "failure"));
            }
            AdapterCore.getLogHandler().e(TAG, "ResendVerifycode Fail errorCode：" + code + " errorMsg:" + msg);
        }

        @Override
        public void onSpecialFail(String code, String msg) {
            AdapterCore.getLogHandler().e(TAG, "ResendVerifycode SpecialFail errorCode：" + code + " errorMsg:" + msg);
            hideLoading();
        }

        @Override
        public boolean intercept(String code, String msg) {
            // Lets the shared helper decide, for this callback, whether a code is diverted before
            // onFail or onSpecialFail.
            return ResultCallBackInterceptHelper.intercept(this, code, msg);
        }
    };
    /**
     * Description 重新获取点击
     */
    public BindingCommand resendVerifycode = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            AdapterCore.getTraceIdHandler().triggerAction("CLICK_RESEND");
            // Uses the same URL, headers and callback as the first send in initContentView, so
            // resend results are handled identically.
            CommonUserBiz.resendVerifycode(baseModelData
                    , verifyCodeViewModelImpl.getResendVerifyCodeUrl(baseModelData)
                    , verifyCodeViewModelImpl.getResendVerifyCodeHeaders(baseModelData)
                    , resendVerifycodeCallBack, null);
            // The countdown restarts right after the request is issued, not after it succeeds, so
            // the button is locked even if the resend fails.
            startCountdown();
        }
    });
    //重新获取时间间隔
    private int TIMEING_DURATION = 60;

    /**
     * Description 提交验证码是否可以继续
     */
    private boolean allowRequest = true;

    /**
     * Description 监听短信验证码自动填充
     */
    private void setupSmsRetriever() {
        // Each timeout or received message starts the retriever again with the same listener, so
        // listening continues while mSmsRetrieverListener is set; only onFailure stops it.
        mSmsRetrieverListener = new SmsRetrieverManager.SmsRetrieverListener() {
            @Override
            public void onTimeout() {
                AdapterCore.getLogHandler().d(TAG, "SmsRetriever onTimeout");
                if (null != mSmsRetrieverListener) {
                    SmsRetrieverManager.getInstance().startSmsRetriever(AppProxy.getInstance().getContext(),
                            mSmsRetrieverListener);
                }
            }

            @Override
            public void onReceived(String verifyCode) {
                if (!TextUtils.isEmpty(verifyCode)) {
                    // An empty or null message text is ignored, so the input is never cleared by
                    // the retriever.
                    uc.pSetVerifyCodeEditText.setValue(verifyCode);
                }
                if (null != mSmsRetrieverListener) {
                    SmsRetrieverManager.getInstance().startSmsRetriever(AppProxy.getInstance().getContext(),
                            mSmsRetrieverListener);
                }
            }

            @Override
            public void onFailure() {
                // No restart here: after a failure the retriever stays unregistered for the rest
                // of the page.
                SmsRetrieverManager.getInstance().unRegisterRetriever();
            }
        };
        // First registration; the callbacks above keep it alive afterwards.
        SmsRetrieverManager.getInstance().startSmsRetriever(AppProxy.getInstance().getContext(), mSmsRetrieverListener);
    }

    /**
     * Description 倒数文本变化
     */
    private void startCountdown() {
        Context context = AppProxy.getInstance().getContext();
        // Grey text and a non-clickable button hold from now until onFinish.
        tvResendDesColor.set(context.getResources().getColor(R.color.bke_type_secondary));
        llResendClickable.set(false);
        final String text_resend_countdown
                = context.getString(R.string.bke_text_user_resend_countdown);

        // Mode "3" is the email case elsewhere in this class; it doubles the wait, e.g. 60 s gives
        // CountDownTimer(60000, 1000) while mode "3" gives CountDownTimer(120000, 1000).
        if ("3".equals(baseModelData.getMode())) {
            TIMEING_DURATION = 120;
        }
        final String text_resend_verify_code
                = context.getString(R.string.bke_bt_resend);
        // Each tick formats the countdown text with whole seconds left, e.g. 45300 ms left gives
        // 45 after integer division.
        mTimer = new CountDownTimer(TIMEING_DURATION * 1000, 1000) {
            @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
            @Override
            public void onTick(long millisUntilFinished) {
                // The grey border is set on every tick rather than once, so it also replaces the
                // transparent or orange background left from before.
                llResendBackground.set(getApplication().getResources().getDrawable(R.drawable.bke_btn_bg_broder_gray));
                tvResendDes.set(
                        String.format(text_resend_countdown, millisUntilFinished / 1000));
            }

            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onFinish() {
                // Undoes the locked state: clickable again, orange border, plain resend label and
                // orange text.
                llResendClickable.set(true);
                llResendBackground.set(getApplication().getResources().getDrawable(R.drawable.bke_btn_bg_broder_orange));
                tvResendDes.set(text_resend_verify_code);
                tvResendDesColor.set(context.getResources().getColor(R.color.bke_orange));
            }
        }.start();
    }

    /**
     * False from the moment a code is submitted until a success, error, special error or the
     * null-request path sets it back, so callers can refuse a second submission meanwhile.
     */
    public boolean getAllowRequest() {
        return allowRequest;
    }

    /**
     * Order matters here: data is loaded and adjusted first, because the description, title,
     * countdown length and the send all read the resulting mode, phone and email.
     */
    public void initContentView(Bundle bundle) {
        setBundleData(bundle);
        //按规则处理手机号格式
        baseModelData.setPhone(userManagerImpl.dillPhoneNumWithRule(baseModelData.getPhone()));

        // A true return means the service prepared the data itself, so the default log line and
        // the step "BEO" email switch are skipped.
        boolean needModifyData = verifyCodeViewModelImpl.initData(baseModelData);
        if (!needModifyData) {
            // The phone is masked with MaskRule.PHONE so only a masked form reaches the log.
            AdapterCore.getLogHandler().d(TAG, "initContentView get content from bundle - tranid:" + baseModelData.getTranId()
                    + " " + MaskUtil.mask(baseModelData.getPhone(), MaskRule.PHONE) + " scene:"
                    + baseModelData.getScene() + " step:" + baseModelData.getStep() + " mode:"
                    + baseModelData.getMode() + " requestKey:" + baseModelData.getRequestKey());
            //特殊逻辑判断获取的邮箱验证码，需要改为邮箱验证码
            if ("BEO".equals(baseModelData.getStep())
                    && !TextUtils.isEmpty(baseModelData.getEmail())) {
                AdapterCore.getLogHandler().d(TAG, "指定邮箱验证, chang mode to EMAIL");
                // Switching to mode "3" makes the later code show the email title and description,
                // use the 120-second wait and report the OTP_EMAIL_VERIFY action.
                baseModelData.setMode("3");
            }
        }

        Context context = AppProxy.getInstance().getContext();
        // The ViewModel itself is passed so the service can fill the observable fields; true skips
        // all the default text and styling below.
        boolean needModifyView = verifyCodeViewModelImpl.initViewData(this, baseModelData);
        if (!needModifyView) {
            tvResendDesColor.set(context.getResources().getColor(R.color.bke_type_secondary));
            tvCannotReceive.set(context.getString(R.string.bke_bt_cannot_receive));
            if ("3".equals(baseModelData.getMode())) {
                // The email title is set only in mode "3"; other modes keep whatever title the
                // page already has.
                uc.pTitle.setValue(R.string.bke_title_otp_email_desc);
            }
            String des1 = context.getString(R.string.bke_description_otp_send_prefix);
            String des2;
            if ("3".equals(baseModelData.getMode())) {
                if (TextUtils.isEmpty(baseModelData.getEmail())) {
                    des2 = ".";
                    AdapterCore.getLogHandler().w(TAG, "No email in mode email");
                } else {
                    String email = baseModelData.getEmail().substring(0, 2) + "***"
                            + baseModelData.getEmail().substring(baseModelData.getEmail().indexOf('@')) + ".";
                    des2 = email;
                }
            } else {
                // Adds a leading "0" and keeps the first two and last three digits, e.g.
                // "812345678" becomes "081***678."; an empty phone shows "phone is empty.".
                String phoneNum = TextUtils.isEmpty(baseModelData.getPhone()) ? "phone is empty" : "0" + baseModelData.getPhone().substring(0, 2)
                        + "***"
                        + baseModelData.getPhone().substring(baseModelData.getPhone().length() - 3);
                des2 = phoneNum + ".";
            }

            String des3;
            // The email tip is used only for the two forgot-password scenes in mode "3"; every
            // other combination gets the general tip.
            if (("FORGOT_PASSWORD".equals(baseModelData.getScene())
                    || "FORGOT_PASSWORD_POST_LOGIN".equals(baseModelData.getScene()))
                    && ("3".equals(baseModelData.getMode()))) {
                des3 = context.getString(R.string.bke_description_user_verificode_tips_email);
            } else {
                des3 = context.getString(R.string.bke_description_user_verificode_tips);
            }

            // The three parts are joined with single spaces, which the span offsets below rely on.
            SpannableString spannableString = new SpannableString(des1 + " " + des2 + " " + des3);
            //高亮用户手机号或邮箱
            int nIndex = des1.length();
            // The span starts at the space after des1 and ends after des2's period, e.g. des1 of
            // length 10 and des2 "081***678." (10 chars) colour [10, 21).
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.bke_type_primary)), nIndex, nIndex + des2.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvVerifycodeDes.set(spannableString);
            // The cannot-receive entry is made visible only on this default path.
            uc.pTvCannotReceiveVisibilityChanged.setValue(View.VISIBLE);
        }
        boolean autoFillReceive = verifyCodeViewModelImpl.autoFillReceive(baseModelData);
        // Built-in SMS auto-fill starts only in mode "4", and only when the service does not
        // handle auto-fill itself.
        if (!autoFillReceive && "4".equals(baseModelData.getMode())) {
            //Sms默认调用一次,打开SMS接收服务
            setupSmsRetriever();
        }

        //开始默认发送获取
        CommonUserBiz.resendVerifycode(baseModelData
                , verifyCodeViewModelImpl.getResendVerifyCodeUrl(baseModelData)
                , verifyCodeViewModelImpl.getResendVerifyCodeHeaders(baseModelData)
                , resendVerifycodeCallBack, null);
        // Sends the first code as soon as the page opens, through the same callback as the resend
        // button, and locks resend at once.
        startCountdown();

    }

    /**
     * Description 是否需要在Toolbar显示标题
     */
    public boolean needShowTitleInToolbar() {
        // Leaves the choice to the service for the current data.
        return verifyCodeViewModelImpl.needShowTitleInToolbar(baseModelData);
    }

    /**
     * Blocks further submissions first; every path that ends the attempt, success or failure, sets
     * allowRequest back to true.
     */
    public void onCompleteInput(Activity activity, String inputText) {
        //处理输入状态
        allowRequest = false;
        //提交验证码
        AdapterCore.getLogHandler().d(TAG, "输入的验证码长度：" + (inputText == null ? 0 : inputText.length()));
        // A null result means no request could be built for this scene, so the guard below ends
        // the attempt without a network call.
        SuperSingle<BaseInfoResp> checkVerifycodeObservableData = CommonUserBiz.checkVerifyCode(baseModelData
                , verifyCodeViewModelImpl.getCheckVerifyCodeUrl(baseModelData)
                , verifyCodeViewModelImpl.getCheckVerifyCodeHeaders(baseModelData)
                , inputText);
        // Re-enables submission, clears the typed code and shows the logged text as a toast;
        // loading is not shown on this path.
        if (null == checkVerifycodeObservableData) {
            String error = "pwdModify checkPwd:" + baseModelData.getScene() + " return null";
            AdapterCore.getLogHandler().e("UserBize", error);
            //对齐处理验证码清空
            allowRequest = true;
            uc.pSetVerifyCodeEditText.setValue("");
            ToastUtils.toastMsg(error);
            return;
        }
        // Loading is shown only once a request exists to subscribe to.
        showLoading();
        checkVerifycodeObservableData
                .subscribe(new BaseRespV2Observer<BaseInfoResp>(this) {
                    @Override
                    public void onSuccess(BaseInfoResp resp) {
                        AdapterCore.getLogHandler().d(TAG, "checkVerifyCode Success tranId:" + resp.tranId
                                + " step:" + resp.step + " scene:" + resp.scene
                                + " rdExtraInfo:" + resp.rdExtraInfo);
                        // Submission is allowed again before the result is handed on, so a handler
                        // that stays on this page can accept a new code.
                        allowRequest = true;
                        //实现方已处理成功结果则直接返回
                        boolean checkVerifyCodeOnSuccess = verifyCodeViewModelImpl
                                .checkVerifyCodeOnSuccess(activity, VerifyCodeViewModel.this,
                                        resp, baseModelData);
                        // True from the service means it has acted on the success itself; only
                        // otherwise does the default authSuccess run.
                        if (checkVerifyCodeOnSuccess) {
                            return;
                        }

                        authSuccess(activity, resp);

                    }

                    @Override
                    public void onError(String errorType, String message) {
                        AdapterCore.getLogHandler().e(TAG, "Verifycode Fail errorCode：" + errorType + " errorMsg:" + message);
                        allowRequest = true;
                        // Loading is hidden and the input cleared before any handler runs, so
                        // every error branch starts from an empty field.
                        hideLoading();
                        //清空输入验证码
                        uc.pSetVerifyCodeEditText.setValue("");
                        boolean checkVerifyCodeOnError = verifyCodeViewModelImpl
                                .checkVerifyCodeOnError(activity, VerifyCodeViewModel.this,
                                        baseModelData, errorType, message);
                        if (checkVerifyCodeOnError) {
                            return;
                        }
                        // The service decides first; then "4100009" opens the login page after
                        // 2500 ms if an ISeabankActivity service exists, "4100013" (when the
                        // soft-token handler asks for it) logs out after 2500 ms, "4010003" shows
                        // the already-registered dialog, and any other code goes to
                        // handleErrorCode.
                        if ("4100009".equals(errorType)) {
                            //延迟跳转登录页
                            ThreadManager.runOnUiThreadDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (SPIManager.get().getService(ISeabankActivity.class) != null) {
                                        SPIManager.get().getService(ISeabankActivity.class).gotoLoginPage(VerifyCodeViewModel.this.getApplication(), null);
                                    }
                                }
                            }, 2500);
                        } else if ("4100013".equals(errorType)
                                && softtokenViewModelImpl.needHandleSofttokenErrorcode()) {
                            //需要处理软令牌错误码时，延迟登出并关闭页面
                            HandlerUtils.sMainBkeHandler.postDelayed(() -> {
                                // Runs 2500 ms later on the main handler in this order: log out,
                                // clear the card number, tell React Native about the logout, then
                                // close the page.
                                SPIManager.get().getService(IUserManager.class).logout();
                                CardNumber.setCardNum("");
                                SPIManager.get().getService(ISeabankActivity.class).sendLogoutSuccessToRN();
                                finish();
                            }, 2500);
                        } else if ("4010003".equals(errorType)) {
                            //已注册提示弹窗
                            DialogUtils.showHasRegistedDialog(baseModelData.getPhone(), baseModelData.getRequestKey(), baseModelData.getScene());
                        } else {
                            handleErrorCode(activity, errorType, message);
                        }
                    }

                    @Override
                    public void onSpecialError(String errorType, String message) {
                        // The base observer's handling runs first; this then resets state, clears
                        // the input and posts a failure tracking event with an empty argument map.
                        super.onSpecialError(errorType, message);
                        allowRequest = true;
                        hideLoading();
                        //清空输入验证码
                        uc.pSetVerifyCodeEditText.setValue("");
                        HashMap trackingArgs = new HashMap<>();
                        AdapterCore.getTrackingHandler().customPost("verify_otp", "",
                                "", "action_otp_verification_failed", trackingArgs);
                    }

                });
    }

    /**
     * Description 根据鉴权中心结果处理错误码
     */
    public void handleErrorCode(Activity activity, String code, String message) {
        // The auth center classes the code using this page's scene and action, so the same code
        // can give different results for SMS and email checks.
        String result = GlobalAuthCenter.authErrorCode(code, getBizScene(), getBizAction());
        AdapterCore.getLogHandler().d(TAG, "code:" + code + "   msg:" + message + "   result:" + result);
        if (verifyCodeViewModelImpl.handleErrorCode(activity, this,
                result, code, message)) {
            //自定义错误处理
            return;
        }
        // "DA" and "SA" hand a code/message bundle to the page, "TP" toasts and closes the page,
        // and "UI" or any unknown result only toasts.
        switch (result) {
            case "DA": {
                Bundle DABundle = new Bundle();
                DABundle.putString("code", code);
                DABundle.putString("msg", message);
                uc.DAError.setValue(DABundle);
            }
            break;
            case "SA": {
                Bundle SABundle = new Bundle();
                SABundle.putString("code", code);
                SABundle.putString("msg", message);
                uc.SAError.setValue(SABundle);
            }
            break;
            case "TP":
                ToastUtils.showToast(new ToastData(message, "failure"));
                finish();
                break;
            case "UI":
            default:
                ToastUtils.showToast(new ToastData(message, "failure"));
                break;
        }
    }

    public String getBizScene() {
        return baseModelData.getScene();
    }

    /**
     * Mode "3" reports the email action; every other mode, including none, reports the SMS action.
     */
    public String getBizAction() {
        //验证码页面区分手机验证码和邮箱验证码
        if ("3".equals(baseModelData.getMode())) {
            return "OTP_EMAIL_VERIFY";
        } else {
            return "OTP_SMS_VERIFY";
        }
    }

    /**
     * Answers named queries from the network layer: null or empty keys give null, the four fixed
     * keys are answered here, e.g. "scene-authCenter" returns the scene, and any other key goes to
     * the service.
     */
    @Override
    public Object provideData(String action) {
        if (TextUtils.isEmpty(action)) {
            return null;
        }
        switch (action) {
            case "abandon-code-type":
                return new String[]{"RIA", "RWA"};
            case "activity-authCenter":
                return getLifecycleProvider();
            case "scene-authCenter":
                return getBizScene();
            case "action-authCenter":
                return getBizAction();
            default:
                return verifyCodeViewModelImpl.provideData(action);
        }
    }

    /**
     * Description 取消倒计时
     */
    @Override
    public void onDestroy() {
        // Cancels the countdown after the base teardown so no later tick or onFinish updates
        // fields of a destroyed ViewModel.
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Description 返回按钮点击事件
     */
    public void trackingBackBtnClick() {
        // Delegates so the service chooses what to record for the current scene and mode.
        verifyCodeViewModelImpl.trackingBackBtnClick(baseModelData);
    }

    /**
     * Description 页面显示埋点
     */
    public void trackingVerifyOtpView() {
        // Same delegation, for the page-shown event.
        verifyCodeViewModelImpl.trackingVerifyOtpView(baseModelData);
    }
}
