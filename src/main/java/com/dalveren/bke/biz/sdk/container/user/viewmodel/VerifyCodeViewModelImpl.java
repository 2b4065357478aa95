/*
 * Drives the OTP verification screen for several user scenes. initViewData fills a
 * VerifyCodeViewModel's observable fields with a coloured notice naming the masked phone or email.
 * The URL getters and the wrap methods pick an endpoint by scene and fill a request builder by
 * scene and mode. Mode "3" selects the email variants and any other mode selects SMS. The result
 * callbacks either react to one error code or step, or hand off to VerifyCodeViewModelHelper.
 * Generic behaviour forwards to UserBaseViewModelHelper and IViewModelDispatch with this instance,
 * and no instance state is kept.
 */
package com.dalveren.bke.biz.sdk.container.user.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.lifecycle.ViewModel;

import com.dalveren.bke.biz.base.ISeabankActivity;
import com.dalveren.bke.biz.base.mvvm.bus.event.SingleLiveEvent;
import com.dalveren.bke.biz.base.spi.IViewModelDispatch;
import com.dalveren.bke.biz.sdk.container.user.net.api.UserApiManager;
import com.dalveren.bke.biz.sdk.container.user.util.PhoneRuleUtils;
import com.dalveren.bke.biz.user.base.net.param.req.BioParamBuilder;
import com.dalveren.bke.biz.user.base.net.param.req.CommonParamBuilder;
import com.dalveren.bke.biz.user.base.net.param.req.UserParamBuilder;
import com.dalveren.bke.biz.user.base.net.param.resp.BaseInfoResp;
import com.dalveren.bke.biz.user.data.BaseModelData;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.util.SoftTokenUtil;
import com.dalveren.bke.biz.user.viewmodel.IVerifyCodeViewModel;
import com.dalveren.bke.biz.user.viewmodel.UserBaseViewModelHelper;
import com.dalveren.bke.biz.user.viewmodel.VerifyCodeViewModel;
import com.dalveren.bke.biz.user.viewmodel.VerifyCodeViewModelHelper;
import com.dalveren.bke.biz.user.viewmodel.login.ILoginViewModel;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.log.logmusk.LogMaskRule;
import com.dalveren.bke.lib.log.logmusk.LogMaskUtil;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeControl;
import com.dalveren.bke.lib.toolkit.util.EncryptUtils;
import com.dalveren.bke.lib.toolkit.util.HandlerUtils;
import com.dalveren.bke.lib.toolkit.util.OperationIdUtil;
import com.dalveren.bke.sdk.combine.R;

import java.util.HashMap;

public class VerifyCodeViewModelImpl implements IVerifyCodeViewModel {
    @Override
    public String source() {
        return UserBaseViewModelHelper.getUserBaseTag(this);
    }

    @Override
    public boolean initData(BaseModelData uc) {
        // This overload ignores uc and reports false. The ViewModel overload further down is the
        // one that forwards to IViewModelDispatch.
        return false;
    }

    @Override
    public boolean initViewData(ViewModel viewModel, BaseModelData viewInitData) {
        // Only a VerifyCodeViewModel is populated. Any other ViewModel skips the whole block and
        // still gets true.
        if (viewModel instanceof VerifyCodeViewModel) {
            VerifyCodeViewModel mViewModel = ((VerifyCodeViewModel) viewModel);
            // viewInitData is dereferenced here, so it must not be null. The raw phone is
            // normalised by PhoneRuleUtils and may come back empty; that case is handled when
            // sentNo is built.
            String phoneNum = PhoneRuleUtils.dillPhoneNumWithRule(viewInitData.getPhone());
            // Strings and colours are read from the application context returned by AppProxy, not
            // from an Activity.
            Context context = AppProxy.getInstance().getContext();

            // 收不到
            mViewModel.tvResendDesColor.set(context.getResources().getColor(R.color.bke_type_secondary));
            mViewModel.tvCannotReceive.set(context.getString(R.string.bke_bt_cannot_receive));
            // Only mode "3" switches the page title to the email OTP text. Otherwise pTitle keeps
            // its value.
            if("3".equals(viewInitData.getMode())) {
                mViewModel.uc.pTitle.setValue(R.string.bke_title_otp_email_desc);
            }
            // sentNo is the part that gets coloured, and it ends with a period. In mode "3" it is
            // the masked email. Otherwise it is "+", the country code, a space and the masked
            // phone, or the literal "phone is empty" when normalisation yields nothing.
            String sentNo;
            if("3".equals(viewInitData.getMode())) {
                sentNo = LogMaskUtil.mask(viewInitData.getEmail(), LogMaskRule.EMAIL) + ".";
            } else {
                sentNo = "+" + AdapterCore.getAppEnvHandler().getCyCode() + " " + (TextUtils.isEmpty(phoneNum) ? "phone is empty" : PhoneRuleUtils.maskPhoneNumber(phoneNum)) + ".";
            }
            String otpPrefix = context.getString(R.string.bke_description_otp_send_prefix);
            String otpSuffix;
            // 找回密码
            boolean isForgetPwd = "FORGOT_PASSWORD".equals(viewInitData.getScene()) || "FORGOT_PASSWORD_POST_LOGIN".equals(viewInitData.getScene());
            if (isForgetPwd && "3".equals(viewInitData.getMode())) {
                otpSuffix = context.getString(R.string.bke_description_user_verificode_tips_email);
            } else {
                otpSuffix = context.getString(R.string.bke_description_user_verificode_tips);
            }
            // The parts are joined with single spaces: prefix, space, sentNo, space, suffix.
            String otpSendTip = otpPrefix + " " + sentNo + " " +otpSuffix;
            SpannableString stringSpan = new SpannableString(otpSendTip);
            // The span starts at the space after the prefix, and its end adds 1 for that space, so
            // it covers exactly " " + sentNo. For example, a 10-char prefix and a 16-char sentNo
            // give span [10, 27): index 10 is the space, indices 11 to 26 are sentNo, and the
            // suffix stays uncoloured.
            int phoneNumStart = otpPrefix.length();
            stringSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.bke_type_primary)),
                    phoneNumStart, phoneNumStart + sentNo.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mViewModel.tvVerifycodeDes.set(stringSpan);
            // The cannot-receive entry starts hidden, although its text and the resend colour are
            // set above.
            mViewModel.uc.pTvCannotReceiveVisibilityChanged.setValue(View.GONE);
        }
        // Returns true whether or not the view model type matched.
        return true;
    }

    @Override
    public String authErrorCode(String sourceString, String tag, String errorCode) {
        return UserBaseViewModelHelper.buildUserBaseText(this,sourceString, tag, errorCode);
    }

    @Override
    public boolean handleErrorCode(Activity activity, ViewModel viewModel, String tag, String errorCode, String errMsg) {
        return UserBaseViewModelHelper.handleUserBaseResult(this, activity, viewModel, tag, errorCode, errMsg);
    }

    @Override
    public void sendLogoutSuccessToRN() {
        IViewModelDispatch.sendLogoutSuccessToRN(this);
    }

    @Override
    public void gotoMainPage(Context Context, Bundle b) {
        IViewModelDispatch.gotoMainPage(this, Context, b);
    }

    @Override
    public void gotoHelpCenterPage(Context Context, Bundle b) {
        IViewModelDispatch.gotoHelpCenterPage(this, Context, b);
    }

    @Override
    public boolean initData(ViewModel viewModel) {
        return IViewModelDispatch.initData(this, viewModel);
    }

    @Override
    public Object provideData(String key) {
        return UserBaseViewModelHelper.getUserBaseExtra(this, key);
    }

    @Override
    public boolean needShowTitleInToolbar(BaseModelData uc) {
        return true;
    }

    @Override
    public void gotoLoginPage(Context context, Bundle b) {
        IViewModelDispatch.gotoLoginPage(this, context, b);
    }

    @Override
    public String getCheckVerifyCodeUrl(BaseModelData data) {
        // Maps the scene to a check endpoint. Both registration scenes share the register URL, the
        // two forgot-password scenes use different URLs, and an unlisted scene returns null.
        // getScene() must not be null, because a String switch throws NullPointerException on
        // null.
        switch (data.getScene()) {
            case "SHOPEEPAY_SEABANK_REGISTRATION_SDK":
                return UserApiManager.getInstance().getRigsterUrl();
            case "ACTIVATE_TOUCHID_SHOPEEPAY_SEABANK_LOGIN":
                return UserApiManager.getInstance().getBiometricsBindUrl();
            case "UPDATE_LOGIN_PASSWORD":
                return UserApiManager.getInstance().getPwdUpdateUrl();
            case "FORGOT_PASSWORD":
                return UserApiManager.getInstance().getPwdForgetUrl();
            case "FORGOT_PASSWORD_POST_LOGIN":
                return UserApiManager.getInstance().getPwdForgetUrl2();
            case "SHOPEEPAY_SEABANK_INACTIVE_LOGIN":
                return UserApiManager.getInstance().getPwdLoginUrl();
            case "SHOPEE_LINKAGE_REGISTRATION":
                return UserApiManager.getInstance().getRigsterUrl();
            default:
                break;
        }
        return null;
    }

    @Override
    public String getResendVerifyCodeUrl(BaseModelData data) {
        // Uses the same scene-to-URL table as the check getter, so check and resend share an
        // endpoint per scene. The wrap methods set a TRIGGER action for resend and a VERIFY action
        // for check.
        switch (data.getScene()) {
            case "SHOPEEPAY_SEABANK_REGISTRATION_SDK":
                return UserApiManager.getInstance().getRigsterUrl();
            case "ACTIVATE_TOUCHID_SHOPEEPAY_SEABANK_LOGIN":
                return UserApiManager.getInstance().getBiometricsBindUrl();
            case "UPDATE_LOGIN_PASSWORD":
                return UserApiManager.getInstance().getPwdUpdateUrl();
            case "FORGOT_PASSWORD":
                return UserApiManager.getInstance().getPwdForgetUrl();
            case "FORGOT_PASSWORD_POST_LOGIN":
                return UserApiManager.getInstance().getPwdForgetUrl2();
            case "SHOPEEPAY_SEABANK_INACTIVE_LOGIN":
                return UserApiManager.getInstance().getPwdLoginUrl();
            case "SHOPEE_LINKAGE_REGISTRATION":
                return UserApiManager.getInstance().getRigsterUrl();
            default:
                break;
        }
        return null;
    }

    /**
     * These data-only header and builder hooks return null for every scene. The scene logic lives
     * in the overloads that take a builder.
     */
    @Override
    public HashMap<String, String> getCheckVerifyCodeHeaders(BaseModelData data) {
        return null;
    }

    @Override
    public CommonParamBuilder wrapCheckVerifyCodeData(BaseModelData data) {
        return null;
    }

    @Override
    public UserParamBuilder wrapCheckVerifyCodeDataNew(UserParamBuilder builder, BaseModelData data) {
        // Only the inactive-login scene is handled. Its action is set on the caller's builder by
        // mode, then the ILoginViewModel service's wrapLoginData receives that builder with null
        // as the second argument, and its return value is the result. Other scenes get null and
        // the builder is left untouched.
        switch (data.getScene()) {
            case "SHOPEEPAY_SEABANK_INACTIVE_LOGIN":
                // The isEmpty guard sends a null or empty mode to the SMS action.
                if(!TextUtils.isEmpty(data.getMode()) && data.getMode().equals("3")) {
                    builder.action("OTP_EMAIL_VERIFY");
                } else {
                    builder.action("OTP_SMS_VERIFY");
                }
                return SPIManager.get().getService(ILoginViewModel.class).wrapLoginData(builder, null);
            default:
                break;
        }
        return null;
    }

    @Override
    public HashMap<String, String> getResendVerifyCodeHeaders(BaseModelData data) {
        return null;
    }

    @Override
    public CommonParamBuilder wrapResendVerifyCodeData(BaseModelData data) {
        return null;
    }

    @Override
    public UserParamBuilder wrapResendVerifyCodeDataNew(UserParamBuilder builder, BaseModelData data) {
        // Mirrors wrapCheckVerifyCodeDataNew but sets the TRIGGER actions instead of the VERIFY
        // ones.
        switch (data.getScene()) {
            case "SHOPEEPAY_SEABANK_INACTIVE_LOGIN":
                if(!TextUtils.isEmpty(data.getMode()) && data.getMode().equals("3")) {
                    builder.action("OTP_EMAIL_TRIGGER");
                } else {
                    builder.action("OTP_SMS_TRIGGER");
                }
                return SPIManager.get().getService(ILoginViewModel.class).wrapLoginData(builder, null);
            default:
                break;
        }
        return null;
    }
    
    @Override
    public CommonParamBuilder wrapCheckVerifyCodeData(CommonParamBuilder paramBuilder, BaseModelData data) {
        // Two scenes are handled. SDK registration sets the action on the caller's paramBuilder
        // and returns that same object. Touch-ID activation ignores paramBuilder and returns a new
        // BioParamBuilder. Any other scene returns null.
        switch (data.getScene()) {
            case "SHOPEEPAY_SEABANK_REGISTRATION_SDK":
                if(!TextUtils.isEmpty(data.getMode()) && data.getMode().equals("3")) {
                    paramBuilder.action("OTP_EMAIL_VERIFY");
                } else {
                    paramBuilder.action("OTP_SMS_VERIFY");
                }
                return paramBuilder;
            case "ACTIVATE_TOUCHID_SHOPEEPAY_SEABANK_LOGIN":
                //touch
                String softToken = null;
                // A random value derived from TrueTimeControl's current time and a newly fetched
                // operation id go into each built request.
                String random = EncryptUtils.getRandom(TrueTimeControl.currentTimeMillis());
                BioParamBuilder touchBuilder = new BioParamBuilder();
                // Phone, transaction id, scene, step, source and request key are copied from data.
                // Mode "3" picks OTP_EMAIL_VERIFY, and anything else, null included, picks
                // OTP_SMS_VERIFY.
                touchBuilder.bioType("TOUCH_ID").phone(data.getPhone()).action("3".equals(data.getMode()) ? "OTP_EMAIL_VERIFY" : "OTP_SMS_VERIFY")
                        .tranId(data.getTranId()).scene(data.getScene()).random(random).operationId(OperationIdUtil.getOperationId())
                        .step(data.getStep()).source(data.getSource());
                // A soft token for the current user id is attached only when the step is "BPST".
                // For any other step softToken stays null.
                if("BPST".equals(data.getStep())){
                    softToken = SoftTokenUtil.getSofttoken(SPIManager.get().getService(IUserManager.class).getUserId());
                }
                touchBuilder.softToken(softToken)
                            .requestKey(data.getRequestKey())
                            .entryPointId(SPIManager.get().getService(IUserManager.class).getEntryPointId());
                return touchBuilder;
            default:
                break;
        }

        return null;
    }

    @Override
    public CommonParamBuilder wrapResendVerifyCodeData(CommonParamBuilder paramBuilder, BaseModelData data) {
        switch (data.getScene()) {
            case "SHOPEEPAY_SEABANK_REGISTRATION_SDK":
                if(!TextUtils.isEmpty(data.getMode()) && data.getMode().equals("3")) {
                    paramBuilder.action("OTP_EMAIL_TRIGGER");
                } else {
                    paramBuilder.action("OTP_SMS_TRIGGER");
                }
                return paramBuilder;
            case "ACTIVATE_TOUCHID_SHOPEEPAY_SEABANK_LOGIN":
                // Builds the same fields as the check builder but with the TRIGGER actions. Here
                // the soft token is fetched no matter what the step is.
                String random = EncryptUtils.getRandom(TrueTimeControl.currentTimeMillis());
                BioParamBuilder touchBuilder = new BioParamBuilder();

                touchBuilder.bioType("TOUCH_ID").phone(data.getPhone()).action("3".equals(data.getMode()) ? "OTP_EMAIL_TRIGGER" : "OTP_SMS_TRIGGER")
                        .tranId(data.getTranId()).scene(data.getScene()).random(random).operationId(OperationIdUtil.getOperationId())
                        .step(data.getStep()).source(data.getSource())
                        .softToken(SoftTokenUtil.getSofttoken(SPIManager.get().getService(IUserManager.class).getUserId()))
                        .requestKey(data.getRequestKey())
                        .entryPointId(SPIManager.get().getService(IUserManager.class).getEntryPointId());
                return touchBuilder;
            default:
                break;
        }
        return null;
    }

    @Override
    public boolean checkVerifyCodeOnError(Activity activity, VerifyCodeViewModel viewModel, BaseModelData data, String errorCode, String errMsg) {
        // Only this error code posts a VerifyCodeDelayTask to the main handler, which opens the
        // login page after 2500 ms; in that case the error is not passed to handleErrorCode. Every
        // other code goes through the view model's handleErrorCode. Both branches return true.
        if("4100009".equals(errorCode)) {
            HandlerUtils.sMainBkeHandler.postDelayed(new VerifyCodeDelayTask(), 2500);
        } else {
            viewModel.handleErrorCode(activity, errorCode, errMsg);
        }
        return true;
    }

    @Override
    public boolean checkVerifyCodeOnSuccess(Activity activity, VerifyCodeViewModel viewModel, BaseInfoResp resp, BaseModelData data) {
        // Step "TFI_BD" skips the success helper. Instead, the scene, tranId and step from resp
        // are bundled and set on bio.bioPinSuccess, cast to SingleLiveEvent, and true is returned.
        // Any other step returns whatever onVerifyCodeSuccess returns.
        if("TFI_BD".equals(resp.step)){
            Bundle bundle = new Bundle();
            bundle.putString("scene",resp.scene);
            bundle.putString("tranId", resp.tranId);
            bundle.putString("step",resp.step);
            ((SingleLiveEvent) viewModel.bio.bioPinSuccess).setValue(bundle);
        }else{
            return VerifyCodeViewModelHelper.onVerifyCodeSuccess(this, activity, viewModel, resp, data);
        }
        return true;
    }

    @Override
    public void checkVerifyCodeOnError(BaseModelData data, String tranId, String step) {
        // Passes data, the transaction id and the step unchanged to the helper's
        // onVerifyCodeInput.
        VerifyCodeViewModelHelper.onVerifyCodeInput(this, data, tranId, step);
    }

    @Override
    public void checkVerifyCodeOnSuccess(BaseModelData data) {
        // Passes only data on to the helper's onVerifyCodeCleared.
        VerifyCodeViewModelHelper.onVerifyCodeCleared(this, data);
    }

    /**
     * No tracking is sent for back clicks or for the OTP view here.
     */
    @Override
    public void trackingBackBtnClick(BaseModelData data) {

    }

    @Override
    public void trackingVerifyOtpView(BaseModelData data) {

    }

    @Override
    public boolean autoFillReceive(BaseModelData data) {
        // Reports true for any input and does not read data.
        return true;
    }

    /**
     * Static entry point run by VerifyCodeDelayTask. It runs on whichever thread runs the task,
     * which is the main handler when checkVerifyCodeOnError posts it.
     */
    public static void redirectToLoginAfterDelay() {
        gotoLoginPageDefault();
    }

    private static void gotoLoginPageDefault() {
        // Resolves the ISeabankActivity service at call time and asks it to open the login page,
        // passing null for both the context and the bundle.
        ISeabankActivity ISeabankActivity = SPIManager.get().getService(ISeabankActivity.class);
        ISeabankActivity.gotoLoginPage(null, null);
    }
}
