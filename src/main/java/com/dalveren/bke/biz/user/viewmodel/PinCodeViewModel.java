/*
 * Verifies a PIN the user has entered against a server endpoint and turns the outcome into UI
 * events and navigation. Behaviour that depends on the scene comes from an IPinCodeViewModel
 * implementation looked up through SPIManager. That implementation supplies the URL and headers,
 * and it gets the first chance to handle errors, success and data keys. initContentView stores the
 * bundle into baseModelData and fetches the remaining retry count for the warning text.
 * onCompleteInput then blocks new requests through allowRequest and calls checkPinCode. Every exit
 * of that request sets allowRequest back to true.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalveren.bke.biz.base.mvvm.BaseModel;
import com.dalveren.bke.biz.base.mvvm.bus.event.SingleLiveEvent;
import com.dalveren.bke.biz.user.base.net.CommonUserBiz;
import com.dalveren.bke.biz.user.base.net.param.resp.BaseInfoResp;
import com.dalveren.bke.biz.user.errorcodehandler.GlobalAuthCenter;
import com.dalveren.bke.biz.user.model.CommonModel;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user.spi.PinRetryLimitInfo;
import com.dalveren.bke.biz.user.user.spi.ResultCallBack;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.net.interfaces.IBizDataProvider;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.net.transform.SuperSingle;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.mask.MaskRule;
import com.dalveren.bke.lib.toolkit.mask.MaskUtil;
import com.dalveren.bke.sdk.combine.R;

public class PinCodeViewModel extends BioViewModel<BaseModel>  implements IBizDataProvider {
    private static final String TAG = "PinCodeViewModel";
    /**
     * Events the view observes; SingleLiveEvent delivers each value as a single event.
     */
    public UIChangeObservable uc = new UIChangeObservable();
    /**
     * Resolved once in the constructor; the URL, headers, error handling and extra provideData
     * keys for the current scene all come from this object.
     */
    public IPinCodeViewModel pinCodeViewModelImpl;

    /**
     * Set to false by onCompleteInput and back to true on each early return and on each observer
     * callback of checkPinCode; read through getAllowRequest.
     */
    private boolean allowRequest = true;

    public class UIChangeObservable {

        //set warning text for error info
        public SingleLiveEvent<String> pSetWarningText = new SingleLiveEvent<>();

        //clear the PIN input
        public SingleLiveEvent<String> pSetVerifyCodeEditText = new SingleLiveEvent<>();

        public SingleLiveEvent<Bundle> onErrorFlow = new SingleLiveEvent<>();
        public SingleLiveEvent<Bundle> DAError = new SingleLiveEvent<>();
        public SingleLiveEvent<Bundle> SAError = new SingleLiveEvent<>();
        public SingleLiveEvent<Bundle> JSBError = new SingleLiveEvent<>();
    }

    public PinCodeViewModel(){
        pinCodeViewModelImpl = SPIManager.get().getService(IPinCodeViewModel.class);
    }

    /**
     * Read from baseModelData, which initContentView fills through setBundleData, so it is
     * meaningful only after that call.
     */
    public String getBizScene(){
        return baseModelData.getScene();
    }

    /**
     * The same constant is used as the action in the GlobalAuthCenter lookup and as the answer to
     * the "action-authCenter" key in provideData.
     */
    public String getBizAction(){

        return "PIN_VERIFY";
    }

    public boolean getAllowRequest() {
        return allowRequest;
    }

    /**
     * GlobalAuthCenter maps the server code, scene and action to an action code. The SPI
     * implementation may handle that action first, and a true return stops here. Otherwise "TP"
     * shows a toast and closes the screen, "UI" delegates the retry tip, "DA" and "SA" post code
     * and msg to their events, and any other action only shows a toast.
     */
    public void handleErrorCode(Activity activity, String code, String msg){
        String action = GlobalAuthCenter.authErrorCode(code, getBizScene(), getBizAction());
        AdapterCore.getLogHandler().d(TAG, "code:" + code + "   msg:" + msg + "   result:" + action);
        // 如果处理了就不处理了
        if (pinCodeViewModelImpl.handleErrorCode(activity, this, action, code, msg)){
            return;
        }
        // A switch on a String throws NullPointerException for null, so this path needs a non-null
        // action from GlobalAuthCenter.
        switch (action) {
            case "TP":
                ToastUtils.showToast(new ToastData(msg, "failure"));
                finish();
                break;
            case "UI":
                updatePinErrorTips(activity, code, msg);
                break;
            case "DA":
                // The observer of DAError reads the "code" and "msg" keys from this bundle.
                Bundle bundle1 = new Bundle();
                bundle1.putString("code", code);
                bundle1.putString("msg", msg);
                ((SingleLiveEvent<Bundle>)uc.DAError).setValue(bundle1);
                break;
            case "SA":
                Bundle bundle2 = new Bundle();
                bundle2.putString("code", code);
                bundle2.putString("msg", msg);
                ((SingleLiveEvent<Bundle>)uc.SAError).setValue(bundle2);
                break;
            default:
                ToastUtils.showToast(new ToastData(msg, "failure"));
                break;

        }

    }

    private void updatePinErrorTips(Activity activity, String errorCode, String errorMsg){
        pinCodeViewModelImpl.updatePinErrorTips(activity, this, errorCode, errorMsg);
    }

    /**
     * Copies the flow identifiers into the bundle for the next page; fvVersion is added only when
     * it is non-empty.
     */
    public void onForgetSecurePinNext(){
        Bundle tranBundle = new Bundle();
        tranBundle.putString("tranId", baseModelData.getTranId());
        tranBundle.putString("scene", baseModelData.getScene());
        tranBundle.putString("step", baseModelData.getStep());
        tranBundle.putString("phone", baseModelData.getPhone());
        tranBundle.putBoolean("onboarded", baseModelData.isOnBoarded());
        tranBundle.putString("email", baseModelData.getEmail());
        tranBundle.putString("uid", baseModelData.getUid());
        if (!TextUtils.isEmpty(baseModelData.getFvVersion())) {
            tranBundle.putString("fvVersion", baseModelData.getFvVersion());
        }
        // Only steps "BPFV" and "BPND" navigate and close this screen; for any other step the
        // method does nothing visible.
        if ("BPFV".equals(baseModelData.getStep())) {
            AdapterCore.getRouterAdapterHandler().push(AppProxy.getInstance().getApplication(), "/user/facialpage", tranBundle);
            finish();
        }else if ("BPND".equals(baseModelData.getStep())) {
            AdapterCore.getRouterAdapterHandler().push(AppProxy.getInstance().getApplication(), "/user/nikdob", tranBundle);
            finish();
        }
    }
    /**
     * The order matters: the trace action is triggered first, then requests are blocked and
     * loading is shown before the network call, so a second input cannot start a parallel check.
     * content is passed on unchanged as the PIN.
     */
    public void onCompleteInput(Activity activity, String content){
        AdapterCore.getTraceIdHandler().triggerAction("LOGIN_PIN");
        allowRequest = false;
        showLoading();

        checkPinCode(activity, content);
    }

    /**
     * Must run before the methods that read baseModelData. The phone is masked before logging, and
     * the retry count is then fetched for the warning text.
     */
    public void initContentView(Bundle bundleData) {
        setBundleData(bundleData);
        AdapterCore.getLogHandler().d(TAG, "phone is " + MaskUtil.mask(baseModelData.getPhone(), MaskRule.PHONE) + ", tranId is " + baseModelData.getTranId());
        updatePinTimes();

    }

    public boolean needShowTitleInToolbar(){
        return pinCodeViewModelImpl.needShowTitleInToolbar(baseModelData);

    }

    /**
     * The URL depends on the scene. An empty URL aborts quietly: the lock is released and loading
     * is hidden, but the input is kept.
     */
    private void checkPinCode(Activity activity, String securePin) {
        String apiUrl = pinCodeViewModelImpl.getCheckPinCodeUrl(baseModelData.getScene());
        if (TextUtils.isEmpty(apiUrl)){
            allowRequest = true;
            hideLoading();
            return;
        }
        SuperSingle<BaseInfoResp> single = CommonUserBiz.checkPinCode(baseModelData.getPhone(), baseModelData.getTranId(),
                baseModelData.getScene(), baseModelData.getStep(), securePin, apiUrl,pinCodeViewModelImpl.getCheckPinCodeHeaders(baseModelData), baseModelData);

        // A null request also aborts, but it additionally clears the PIN input so the user can
        // type again.
        if (single == null) {
            AdapterCore.getLogHandler().e("UserBize", "checkPinCode scene:" + baseModelData.getScene() + " return null");
            allowRequest = true;
            hideLoading();
            uc.pSetVerifyCodeEditText.setValue("");
            return;
        }

        // onError and onSpecialError both clear the input. Only onError passes the error to the
        // SPI implementation, together with baseModelData.
        single.subscribe(new BaseRespV2Observer<BaseInfoResp>(this) {
            @Override
            public void onError(String errorCode, String errorMsg) {
                AdapterCore.getLogHandler().e(TAG, "PIN code Fail errorCode：" + errorCode + " errorMsg:" + errorMsg);
                allowRequest = true;
                PinCodeViewModel.this.hideLoading();
                uc.pSetVerifyCodeEditText.setValue("");
                pinCodeViewModelImpl.checkPinCodeOnError(activity,PinCodeViewModel.this,baseModelData, errorCode, errorMsg);
            }

            @Override
            public void onSpecialError(String errorCode, String errMsg) {
                // The base observer handles the special error; here only the lock, loading and
                // input are reset.
                super.onSpecialError(errorCode, errMsg);
                allowRequest = true;
                PinCodeViewModel.this.hideLoading();
                uc.pSetVerifyCodeEditText.setValue("");
            }

            @Override
            public void onSuccess(BaseInfoResp infoResp) {

                AdapterCore.getLogHandler().d(TAG, "checkPinCode Success tranId:" + infoResp.tranId + " step:" + infoResp.step + " scene:" + infoResp.scene + " rdExtraInfo:" + infoResp.rdExtraInfo);
                allowRequest = true;
                // A true return from the implementation means it has handled the success itself;
                // otherwise the shared authSuccess path continues with the response.
                if (pinCodeViewModelImpl.checkPinCodeOnSuccess(activity, PinCodeViewModel.this, infoResp, baseModelData)) {
                    return;
                }
                PinCodeViewModel.this.authSuccess(activity, infoResp);
            }
        });

    }

    /**
     * The country-code prefix comes from the current user info and is sent together with the
     * phone. Both failure callbacks post an empty warning text.
     */
    private void updatePinTimes() {
        IUserManager proxy  = SPIManager.get().getService(IUserManager.class);
        String numCodePrefix = proxy.getUserInfo().getCyCode();
        CommonModel.getPinRetryLimit(baseModelData.getPhone(), numCodePrefix, new ResultCallBack<PinRetryLimitInfo>() {

            @Override
            public void onSpecialFail(String code, String msg) {
                AdapterCore.getLogHandler().e(TAG, "Get pin limit  special failed:" + msg + "|" + code);
                uc.pSetWarningText.setValue("");
            }

            @Override
            public void onFail(String code, String msg) {
                AdapterCore.getLogHandler().e(TAG, "Get pin limit failed:" + msg + "|" + code);
                uc.pSetWarningText.setValue("");
            }

            @Override
            public void onSuccess(PinRetryLimitInfo data) {
                int remainCount = data.getRemainVerifyLimit();
                AdapterCore.getLogHandler().d(TAG, "Get pin remainCount: " + remainCount);

                String warningString = null;
                int warningTipsRes = -1;

                // Example: 2 remaining selects the two-tries text, 1 the one-try text, and 0 or a
                // negative number the locked text; 3 or more leaves warningTipsRes at -1.
                if (remainCount == 2) {
                    warningTipsRes = R.string.bke_error_secure_pin_times_desc_2;
                } else if (remainCount == 1) {
                    warningTipsRes = R.string.bke_error_secure_pin_times_desc;
                } else if (remainCount <= 0) {
                    warningTipsRes = R.string.bke_error_secure_pin_locked_desc;
                }

                // warningString is still null here, so a text is loaded only when a resource was
                // chosen; with -1 no event is posted and the current text stays.
                if (TextUtils.isEmpty(warningString) && warningTipsRes != -1) {
                    warningString = AppProxy.getInstance().getContext().getString(warningTipsRes);
                }

                if (!TextUtils.isEmpty(warningString)) {
                    uc.pSetWarningText.setValue(warningString);
                }
            }


        });
    }

    /**
     * A null or empty key returns null. The three "-authCenter" keys are answered from this view
     * model, and every other key goes to the SPI implementation.
     */
    @Override
    public Object provideData(String key) {
        if(TextUtils.isEmpty(key)){
            return null;
        }

        switch (key){
            case "scene-authCenter":
                return getBizScene();
            case "activity-authCenter":
                return getLifecycleProvider();
            case "action-authCenter":
                return getBizAction();
        }

        return pinCodeViewModelImpl.provideData(key);
    }
}
