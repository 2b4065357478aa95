/*
 * Runs the biometric binding step. checkBio builds a FingerManager whose callback turns each
 * sensor outcome into a call to bindResult. bindResult packs that outcome into a Bundle and posts
 * it on bio.bioBindResult. A successful match first sends the backend bind request with scene,
 * step, tranId and the current user id, and only that request's outcome is reported. Missing
 * hardware, no enrolled biometrics and cancellation all report failure with the incorrect-touch-id
 * text, and a lockout closes the dialog before reporting.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;
import android.os.Bundle;

import com.dalveren.bke.biz.base.mvvm.BaseModel;
import com.dalveren.bke.biz.base.mvvm.bus.event.SingleLiveEvent;
import com.dalveren.bke.biz.user.base.net.CommonUserBiz;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.viewmodel.softtoken.SofttokenViewModel;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.biometric.touchid.FingerManager;
import com.dalveren.bke.lib.biometric.touchid.FingerprintCallback;
import com.dalveren.bke.lib.biometric.utils.SignUtil;
import com.dalveren.bke.lib.net.interfaces.IBizDataProvider;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.sdk.combine.R;

public class BioViewModel<M extends BaseModel> extends SofttokenViewModel<M> {
    private static final String TAG = "BioViewModel";

    /**
     * Set only once build() returns, so a callback that fires during construction sees null here,
     * or the manager from an earlier checkBio call; onLock checks for null for this reason.
     */
    private FingerManager manager;
    public UIChangeObservable bio = new UIChangeObservable();

    public final class UIChangeObservable {
        //绑定生物数据
        public SingleLiveEvent<Bundle> bioBindResult = new SingleLiveEvent<>();
        //二级密码验证生物成功之后
        public SingleLiveEvent<Bundle> bioPinSuccess = new SingleLiveEvent<>();
    }

    /**
     *
     * @param successful true成功，false失败
     * @param errorMsg   结果描述
     */
    public void bindResult(boolean successful, String errorMsg) {
        // Observers read the keys "success" and "errorMsg"; on success checkBio passes the literal
        // "msg", so errorMsg carries no meaning then.
        Bundle bundle = new Bundle();
        bundle.putBoolean("success", successful);
        bundle.putString("errorMsg", errorMsg);
        bio.bioBindResult.setValue(bundle);
    }

    /**
     * Preconditions: the IUserManager service must be registered, and bundle must be non-null
     * because onSucceeded reads it later. The uid is captured once here, so the bind request and
     * any key cleanup both use the user current at call time.
     */
    public void checkBio(Activity activity, Bundle bundle) {
        IUserManager userManager = SPIManager.get().getService(IUserManager.class);
        final String uid = userManager.getUserId();
        manager = new FingerManager.Builder(activity).callback(new FingerprintCallback() {
            @Override
            public void log(String content) {
                AdapterCore.getTrackingHandler().uploadEvent(content);
            }

            @Override
            public void onDataChange() {
                AdapterCore.getLogHandler().d(TAG, "FingerManager::onDataChange");
                // A data change is treated as a successful match, so it also sends the backend
                // bind request.
                onSucceeded();
            }

            @Override
            public void onFailed() {
                // Only logged: no result is posted for a single failed attempt.
                AdapterCore.getLogHandler().d(TAG, "FingerManager::onFailed");
            }

            @Override
            public void onHwUnavailable() {
                AdapterCore.getLogHandler().d(TAG, "FingerManager::onHwUnavailable");
                onCancel();
            }

            @Override
            public void onNoneEnrolled() {
                AdapterCore.getLogHandler().d(TAG, "FingerManager::onNoneEnrolled");
                onCancel();
            }

            @Override
            public void onSucceeded() {
                AdapterCore.getLogHandler().d(TAG, "FingerManager::onSucceeded " + uid);
                //后台生物绑定验证接口
                showLoading();
                // Each parameter takes the caller's Bundle value and falls back to baseModelData
                // when the key is absent or null. For example, a Bundle holding only step="X"
                // sends baseModelData's scene and tranId with step "X".
                CommonUserBiz.biometricsBind(bundle.getString("scene", baseModelData.getScene()), bundle.getString("step", baseModelData.getStep()), bundle.getString("tranId", baseModelData.getTranId()), uid).subscribe(new BaseRespV2Observer<String>() {

                    @Override
                    public boolean intercept(String code, String msg, IBizDataProvider provider) {
                        return false;
                    }

                    @Override
                    public void onError(String code, String msg) {
                        AdapterCore.getLogHandler().d(TAG, "biometricsBind onError:" + code + " msg:" + msg);
                        hideLoading();
                        // The bind failed, so SignUtil's bio key mapping for this uid is removed
                        // before the failure reaches observers.
                        SignUtil.unBindBioKeyMap(uid);
                        bindResult(false, msg);
                    }

                    @Override
                    public void onSuccess(String res) {
                        AdapterCore.getLogHandler().d(TAG, "biometricsBind onSucceeded:" + res);
                        hideLoading();
                        bindResult(true, "msg");
                    }
                });
            }

            @Override
            public void onCancel() {
                AdapterCore.getLogHandler().d(TAG, "FingerManager::onCancel");
                bindResult(false, activity.getResources().getString(R.string.bke_authen_incorrecttouchid));
            }

            @Override
            public void onLock() {
                AdapterCore.getLogHandler().d(TAG, "FingerManager::onLock");
                if (manager != null) {
                    manager.closeDialog();
                }
                bindResult(false, activity.getResources().getString(R.string.bke_alert_biometric_lock_desc));
            }
        }).fingerprintColor(activity.getResources().getColor(R.color.bke_orange)).build();

    }
}
