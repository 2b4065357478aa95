/*
 * ViewModel for the phone-number entry screen. It checks the number, optionally verifies a
 * referral code, then submits the phone to a URL supplied by the SPI implementation and either
 * moves to the next step or routes the error code. Alongside that, it downloads the terms,
 * privacy-policy and optional privacy-notice contracts, fills an HTML template with each one and
 * writes it under FILE_DIR. It sets ready flags that gate the open buttons and records
 * per-contract timings for tracking. Many steps first call hooks on phoneNumViewModelImpl, where a
 * true return means the implementation handled the case and the default path is skipped.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.dalveren.bke.biz.base.mvvm.BaseModel;
import com.dalveren.bke.biz.base.mvvm.bus.event.SingleLiveEvent;
import com.dalveren.bke.biz.user.base.net.CommonUserBiz;
import com.dalveren.bke.biz.user.base.net.param.req.ReferralCodeParamBuilder;
import com.dalveren.bke.biz.user.base.net.param.req.ReferralCodeVerifyParam;
import com.dalveren.bke.biz.user.base.net.param.resp.BaseInfoResp;
import com.dalveren.bke.biz.user.base.net.param.resp.ContractResp;
import com.dalveren.bke.biz.user.errorcodehandler.GlobalAuthCenter;
import com.dalveren.bke.biz.user.rn.helper.ICommonInterface;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.util.DelayGetUtil;
import com.dalveren.bke.biz.user.viewmodel.softtoken.SofttokenViewModel;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.net.interfaces.IBizDataProvider;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.net.transform.SuperSingle;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.FileUtils;
import com.dalveren.bke.lib.toolkit.util.HandlerUtils;
import com.dalveren.bke.sdk.combine.R;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class PhoneNumViewModel extends SofttokenViewModel<BaseModel> implements IBizDataProvider {

    public boolean isPrefilled = false;
    /**
     * Resolved once in the constructor through SPIManager and used by every flow below as the
     * customisation point; every use dereferences it without a null check.
     */
    private IPhoneNumViewModel phoneNumViewModelImpl;
    /**
     * Counts finished contract downloads of any outcome; tracking fires when it reaches exactly 2.
     * It is never reset, so tracking runs at most once per instance.
     */
    private Integer downLoadCount = 0;
    private DownLoadContractMessageForTracking tosContractMessage =  new DownLoadContractMessageForTracking();
    private DownLoadContractMessageForTracking ppContractMessage =  new DownLoadContractMessageForTracking();
    /**
     * Stays null unless needDownloadPrivacyNotice() returned true, so lookups for PRIVACY_NOTICE
     * return null and tracking may receive null here.
     */
    private DownLoadContractMessageForTracking privacyNoticeContractMessage;
    private static final String TAG = PhoneNumViewModel.class.getSimpleName();
    public static final String TERMS_OF_SERVICE = "0001";
    public static final String PRIVACY_POLICY = "0002";
    public static final String PRIVACY_NOTICE = "0009";
    private static final String TEMPLATE_PATH = "bke_template/template.html";
    private static final String REPLACE_TITLE = "{{ @title }}";
    private static final String REPLACE_CONTENT = "{{ @content }}";

    public ObservableField<String> referralCode = new ObservableField<>("");
    /**
     * Computed during static initialisation from the application's files directory, so AppProxy
     * must already hold the application when this class is first loaded.
     */
    public static final String FILE_DIR = AppProxy.getInstance().getApplication().getFilesDir() + "/contract/";

    //UI联动相关事件
    public class UIChangeObservable {
        //协议错误码为DA
        public SingleLiveEvent<Bundle> DAError = new SingleLiveEvent<>();
        //协议错误码为SA
        public SingleLiveEvent<Bundle> SAError = new SingleLiveEvent<>();
    }

    /**
     * The screen observes these events; handleErrorCode posts a Bundle with "code" and "msg" to
     * DAError or SAError depending on the classified code type.
     */
    public UIChangeObservable uc = new UIChangeObservable();

    /**
     * Timing record for one contract download: startTime is set when the request starts, endTime
     * on completion, and status is true on success, false on error, and null while still pending.
     */
    public class DownLoadContractMessageForTracking {
        public long startTime;
        public long endTime;
        public Boolean status;
    }

    public PhoneNumViewModel() {
        phoneNumViewModelImpl = SPIManager.get().getService(IPhoneNumViewModel.class);
    }

    /**
     * setBundleData runs first. If the SPI hook returns true it has claimed the bundle and the
     * default scene is not applied; otherwise an empty scene falls back to "REGISTRATION".
     */
    public void setBundle(Bundle bundle) {
        setBundleData(bundle);

        if (phoneNumViewModelImpl.setBundle(baseModelData, bundle)) {
            return;
        }

        //默认注册登录的scene
        if (TextUtils.isEmpty(baseModelData.getScene())) {
            baseModelData.setScene("REGISTRATION");
        }
    }

    /**
     * Entry point for the submit action. An illegal number only shows a toast and no loading.
     * Otherwise loading is shown before any request, and the callbacks below are responsible for
     * hiding it again.
     */
    public void next(Activity activity, String phoneNum) {
        // 校验手机号是否合法
        if (!SPIManager.get().getService(IUserManager.class).isPhoneLegit(phoneNum)) {
            ToastUtils.showToast(new ToastData(getApplication().getString(R.string.bke_toast_user_phone_error), "failure"));
            return;
        }
        showLoading();
        DelayGetUtil util = new DelayGetUtil();

        boolean isRegScene = SPIManager.get().getService(ICommonInterface.class).isRegistrationScene(baseModelData);

        // In the registration scene the request waits until DelayGetUtil reports a device
        // fingerprint. In other scenes, or when one is already present, it is sent immediately.
        if (!util.hasDfp() && isRegScene) {
            AdapterCore.getLogHandler().d(TAG, "The dfp is empty in register scene.");
            //等dfp获取成功后再发起请求
            util.setListener(new DelayGetUtil.GetDPFListener() {
                @Override
                public void getDfpSuccess() {
                    doRealRequest(activity, phoneNum);
                }
            });
        } else {
            doRealRequest(activity, phoneNum);
        }

    }

    /**
     * Gate before the real submission. With an empty referral code it goes straight to doRequest.
     * With a code it first lets the SPI implementation verify it, and only if that returns false
     * does it call the server verifier.
     */
    private void doRealRequest(final Activity activity, final String rawPhone) {
        //注册参数如果有推荐码则进行验证
        String referralCodeValue = referralCode.get();
        if (!TextUtils.isEmpty(referralCodeValue)) {
            // A true return means the implementation owns the verification and continuation, so
            // nothing more happens here.
            boolean isTerminal = phoneNumViewModelImpl.verifyReferralCode(rawPhone, referralCode, activity, this);
            //验证函数返回true（该终端具备自行处理验证逻辑），则返回
            if (isTerminal) {
                AdapterCore.getLogHandler().d(TAG, "verifyReferralCode in phoneNumViewModelImpl");
                return;
            }
            CommonUserBiz.verifyReferralCode(
                    new ReferralCodeParamBuilder()
                            .referralCode(referralCode.get())
                            .build(ReferralCodeVerifyParam.class)
            ).subscribe(new BaseRespV2Observer<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {
                    super.onSuccess(data);
                    hideLoading();
                    //推荐码通过进行注册
                    if (data) {
                        ToastUtils.showToast(new ToastData(AppProxy.getInstance().getApplication().getResources().getString(R.string.bke_toast_referral_code_success), "success"));
                        //延时一秒消失
                        HandlerUtils.sMainBkeHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.cancel();
                                showLoading();
                                doRequest(activity, rawPhone);
                            }
                        }, 1000);

                    } else {
                        ToastUtils.showToast(R.drawable.bke_ic_variants, AppProxy.getInstance().getApplication().getResources().getString(R.string.bke_label_referral_error));
                    }
                }

                @Override
                public void onError(String code, String msg) {
                    super.onError(code, msg);
                    hideLoading();
                    String trueMessage = msg;
                    // Code 4210122 shows its own toast, clears the code and returns. Codes 4210121
                    // and 4210123 swap the server message for a local string and also clear the
                    // code. Every other code toasts the server message and keeps the code.
                    if ("4210122".equals(code)) {
                        ToastUtils.showToast(R.drawable.bke_ic_variants, AppProxy.getInstance().getApplication().getResources().getString(R.string.bke_toast_referral_code_invalid));
                        referralCode.set("");
                        return;
                    } else if ("4210121".equals(code) || "4210123".equals(code)) {
                        trueMessage = "4210123".equals(code) ? AppProxy.getInstance().getApplication().getResources().getString(R.string.bke_toast_referral_attempt_limit) : AppProxy.getInstance().getApplication().getResources().getString(R.string.bke_toast_referral_unable_participate);
                        referralCode.set("");
                    }
                    ToastUtils.showToast(new ToastData(trueMessage, "failure"));
                }

                @Override
                public boolean intercept(String code, String message, IBizDataProvider bizDataProvider) {
                    return false;
                }
            });
        } else {
            doRequest(activity, rawPhone);
        }
    }

    /**
     * @param rawPhone
     */
    public void doRequest(final Activity activity, String rawPhone) {

        String phone = userManagerImpl.dillPhoneNumWithRule(rawPhone);

        String url = phoneNumViewModelImpl.getPhoneNumUrl(baseModelData);

        if (TextUtils.isEmpty(url)) {
            AdapterCore.getLogHandler().d(TAG, "the scene is %s, and the url is null", baseModelData.getScene());
            hideLoading();
            return;
        }

        HashMap<String, String> headers = phoneNumViewModelImpl.getPhoneNumHeaders(baseModelData);

        // The referral code is read again here, so any value left in the field is sent with the
        // phone, even when it was never verified in this call.
        SuperSingle<BaseInfoResp> observable = CommonUserBiz.enterPhoneNum(phone, referralCode.get(), url, headers, baseModelData);

        if (observable == null) {
            AdapterCore.getLogHandler().e("UserBize", "resendVerifycode scene:" + baseModelData.getScene() + " return null");
            hideLoading();
            return;
        }
        observable.subscribe(new BaseRespV2Observer<BaseInfoResp>(this) {
            @Override
            public void onSuccess(BaseInfoResp baseResp) {


                AdapterCore.getLogHandler().d(TAG, "registerStart Success tranId:" + baseResp.tranId + " step:" + baseResp.step
                        + " scene:" + baseResp.scene+ " rdExtraInfo:" + baseResp.rdExtraInfo);

                // Passes the returned device fingerprint to the security adapter before routing,
                // which dereferences rdExtraInfo without a null check.
                AdapterCore.getSecurityAdapterHandler().setDeviceFingerPrint(baseResp.rdExtraInfo.deviceFingerprint);
                // The next step prefers the server's subInfo.requestKey and falls back to the
                // model's request key only when subInfo is null or its key is empty. For example,
                // a response with subInfo.requestKey "X" routes with "X" even if the model's key
                // differs.
                String step = null;
                if (baseResp.subInfo != null && !TextUtils.isEmpty(baseResp.subInfo.requestKey)) {
                    step = baseResp.subInfo.requestKey;
                } else {
                    step = baseModelData.getRequestKey();
                }
                // commonImpl navigates to the next screen, then this page finishes.
                commonImpl.nextStep(activity, baseModelData, baseResp, phone, step);

                finish();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                AdapterCore.getLogHandler().e(TAG, "ForgotPwdFail errorCode=" + errorCode + " errorMsg=" + errorMsg);
                hideLoading();

                //错误码白名单
                if ("3000003".equals(errorCode)) {
                    phoneNumViewModelImpl.doRequestErrorInWhiteList(activity, phone, baseModelData);
                    finish();
                    return;
                }

                handleErrorCode(activity, errorCode, errorMsg);
            }

            @Override
            public void onSpecialError(String errorCode, String errorMsg) {
                // Special errors only hide loading after the base handling. No toast or routing
                // happens here.
                super.onSpecialError(errorCode, errorMsg);
                hideLoading();
            }
        });
    }

    public String getBizScene() {
        return baseModelData.getScene();
    }

    public String getBizAction() {
        // Constant action reported both to GlobalAuthCenter and through provideData, whatever the
        // scene.
        return "LOGIN_PASSWORD_VERIFY";
    }

    /**
     * 协议错误码处理逻辑，提供给AuthCenter的关键词见{@link PhoneNumViewModel#provideData(String)}
     *
     * @param errorCode
     * @param errorMsg
     */
    public void handleErrorCode(Activity activity, final String errorCode, final String errorMsg) {
        // Error codes are classified against the current scene and action. The SPI implementation
        // gets first refusal, and the switch runs only when it returns false.
        String codeType = GlobalAuthCenter.authErrorCode(errorCode, getBizScene(), getBizAction());
        AdapterCore.getLogHandler().d(TAG, "code:" + errorCode + "   msg:" + errorMsg + "   result:" + codeType);
        boolean isTerminal = phoneNumViewModelImpl.handleErrorCode(activity, this, codeType, errorCode, errorMsg);
        //定制实现已处理时，忽略默认处理
        if (!isTerminal) {
            //不要因为添加了类型但是没有处理的case情况，而crash
            switch (codeType) {
                // DA and SA are posted to the screen as events. TP toasts and closes this page. UI
                // and any unknown type only toast, so newly added types degrade to a toast.
                case "DA":
                    Bundle daBundle = new Bundle();
                    daBundle.putString("code",errorCode);
                    daBundle.putString("msg",errorMsg);
                    uc.DAError.setValue(daBundle);
                    break;
                case "SA":
                    Bundle saBundle = new Bundle();
                    saBundle.putString("code",errorCode);
                    saBundle.putString("msg",errorMsg);
                    uc.SAError.setValue(saBundle);
                    break;
                case "TP":
                    //toast弹出来后关闭页面（自身）
                    ToastUtils.showToast(new ToastData(errorMsg, "failure"));
                    finish();
                    break;
                case "UI":
                    //直接toast
                    ToastUtils.showToast(new ToastData(errorMsg, "failure"));
                    break;
                default:
                    ToastUtils.showToast(new ToastData(errorMsg, "failure"));
                    break;
            }
        }
    }

    /**
     * 提供给AuthCenter的关键词
     */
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
     * 跳转登录页
     */
    public void positiveButtonClick() {
        // Forwards the current scene, uid and phone to the login route, then closes this page so
        // it is not left on the back stack.
        Bundle bundle = new Bundle();
        bundle.putString("scene", baseModelData.getScene());
        bundle.putString("uid", baseModelData.getUid());
        bundle.putString("phone", baseModelData.getPhone());
        bundle.putString("from", "shopeeconnect");
        AdapterCore.getRouterAdapterHandler().push(getApplication(), "/user/login", bundle);
        finish();
    }

    public void negativeButtonClick() {
        // Opens the registration route with no extras and closes this page.
        AdapterCore.getRouterAdapterHandler().push(getApplication(), "/user/register");
        finish();
    }

    //跳转tos页面
    public void openTerms(Activity activity) {
        ToastUtils.toastResultMessage("clicked tv_terms_of_service");
        // termsReady is set only after the template is written successfully, so tapping before the
        // download finishes, or after it fails, shows the retrieval-error toast instead of opening
        // the page.
        if(termsReady){
            phoneNumViewModelImpl.openTerms(activity);
        }else{
            ToastUtils.showToast(new ToastData(getApplication().getString(R.string.bke_toast_contract_retrieval_error), "failure"));
        }
    }

    //跳转privacy页面
    public void openPrivacy(Activity activity) {
        ToastUtils.toastResultMessage("clicked tv_privacy_policy");
        // Gated by privacyReady, which is set only after the privacy-policy file is written
        // successfully.
        if(privacyReady){
            phoneNumViewModelImpl.openPrivacy(activity);
        }else{
            ToastUtils.showToast(new ToastData(getApplication().getString(R.string.bke_toast_contract_retrieval_error), "failure"));
        }
    }
    //跳转privacy Notice页面
    public void openPrivacyNotice(Activity activity) {
        AdapterCore.getLogHandler().d(TAG, "clicked tv_privacy_notice");
        // privacyNoticeReady stays false when the notice is not downloaded, so this path then
        // always shows the error toast.
        if (privacyNoticeReady) {
            phoneNumViewModelImpl.openPrivacyNotice(activity);
        } else {
            ToastUtils.showToast(new ToastData(getApplication().getString(R.string.bke_toast_contract_retrieval_error), "failure"));
        }
    }

    //合同是否已下载
    private boolean termsReady = false;
    /**
     * Like termsReady, these flags are written by the download success callback and never reset to
     * false.
     */
    private boolean privacyReady = false;
    private boolean privacyNoticeReady = false;

    /**
     * Starts two or three independent requests whose callbacks may complete in any order. The
     * notice record is created before its request so the lookup below finds it. With three
     * downloads, tracking fires on whichever second completion arrives first.
     */
    public void downloadContract(Activity activity) {
        //TOS 协议
        downloadContract(activity, TERMS_OF_SERVICE);
        //PP 协议
        downloadContract(activity, PRIVACY_POLICY);
        if (phoneNumViewModelImpl.needDownloadPrivacyNotice()) {
            privacyNoticeContractMessage = new DownLoadContractMessageForTracking();
            //PN 协议
            downloadContract(activity, PRIVACY_NOTICE);
        }
    }

    /**
     * Maps a template code to its timing record. Empty, unknown, or privacy-notice codes when no
     * record was created return null, and callers skip null.
     */
    private DownLoadContractMessageForTracking getContractMessageByTplCode(String tplCode) {
        if (TextUtils.isEmpty(tplCode)) {
            return null;
        }
        if (tplCode.equals(TERMS_OF_SERVICE)) {
            return tosContractMessage;
        } else if (tplCode.equals(PRIVACY_POLICY)) {
            return ppContractMessage;
        } else if (tplCode.equals(PRIVACY_NOTICE)) {
            return privacyNoticeContractMessage;
        }
        return null;
    }

    /**
     * Builds the file name as code plus ".html", for example "0001.html" under FILE_DIR. Any
     * existing file is deleted before the request, so a failed download leaves no stale copy
     * behind.
     */
    private void downloadContract(Activity activity, final String tplCode) {

        String fileName = tplCode + ".html";
        String mUri = FILE_DIR + fileName;
        DownLoadContractMessageForTracking downLoadContractMessage = getContractMessageByTplCode(tplCode);
        if (downLoadContractMessage != null) {
            downLoadContractMessage.startTime = System.currentTimeMillis();
        }
        File file = new File(mUri);
        if (file.exists()) {
            file.delete();
        }


        CommonUserBiz.getContract(tplCode).subscribe(new BaseRespV2Observer<ContractResp>(this) {
            @Override
            public void onSuccess(ContractResp baseResp) {

                AdapterCore.getLogHandler().d(TAG, "onSuccess:" + baseResp.content);
                // Empty content writes nothing and leaves the ready flag false, but the download
                // still counts as completed with status true below.
                if (!TextUtils.isEmpty(baseResp.content)) {
                    // A template path from the SPI implementation takes priority. Only when it is
                    // empty is the bundled asset template read.
                    String template = phoneNumViewModelImpl.getContactTemplatePath(activity);
                    if (TextUtils.isEmpty(template)) {
                        template = FileUtils.getStringByAssetFile(getApplication(), TEMPLATE_PATH);
                        AdapterCore.getLogHandler().d(TAG, "TEMPLATE_PATH:" + TEMPLATE_PATH);
                    }
                    if (!TextUtils.isEmpty(template)) {
                        // The title placeholder is chosen by code. Any code other than the notice
                        // or terms gets the privacy-policy title, which is the case for
                        // PRIVACY_POLICY.
                        if (PRIVACY_NOTICE.equals(tplCode)) {
                            template = template.replace(REPLACE_TITLE, getApplication().getResources().getString(R.string.bke_title_privacy_notice_page));
                        } else if (TERMS_OF_SERVICE.equals(tplCode)) {
                            template = template.replace(REPLACE_TITLE, getApplication().getResources().getString(R.string.bke_btn_sa_tos));
                        } else {
                            template = template.replace(REPLACE_TITLE, getApplication().getResources().getString(R.string.bke_btn_sa_pp));
                        }
                        // The placeholder is replaced after the title, so any title placeholder
                        // text inside the contract content itself is not substituted.
                        template = template.replace(REPLACE_CONTENT, baseResp.content);
                        try {
                            FileUtils.writeStringToFile(template, FILE_DIR, fileName);

                            // The ready flag flips only after writeStringToFile returns. An
                            // IOException is logged and leaves the flag false.
                            if (PRIVACY_NOTICE.equals(tplCode)) {
                                privacyNoticeReady = true;
                            } else if (TERMS_OF_SERVICE.equals(tplCode)) {
                                termsReady = true;
                            } else {
                                privacyReady = true;
                            }
                        } catch (IOException e) {
                            AdapterCore.getLogHandler().w(TAG , "onSuccess is throw: " ,e);
                        }
                    }
                }
                // The count advances regardless of whether a file was written, so the tracking
                // trigger depends only on how many responses arrived.
                if (downLoadCount != null) {
                    downLoadCount = downLoadCount + 1;
                }
                DownLoadContractMessageForTracking downLoadContractMessage = getContractMessageByTplCode(tplCode);
                if (downLoadContractMessage != null) {
                    downLoadContractMessage.endTime = System.currentTimeMillis();
                    downLoadContractMessage.status = true;
                }
                if(downLoadCount != null && downLoadCount == 2){
                    phoneNumViewModelImpl.trackDownLoadContractMessage(tosContractMessage,ppContractMessage,privacyNoticeContractMessage,PhoneNumViewModel.this);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                AdapterCore.getLogHandler().d(TAG, "onError code:" + errorCode + "   msg:" + errorMsg);
                // Errors toast the server message and mark the record failed. They also count
                // toward the tracking trigger.
                ToastUtils.showToast(new ToastData(errorMsg, "failure"));
                DownLoadContractMessageForTracking downLoadContractMessage = getContractMessageByTplCode(tplCode);
                if (downLoadContractMessage != null) {
                    downLoadContractMessage.endTime = System.currentTimeMillis();
                    downLoadContractMessage.status = false;
                }
                if (downLoadCount != null) {
                    downLoadCount = downLoadCount + 1;
                }
                if(downLoadCount != null && downLoadCount == 2){
                    phoneNumViewModelImpl.trackDownLoadContractMessage(tosContractMessage,ppContractMessage,privacyNoticeContractMessage,PhoneNumViewModel.this);
                }
            }

            @Override
            public void onSpecialError(String errorCode, String errorMsg) {
                // Special errors get no toast here beyond the base handling, but they are still
                // recorded as failed and counted.
                super.onSpecialError(errorCode, errorMsg);
                DownLoadContractMessageForTracking downLoadContractMessage = getContractMessageByTplCode(tplCode);
                if (downLoadContractMessage != null) {
                    downLoadContractMessage.endTime = System.currentTimeMillis();
                    downLoadContractMessage.status = false;
                }
                if (downLoadCount != null) {
                    downLoadCount = downLoadCount + 1;
                }
                if(downLoadCount != null && downLoadCount == 2){
                    phoneNumViewModelImpl.trackDownLoadContractMessage(tosContractMessage,ppContractMessage,privacyNoticeContractMessage,PhoneNumViewModel.this);
                }
            }
        });
    }

    /**
     * Requires only the terms and privacy-policy files. The privacy notice is not checked, even
     * when it was downloaded.
     */
    public boolean checkContract() {
        if (termsReady && privacyReady) {
            return true;
        }
        return false;
    }
}
