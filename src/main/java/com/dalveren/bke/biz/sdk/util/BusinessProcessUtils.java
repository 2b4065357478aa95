/*
 * Helpers for login and biometric flows: applying a login result, running a fingerprint check that
 * settles a promise, and checking permission rationale. authorization parses a JSON login value,
 * updates the uid from its token and reports login success to LoginHelper. bioVerify builds a
 * FingerManager whose callback turns most outcomes into a failed BioData result, and hands the
 * resolver to a consumer on success.
 */
package com.dalveren.bke.biz.sdk.util;

import android.app.Activity;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.util.Consumer;

import com.dalveren.bke.biz.sdk.container.user.helper.LoginHelper;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.bke.biz.user.rn.module.biometric.BioData;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.biometric.touchid.FingerManager;
import com.dalveren.bke.lib.biometric.touchid.FingerprintCallback;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.sdk.combine.R;

import org.json.JSONObject;

public class BusinessProcessUtils {
    private static final String TAG = "BiometricUtil";
    /**
     * A null or empty value does nothing. A JSON value without a token passes an empty string on,
     * and malformed JSON or any error from the uid or login calls is logged and swallowed.
     */
    public static void authorization(String loginValue, boolean isRefresh) {
        if (!TextUtils.isEmpty(loginValue)) {
            try {
                JSONObject mData = new JSONObject(loginValue);
                String token = mData.optString("token");
                UidUtil.updateUid(token);
                LoginHelper.get().loginSuccessV2(token, isRefresh);
            } catch (Exception e) {
                AdapterCore.getLogHandler().e(TAG, "Exception: " + e);
            }
        }
    }

    public static void bioVerify(PromiseResolver<BioData> resolver, Activity activity, Consumer<PromiseResolver<BioData>> consumer) {
        // With no resolver there is nothing to settle, so no fingerprint prompt is built.
        if (resolver == null) {
            return;
        }

        // Falls back to the current activity when none is given; this activity supplies the result
        // strings and the fingerprint colour below.
        Activity finalActivity = activity != null ? activity : AppManager.getInstance().currentActivity();

        new FingerManager.Builder(finalActivity)
                .callback(new FingerprintCallback() {
                    @Override
                    public void log(String content) {
                        AdapterCore.getLogHandler().i(TAG, content);
                    }

                    @Override
                    public void onCancel() {
                        AdapterCore.getLogHandler().i(TAG, "FingerManager::onCancel");
                        resolver.resolve(new BioData(false, finalActivity.getString(R.string.bke_authen_incorrecttouchid)));
                    }

                    @Override
                    public void onDataChange() {
                        AdapterCore.getLogHandler().i(TAG, "FingerManager::onDataChange");
                        resolver.resolve(new BioData(false, finalActivity.getString(R.string.bke_authen_touchid_changeinsettings)));
                    }

                    // Only logs and leaves the resolver unsettled, so another callback has to
                    // resolve it.
                    @Override
                    public void onFailed() {
                        AdapterCore.getLogHandler().i(TAG, "FingerManager::onFailed");
                    }

                    @Override
                    public void onHwUnavailable() {
                        AdapterCore.getLogHandler().i(TAG, "FingerManager::onHwUnavailable");
                        // Unavailable hardware and no enrolled fingerprint both reuse onCancel, so
                        // they resolve with the same incorrect-touch-id message.
                        onCancel();
                    }

                    @Override
                    public void onLock() {
                        AdapterCore.getLogHandler().i(TAG, "FingerManager::onLock");
                        resolver.resolve(new BioData(false, finalActivity.getString(R.string.bke_authen_incorrecttouchid)));
                    }

                    @Override
                    public void onNoneEnrolled() {
                        AdapterCore.getLogHandler().i(TAG, "FingerManager::onNoneEnrolled");
                        onCancel();
                    }

                    @Override
                    public void onSucceeded() {
                        AdapterCore.getLogHandler().i(TAG, "FingerManager::onSucceeded");
                        // On success the consumer receives the resolver; this method does not
                        // resolve it.
                        consumer.accept(resolver);
                    }
                })
                .fingerprintColor(finalActivity.getResources().getColor(R.color.bke_orange))
                .build();
    }

    public static boolean checkShouldShowRequestPermissionRationale(Activity activity, String[] permissions) {
        boolean result = false;
        // The |= operator does not short-circuit, so every permission is queried. The result is
        // true if any one needs a rationale, and false for an empty array.
        for (String next : permissions) {
            result |= ActivityCompat.shouldShowRequestPermissionRationale(activity, next);
        }

        return result;
    }
}
