/*
 * Supplies the facial-verification module with its settings and platform hooks. Most answers come
 * from ConfigManager's high config when it is a HighConfigResp, from UserConfig, or are fixed
 * values. customAuroraConfig copies stage-3 thresholds and upload limits from the high config into
 * a JSON object the caller passes in. requestPermissions chooses between two paths. Activities
 * that can run the request themselves report grant or denial later through callbacks on the
 * helper; all others go through FacialVerifyDefaults.
 */
package com.dalveren.bke.biz.sdk.container.user.implement;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.dalveren.addon.permissions.PermissionService;
import com.dalveren.addon.permissions.bridge.react.PermissionAwareActivity;
import com.dalveren.addon.permissions.proto.PermissionFailure;
import com.dalveren.addon.permissions.proto.PermissionRequest;
import com.dalveren.addon.permissions.proto.PermissionResult;
import com.dalveren.bke.biz.sdk.container.user.config.UserConfig;
import com.dalveren.bke.biz.user.rn.ui.verify.facial.DBFacialVerifyHelper;
import com.dalveren.bke.biz.user.rn.ui.verify.facial.FacialVerifyDefaults;
import com.dalveren.bke.biz.user.rn.ui.verify.facial.IFacailVerify;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.compactmodule.HighConfigResp;
import com.dalveren.bke.lib.compactmodule.util.CurrentActivityStore;
import com.dalveren.bke.lib.config.ConfigManager;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.bke.lib.toolkit.util.PermissionUtils;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class FacailVerifyImpl implements IFacailVerify {
    private static final String TAG = "FacailVerifyImpl";

    @Override
    public String getRegion() {
        return "PH";
    }

    @Override
    public int facialType() {
        return 2;
    }


    @Override
    public void customAuroraConfig(JSONObject auroraConfig) {
        // Each early return leaves auroraConfig unchanged and only logs the reason.
        if (auroraConfig == null) {
            AdapterCore.getLogHandler().w(TAG, "customAuroraConfig skipped: auroraConfig is null");
            return;
        }

        BaseConfigResp iConfig = ConfigManager.getInstance().getHighConfig();
        if (!(iConfig instanceof HighConfigResp)) {
            AdapterCore.getLogHandler().d(TAG, "customAuroraConfig skipped: high config is not HighConfigResp");
            return;
        }

        HighConfigResp config = (HighConfigResp) iConfig;
        HighConfigResp.BankingFacialVerifyConfig facialConfig = config.bankingFacialVerifyConfig;
        if (facialConfig == null) {
            AdapterCore.getLogHandler().w(TAG, "customAuroraConfig skipped: facial config is null");
            return;
        }

        // Twelve keys are written in order. If a put throws partway, the keys written before it
        // stay in the object, and the error is logged rather than rethrown.
        try {
            auroraConfig.put("eyeBlinkProbStage3_1", facialConfig.eyeBlinkProbStage3_1);
            auroraConfig.put("headLeftProbStage3_1", facialConfig.headLeftProbStage3_1);
            auroraConfig.put("headNodProbStage3_1", facialConfig.headNodProbStage3_1);
            auroraConfig.put("headRightProbStage3_1", facialConfig.headRightProbStage3_1);
            auroraConfig.put("mouthOpenProbStage3_1", facialConfig.mouthOpenProbStage3_1);
            auroraConfig.put("eyeBlinkProbStage3_2", facialConfig.eyeBlinkProbStage3_2);
            auroraConfig.put("headLeftProbStage3_2", facialConfig.headLeftProbStage3_2);
            auroraConfig.put("headNodProbStage3_2", facialConfig.headNodProbStage3_2);
            auroraConfig.put("headRightProbStage3_2", facialConfig.headRightProbStage3_2);
            auroraConfig.put("mouthOpenProbStage3_2", facialConfig.mouthOpenProbStage3_2);
            auroraConfig.put("uploadTimeoutTime", facialConfig.uploadTimeoutTime);
            auroraConfig.put("retryUploadTimes", facialConfig.retryUploadTimes);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "customAuroraConfig write stage3 config error", e);
        }
    }

    @Override
    public boolean requestPermissions(Activity context, String[] tmpPermissions, @NonNull DBFacialVerifyHelper facialVerifyHelperImpl) {
        // Activities implementing PermissionAwareActivity take the asynchronous path. Here the
        // permission list comes from PermissionUtils.facialPermission, not from tmpPermissions.
        if (context instanceof PermissionAwareActivity) {
            PermissionRequest request = new PermissionRequest(Arrays.asList(PermissionUtils.facialPermission));
            ((PermissionAwareActivity) context).requestPermissions(
                    request,
                    new PermissionService.PermissionCallback() {
                        @Override
                        public void onResult(List<Boolean> results,
                                             List<Integer> successList,
                                             @NonNull PermissionResult permissionResult) {
                            // Any denied permission, or no results at all, counts as denied.
                            boolean isDeny = false;
                            // A non-null but empty list holds no results, so it counts as denied.
                            if (results != null && !results.isEmpty()) {
                                // One false entry is enough. For results [true, false, true] the
                                // loop stops at the second entry with isDeny set to true.
                                for (boolean result : results) {
                                    if (!result) {
                                        isDeny = true;
                                        break;
                                    }
                                }
                            } else {
                                isDeny = true;
                                AdapterCore.getLogHandler().d(TAG, "PermissionAwareActivity onResult: list is null or empty");
                            }
                            // A denial both notifies the helper and shows its dialog, while a
                            // grant only calls onPermissionGranted.
                            if (isDeny) {
                                facialVerifyHelperImpl.onPermissionDenied();
                                facialVerifyHelperImpl.showPermissionDeniedDialog();
                            } else {
                                facialVerifyHelperImpl.onPermissionGranted();
                            }
                        }

                        // A request that could not be made counts as denied.
                        @Override
                        public void onResult(@NotNull PermissionFailure permissionFailure) {
                            facialVerifyHelperImpl.onPermissionDenied();
                            facialVerifyHelperImpl.showPermissionDeniedDialog();
                        }
                    }
            );

            // true means the request was started; the outcome arrives later through the callback.
            return true;
        } else {
            // Other activities use the shared default flow with the caller's tmpPermissions, and
            // its return value is passed back unchanged.
            return FacialVerifyDefaults.requestPermissions(this, context, tmpPermissions, facialVerifyHelperImpl);
        }

    }

    @Override
    public void loggedForgotPassword(Activity context) {

    }

    @Override
    public void checkConfig() {

    }

    @Override
    public Activity getCurrentActivity() {
        return CurrentActivityStore.getInstance().getCurrentActivity();
    }

    @Override
    public long getAuroraConnectTimeoutMillis() {
        // The three Aurora timeouts are read from UserConfig on each call and not stored here.
        return UserConfig.getAuroraConnectTimeoutMillis();
    }

    @Override
    public long getAuroraWriteTimeoutMillis() {
        return UserConfig.getAuroraWriteTimeoutMillis();
    }

    @Override
    public long getAuroraReadTimeoutMillis() {
        return UserConfig.getAuroraReadTimeoutMillis();
    }

    @Override
    public boolean isUpdateFacialModel() {
        return UserConfig.isUpdateFacialModel();
    }

    @Override
    public boolean isNeedUploadALCPhotos() {
        BaseConfigResp iConfig = ConfigManager.getInstance().getHighConfig();
        // Both log-upload flags come from banking_log_config and fall back to false when no
        // HighConfigResp is loaded.
        if (iConfig instanceof HighConfigResp) {
            HighConfigResp config = (HighConfigResp) iConfig;
            return config.banking_log_config.isNeedUploadALCPhotos;
        }
        return false;
    }

    @Override
    public boolean isUploadAuroraZipSuccess() {
        BaseConfigResp iConfig = ConfigManager.getInstance().getHighConfig();
        if (iConfig instanceof HighConfigResp) {
            HighConfigResp config = (HighConfigResp) iConfig;
            return config.banking_log_config.isUploadAuroraZipSuccess;
        }
        return false;
    }

    @Override
    public boolean enableDeepfakeCheck() {
        BaseConfigResp iConfig = ConfigManager.getInstance().getHighConfig();
        if (iConfig instanceof HighConfigResp) {
            HighConfigResp config = (HighConfigResp) iConfig;
            // The deepfake check is on unless the facial section exists and turns it off. No
            // config, a config of another type, or a null section all yield true.
            return config.bankingFacialVerifyConfig == null || config.bankingFacialVerifyConfig.enableDeepFakeCheck;
        }
        return true;
    }

}
