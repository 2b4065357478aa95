/*
 * Helpers for the logged-in user. getUserSession builds a JSON string from the SPI-provided user
 * info plus the token and newD. isPhoneMasked checks a phone number for a '*' mask. setCardNum
 * picks which number to store in CardNumber from a base-info response.
 */
package com.dalveren.bke.biz.user.util;

import android.text.TextUtils;
import android.util.Log;

import com.dalveren.bke.biz.user.base.net.param.resp.BaseInfoResp;
import com.dalveren.bke.biz.user.user.spi.CardNumber;
import com.dalveren.bke.biz.user.user.spi.IUserInfo;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.navigator.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserDataUtils {
    private static final String TAG = "UserDataUtils";

    /**
     * Returns an empty string when no IUserManager is registered.
     */
    public static String getUserSession() {
        IUserManager userManager = SPIManager.get().getService(IUserManager.class);
        if (userManager == null) {
            AdapterCore.getLogHandler().w(TAG, "userManager is null ~");
            return "";
        }
        IUserInfo userInfo = userManager.getUserInfo();

        String userSessionStr = "";
        JSONObject jsonObject = null;
        try {
            userSessionStr = JsonUtils.NavigatorResultConverter.toJson(userInfo);
            // A null result or one not starting with '{' becomes "{}", so the JSONObject is always
            // built from an object literal.
            if (userSessionStr == null || !userSessionStr.trim().startsWith("{")) {
                userSessionStr = "{}";
            }
            jsonObject = new JSONObject(userSessionStr);
            // org.json drops a key whose value is null, so a null token leaves no "userid" and
            // sends the method down the string-building path below.
            jsonObject.put("userid", userManager.getToken());
            jsonObject.put("newD", userManager.getNewD());
        } catch (JSONException e) {
            AdapterCore.getLogHandler().w(TAG, "getUserSession to RN:" + Log.getStackTraceString(e));
            jsonObject = null;
        }
        // Reached on a JSONException or a missing "userid". Each step strips the last character,
        // assumed to be '}', and appends one field and a closing brace. For example, {"a":1} with
        // token tok becomes {"a":1,"userid":"tok"}. Only this path adds the two AML fields, and
        // null values are written as the text "null" in quotes.
        if (jsonObject == null || !jsonObject.has("userid")) {
            String prefix = userSessionStr.substring(0, userSessionStr.length() - 1);
            String suffix = ",\"userid\":\"" + userManager.getToken() + "\"}";
            userSessionStr = prefix + suffix;
            prefix = userSessionStr.substring(0, userSessionStr.length() - 1);
            suffix = ",\"newD\":\"" + userManager.getNewD() + "\"}";
            userSessionStr = prefix + suffix;
            prefix = userSessionStr.substring(0, userSessionStr.length() - 1);
            suffix = ",\"amlPeriodicReviewStatus\":\"" + (userInfo == null ? null : userInfo.getAmlPeriodicReviewStatus()) + "\"}";
            userSessionStr = prefix + suffix;
            prefix = userSessionStr.substring(0, userSessionStr.length() - 1);
            suffix = ",\"amlNextReviewDate\":\"" + (userInfo == null ? null : userInfo.getAmlNextReviewDate()) + "\"}";
            userSessionStr = prefix + suffix;
            AdapterCore.getLogHandler().d(TAG, "getUserSession to RN");
            return userSessionStr;
        }
        else {
            AdapterCore.getLogHandler().d(TAG, "getUserSession to RN");
            return jsonObject.toString();
        }
    }

    /**
     * 判断手机号是否已脱敏
     */
    public static boolean isPhoneMasked(String phoneNo) {
        if (TextUtils.isEmpty(phoneNo)) {
            return false;
        }
        // True if a '*' appears anywhere, as in 138****5678; since '.' does not match line
        // terminators, a string containing a newline returns false.
        return phoneNo.matches(".*\\*.*");
    }

    /**
     * The masked pan is preferred and baseAcctNo is the fallback; when both are empty, or the
     * response or its rdExtraInfo is null, CardNumber is left unchanged.
     */
    public static void setCardNum(BaseInfoResp baseInfoResp) {
        if (baseInfoResp == null || baseInfoResp.rdExtraInfo == null) {
            return;
        }
        String maskPan = baseInfoResp.rdExtraInfo.pan;
        if (!TextUtils.isEmpty(maskPan)) {
            CardNumber.setCardNum(maskPan);
        } else {
            String baseAcctNo = baseInfoResp.rdExtraInfo.baseAcctNo;
            if (!TextUtils.isEmpty(baseAcctNo)) {
                CardNumber.setCardNum(baseAcctNo);
            }
        }
    }

}
