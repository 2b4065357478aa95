/*
 * Holds the fallback behaviour behind IFacailVerify's default methods; each method takes the
 * caller but does not read it. Facial type is the new UX, and model updates, deepfake checks and
 * permission handling all report false. The current activity comes from AppManager, and
 * customAuroraConfig leaves the JSON unchanged.
 */
package com.dalveren.bke.biz.user.rn.ui.verify.facial;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.toolkit.AppManager;

import org.json.JSONObject;

public final class FacialVerifyDefaults {
    public static int facialType(IFacailVerify view) {
        return IFacailVerify.TYPE_FACIAL_UX_NEW;
    }

    public static boolean isUpdateFacialModel(IFacailVerify view) {
        return false;
    }

    public static boolean enableDeepfakeCheck(IFacailVerify view) {
        return false;
    }

    public static boolean requestPermissions(IFacailVerify view, Activity activity, String[] permissions, @NonNull DBFacialVerifyHelper helper) {
        return false;
    }

    public static Activity getCurrentActivity(IFacailVerify view) {
        return AppManager.getInstance().currentActivity();
    }

    public static void customAuroraConfig(IFacailVerify view, JSONObject jsonObject) {
    }
}
