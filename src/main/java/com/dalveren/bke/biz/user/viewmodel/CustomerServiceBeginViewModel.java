/*
 * Starts facial verification, either as a standalone help-center entry or as a step inside another
 * flow. setBundleData marks a request with no scene as the help-center case (scene
 * HELPCENTER_FACIALVERIFICATION, step BE) and records any sub-scene. begin depends on that scene;
 * without it, an empty scene falls through to the verify-page branch. For help-center users, a
 * token plus an opened account calls the facial-begin endpoint, and no token leads to the
 * user-info page. The endpoint's reply picks the next page from its step, and putFvVersion carries
 * a fvVersion into each outgoing Bundle and back into baseModelData.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalveren.bke.biz.base.mvvm.BaseModel;
import com.dalveren.bke.biz.user.base.net.FacialUserBiz;
import com.dalveren.bke.biz.user.base.net.param.resp.BaseInfoResp;
import com.dalveren.bke.biz.user.rn.ui.verify.facial.IFacailVerify;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.toolkit.util.TrackingUtils;
import com.dalveren.bke.sdk.combine.R;

public class CustomerServiceBeginViewModel extends UserBaseViewModel<BaseModel> {
    private static final String TAG = "CustomerServiceBeginViewModel";

    /**
     * Both services are looked up once, when the instance is created.
     */
    private IFacailVerify facailVerifyImpl = SPIManager.get().getService(IFacailVerify.class);
    private IFacialVerificationViewModel facialVerificationViewModelImpl = SPIManager.get().getService(IFacialVerificationViewModel.class);

    /**
     * Holds the HELPCENTER_SUBSCENE value from the bundle, "" when that key is absent.
     * needConfirmBack is the only reader.
     */
    private String subScene = "";

    public void begin(Activity activity) {
        IUserManager userManager = SPIManager.get().getService(IUserManager.class);
        // A token implies userManager is non-null, so the getUserInfo() call below cannot fail on
        // a missing service.
        boolean hasGotToken = userManager != null && !TextUtils.isEmpty(userManager.getToken());
        if ("HELPCENTER_FACIALVERIFICATION".equals(baseModelData.getScene())) {
            if (hasGotToken) {
                if (userManager.getUserInfo().isOpendedAccount()) {
                    facialBegin(activity, true);
                } else {
                    AdapterCore.getLogHandler().w(TAG, "CustomerServiceBegin::begin termination by not OpendedAccount - 没有开户");
                    ToastUtils.showToast(new ToastData(getApplication().getString(R.string.bke_toast_error_not_onboarded), "failure"));
                }
            } else {
                AdapterCore.getLogHandler().d(TAG, "CustomerServiceBegin::begin did not get token from UserManager.");
                Bundle b = new Bundle();
                b.putString("scene", baseModelData.getScene());
                b.putString("step", baseModelData.getStep());
                // There is no server reply yet, so only a fvVersion already stored in
                // baseModelData is forwarded.
                putFvVersion(b, null);
                facialVerificationViewModelImpl.gotoFacialUserInfoPage(activity, b);
                finish();
            }
        } else {
            // Not the help-center entry: the incoming bundle goes to the verify page unchanged and
            // this page closes.
            facialVerificationViewModelImpl.gotoFacialVerifyPage(activity, bundle);
            finish();
        }
    }

    public void facialBegin(Activity activity, boolean opened) {
        showLoading();
        AdapterCore.getTraceIdHandler().triggerAction("VERIFY_FACIAL");
        // Only the success path finishes this page. An error leaves it open, showing either a
        // toast or whatever handleBeginError did.
        FacialUserBiz.facialBegin("", "", "", opened, baseModelData).subscribe(new BaseRespV2Observer<BaseInfoResp>() {
            @Override
            public void onError(String code, String errorContent) {
                super.onError(code, errorContent);
                AdapterCore.getTraceIdHandler().triggerAction("VERIFY_FACIAL_FAIL");
                AdapterCore.getLogHandler().d(TAG, "onError:" + code + "    " + errorContent);
                hideLoading();

                // A true result means the service has already handled the code, so the generic
                // toast is skipped.
                if(facialVerificationViewModelImpl.handleBeginError(activity, code, errorContent)) {
                    return;
                }

                ToastUtils.showToast(new ToastData(errorContent, "failure"));
            }

            @Override
            public void onSpecialError(String code, String errorContent) {
                super.onSpecialError(code, errorContent);
                hideLoading();
            }

            @Override
            public void onSuccess(BaseInfoResp baseNetInfoResp) {
                AdapterCore.getTraceIdHandler().triggerAction("VERIFY_FACIAL_SUCCESS");
                super.onSuccess(baseNetInfoResp);
                AdapterCore.getLogHandler().d(TAG, "onSuccess:" + baseNetInfoResp.tranId);
                hideLoading();
                // The reply's step picks the destination: "BFV" opens the facial verify page, and
                // any other non-empty step goes through commonImpl.nextStep. An empty step opens
                // the customer service call page with no arguments.
                if (!TextUtils.isEmpty(baseNetInfoResp.step)) {
                    Bundle b = new Bundle();
                    b.putString("scene", baseNetInfoResp.scene);
                    b.putString("step", baseNetInfoResp.step);
                    b.putString("tranId", baseNetInfoResp.tranId);
                    // The reply's fvVersion, when present, overrides the stored one.
                    putFvVersion(b, baseNetInfoResp);

                    if ("BFV".equals(baseNetInfoResp.step)) {
                        facialVerificationViewModelImpl.gotoFacialVerifyPage(activity, b);
                    } else {
                        commonImpl.nextStep(activity, baseNetInfoResp.step, b);
                    }
                } else {
                    facialVerificationViewModelImpl.gotoCustomerServiceCallPage(activity, null);
                }

                finish();
            }
        });
    }

    /**
     * 获取场景
     */
    public String getScene() {
        return baseModelData.getScene();
    }

    /**
     * 获取step
     */
    public String getStep() {
        return baseModelData.getStep();
    }

    /**
     * For the help-center entry the sub-scene decides instead. Scene HELPCENTER_FACIALVERIFICATION
     * with sub-scene LOGIN returns true, and with an empty sub-scene returns false. A direct scene
     * LOGIN also returns true.
     */
    public boolean needConfirmBack() {
        String realScene = getScene();
        if ("HELPCENTER_FACIALVERIFICATION".equals(realScene)) {
            realScene = subScene;
        }

        if ("ONE_TIME_PIN".equals(realScene)
                || "ONE_TIME_PASSWORD".equals(realScene)
                || "UPDATE_LOGIN_PASSWORD".equals(realScene)
                || "FORGOT_PASSWORD".equals(realScene)
                || "REGISTRATION".equals(realScene)
                || "LOGIN".equals(realScene)
                || "ACTIVATE_TOUCHID".equals(realScene)
                || "FORGOT_PASSWORD_POST_LOGIN".equals(realScene)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (facailVerifyImpl != null) {
            facailVerifyImpl.checkConfig();
        }
    }

    @Override
    public void setBundleData(Bundle bundle) {
        super.setBundleData(bundle);
        if (bundle != null) {
            //如果外面没有设置了场景和step，作为客服入口处理
            if (TextUtils.isEmpty(baseModelData.getScene())) {
                baseModelData.setScene("HELPCENTER_FACIALVERIFICATION");
                baseModelData.setStep("BE");
            }

            subScene = bundle.getString("HELPCENTER_SUBSCENE", "");
        }
    }

    /**
     * Precedence goes to the reply's rdExtraInfo.fvVersion, then to the value already in
     * baseModelData. The winner is stored back and put under "fvVersion". If both are empty, the
     * Bundle gets no key and baseModelData is left unchanged. For example, reply "2" with stored
     * "1" leaves both at "2".
     */
    private void putFvVersion(Bundle b, BaseInfoResp baseInfoResp) {
        if (b == null) {
            return;
        }

        //fvVersion
        String verseion = null;
        if (baseInfoResp != null && baseInfoResp.rdExtraInfo != null && !TextUtils.isEmpty(baseInfoResp.rdExtraInfo.fvVersion)) {
            verseion = baseInfoResp.rdExtraInfo.fvVersion;
        } else if (!TextUtils.isEmpty(baseModelData.getFvVersion())) {
            verseion = baseModelData.getFvVersion();
        }

        if (!TextUtils.isEmpty(verseion)) {
            baseModelData.setFvVersion(verseion);
            b.putString("fvVersion", verseion);
        }
    }

    /**
     * All three trackers post to the fv_start page: a view event, then next and back button
     * clicks, each tagged with the uid map.
     */
    public void trackingFacialVerificationStart() {
        AdapterCore.getTrackingHandler().customPost("fv_start", "", "", "view", TrackingUtils.getMapWithUid());
    }

    public void trackingFacialVerificationNextClick() {
        AdapterCore.getTrackingHandler().customPost("fv_start", "", "next_btn", "click", TrackingUtils.getMapWithUid());
    }

    public void trackingFacialVerificationBackClick() {
        AdapterCore.getTrackingHandler().customPost("fv_start", "", "back_btn", "click", TrackingUtils.getMapWithUid());
    }
}
