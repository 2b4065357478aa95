/*
 * Starts a password-update flow by sending the signed-in user's phone number to a scene-specific
 * endpoint, then routes to whatever next step the server returns. setBundle must run before
 * updatePwdBegin, because it fills the inherited baseModelData with the bundle and a scene, and
 * the phone-number service reads that data to choose the URL and headers. On success, the
 * response's transaction id, scene, step and optional extra values are packed into a new Bundle
 * and passed to commonImpl.nextStep, and the screen then finishes. A missing phone or request
 * shows a toast and closes the screen, and so does a normal error.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalveren.bke.biz.base.mvvm.BaseModel;
import com.dalveren.bke.biz.user.base.net.CommonUserBiz;
import com.dalveren.bke.biz.user.base.net.param.resp.BaseInfoResp;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.net.transform.SuperSingle;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.toolkit.mask.MaskRule;
import com.dalveren.bke.lib.toolkit.mask.MaskUtil;

import java.util.HashMap;

public class UpdatePwdViewModel extends UserBaseViewModel<BaseModel> {

    private static final String TAG = "UpdatePwdViewModel";
    /**
     * Looked up once in the constructor; it supplies the URL and headers for the current scene.
     */
    private IPhoneNumViewModel phoneNumViewModelImpl;

    private String scene;

    public UpdatePwdViewModel() {
        this.phoneNumViewModelImpl = SPIManager.get().getService(IPhoneNumViewModel.class);
    }


    public void setBundle(Bundle bundle) {
        super.setBundleData(bundle);
        if (bundle != null) {
            // Android returns the default when the key is absent or maps to null, so scene is
            // never null after this method.
            scene = bundle.getString("scene", "UPDATE_LOGIN_PASSWORD");
        } else {
            scene = "UPDATE_LOGIN_PASSWORD";
        }
        // Runs after setBundleData so the scene is in the model that the later URL and header
        // lookups read.
        baseModelData.setScene(scene);
    }

    public void updatePwdBegin(Activity context) {
        showLoading();
        // May be empty; the check comes only after the request has been built below.
        String phoneNum = SPIManager.get().getService(IUserManager.class).getPhoneNo();
        String url = phoneNumViewModelImpl.getPhoneNumUrl(baseModelData);
        // When the scene has no URL, the method hides the loading indicator, logs and returns, and no request is sent.
        if (TextUtils.isEmpty(url)) {
            hideLoading();
            AdapterCore.getLogHandler().d(TAG, "the scene is %s, and the url is null", baseModelData.getScene());
            return;
        }
        HashMap<String, String> headers = phoneNumViewModelImpl.getPhoneNumHeaders(baseModelData);
        AdapterCore.getLogHandler().d(TAG, "updatePwdBegin phoneNum=" + MaskUtil.mask(phoneNum, MaskRule.PHONE) + " scene=" + scene);
        // The request is built before the phone check, but its observer is attached only when the
        // phone is non-empty and the result is non-null.
        SuperSingle<BaseInfoResp> result = CommonUserBiz.enterPhoneNum(phoneNum, "", url, headers, baseModelData);
        if (!TextUtils.isEmpty(phoneNum) && null != result) {
            result.subscribe(new BaseRespV2Observer<BaseInfoResp>() {
                @Override
                public void onError(String s, String s1) {
                    hideLoading();
                    // s is the error code and s1 the message shown to the user.
                    ToastUtils.showToast(new ToastData(s1, "failure"));
                    AdapterCore.getLogHandler().e(TAG, "ForgotPwdFail errorCode=" + s + " errorMsg=" + s1);
                    finish();
                }

                @Override
                public void onSpecialError(String errorCode, String errorMsg) {
                    // Keeps the observer's own handling of special errors and only hides loading;
                    // unlike onError, it does not close the screen.
                    super.onSpecialError(errorCode, errorMsg);
                    hideLoading();
                }

                @Override
                public void onSuccess(BaseInfoResp resp) {
                    AdapterCore.getLogHandler().d(TAG, "enterPhoneNum Success tranId:" + resp.tranId + " step:" + resp.step + " scene:" + resp.scene + " rdExtraInfo:" + resp.rdExtraInfo);
                    hideLoading();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("phone", phoneNum);
                    bundle1.putString("tranId", resp.tranId);
                    bundle1.putString("scene", resp.scene);
                    bundle1.putString("step", resp.step);

                    if (resp.rdExtraInfo != null) {
                        // Added only when positive, so the next screen sees no remainTimes key for
                        // zero or a negative count.
                        if (resp.rdExtraInfo.remainTimes > 0) {
                            bundle1.putInt("remainTimes", resp.rdExtraInfo.remainTimes);
                        }
                    }
                    if (resp.rdExtraInfo != null) {
                        // Added only when non-empty, so null and "" both leave the key out.
                        if (!TextUtils.isEmpty(resp.rdExtraInfo.fvVersion)) {
                            bundle1.putString("fvVersion", resp.rdExtraInfo.fvVersion);
                        }
                    }
                    // resp.step chooses the next screen; this screen finishes after the hand-off.
                    commonImpl.nextStep(context, resp.step, bundle1);
                    finish();
                }
            });
        } else {
            String errMsg;
            // An empty phone takes precedence in the message; otherwise the request object was
            // null.
            if (TextUtils.isEmpty(phoneNum)) {
                errMsg = "Phone number error!";
            } else {
                errMsg = "enterPhoneNum scene:" + scene + " return null";
            }
            AdapterCore.getLogHandler().e("UserBize", errMsg);
            hideLoading();
            ToastUtils.showToast(new ToastData(errMsg, "failure"));
            finish();
        }
    }
}
