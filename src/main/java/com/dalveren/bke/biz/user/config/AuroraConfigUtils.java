/*
 * Builds the Aurora JSON config string by parsing the caller's config, overwriting fixed keys such
 * as face limits, interaction, env, region, user id and product line, and choosing the v12 flow
 * from the fvVersion entry in params. When params is non-null, it is mutated either way:
 * lcRequestId is set in the v12 flow and removed otherwise. A registered IFacailVerify service may
 * then edit the object, and addNonLiveALCConfig runs last.
 */
package com.dalveren.bke.biz.user.config;

import android.text.TextUtils;

import com.dalveren.bke.biz.user.rn.ui.verify.facial.IFacailVerify;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.toolkit.AppProxy;

import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Aurora config builder
 */
public class AuroraConfigUtils {

    private static final String TAG = "AuroraConfigUtils";

    private static final int MULTI_FACE_TO_AVOID_FRAUD = 3;

    /**
     * non live environment, for testing
     */
    public static String addNonLiveALCConfig(String strConfig) {
        // External release builds get the input back unchanged; other builds get
        // turnSelectRealRouteOn=false added, and invalid JSON is logged and returned as is.
        if (AppProxy.getInstance().isExternalRelease()) {
            return strConfig;
        }

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(strConfig);
            jsonObject.put("turnSelectRealRouteOn", false);
            return jsonObject.toString();
        } catch (Exception e) {
            AdapterCore.getLogHandler()
                    .e(TAG, "[addNonLiveALCConfig] parse json error", e);
        }

        return strConfig;
    }

    /**
     * get aurora config
     *
     * @param config RN config
     * @param params extend params
     */
    public static String getAuroraConfig(String config, Map<String, Object> params) {
        JSONObject jsonObject = null;
        // An empty or unparsable config is not fatal: the build starts from an empty object, so
        // every key below is still set.
        if (TextUtils.isEmpty(config)) {
            AdapterCore.getLogHandler().w(TAG, "rnConfig is empty");
            jsonObject = new JSONObject();
        } else {
            try {
                jsonObject = new JSONObject(config);
            } catch (Exception e) {
                AdapterCore.getLogHandler().e(TAG, "[getAuroraConfig] parse json error", e);
                jsonObject = new JSONObject();
            }
        }

        IFacailVerify iFacailVerify = SPIManager.get().getService(IFacailVerify.class);

        // A missing map only logs; the getters return defaults for null, and the reqId block skips
        // params when null.
        if (null == params || params.isEmpty()) {
            AdapterCore.getLogHandler().w(TAG, "paramMap is null / empty, use default params");
        }

        // True only when the service is registered and reports deepfake checking; otherwise
        // decisionLogicVersion from the input config is left as it was.
        boolean isDeepfakeEnabled = SPIManager.get().getService(IFacailVerify.class) != null
                && SPIManager.get().getService(IFacailVerify.class).enableDeepfakeCheck();

        boolean enableInteraction = getBooleanParam(params,"enableInteraction", false);

        //ALC 版本，为空时不走v12流程
        String fvVersion = getStringParam(params,"fvVersion");

        String userId = AdapterCore.getUserHandler().getUserId();

        //识别是否走v12流程
        boolean isV12Flow = isAlcV12Flow(fvVersion);

        //设置最大非单人脸次数
        putAuroraValue(jsonObject, "maximumNotOneFaceTimes", MULTI_FACE_TO_AVOID_FRAUD);
        if (isDeepfakeEnabled) {
            // 使用新版决策
            putAuroraValue(jsonObject, "decisionLogicVersion", "v2");
        }

        // 是否开启交互动作
        putAuroraValue(jsonObject, "turnInteractionOn", enableInteraction);
        putAuroraValue(jsonObject, "turnEyebrowRaiseOn", true);
        putAuroraValue(jsonObject, "turnEyeBlinkCheckOn", false);
        putAuroraValue(jsonObject, "extraType", 1);
        putAuroraValue(jsonObject, "dataTrackerVersion", "v6");
        // env
        putAuroraValue(jsonObject, "env", warpEnv(AdapterCore.getAppEnvHandler().getEnv()));
        //region
        putAuroraValue(jsonObject, "region", (iFacailVerify != null) ? iFacailVerify.getRegion() : "ID");
        //userId
        putAuroraValue(jsonObject, "userId", TextUtils.isEmpty(userId) ? "0" : userId);
        // productLine
        putAuroraValue(jsonObject, "productLine", "banking");
        // Always written; true only for exactly "alcV12", so null or "ALCV12" gives false.
        putAuroraValue(jsonObject, "newLCFlow", isV12Flow);
        if (isV12Flow) {
            String reqId = UUID.randomUUID().toString();
            putAuroraValue(jsonObject, "reqId", reqId);
            if (params != null) {
                params.put("lcRequestId", reqId);
            }
        } else {
            // Clearing both keys keeps a reqId from the input config, or an lcRequestId already in
            // the map, out of a non-v12 build.
            jsonObject.remove("reqId");
            if (params != null) {
                params.remove("lcRequestId");
            }
        }

        //自定义参数回调
        if (iFacailVerify != null) {
            // Aurora config can be customized
            iFacailVerify.customAuroraConfig(jsonObject);
        }

        // Runs after customAuroraConfig, so non-external builds end with turnSelectRealRouteOn
        // false even if the service set it.
        return addNonLiveALCConfig(jsonObject.toString());
    }

    private static boolean getBooleanParam(Map<String, Object> map, String key, boolean defaultVal) {
        if (null == map) {
            return defaultVal;
        }
        Object value = map.get(key);
        // Only a real Boolean counts; the string "true" falls back to defaultVal.
        if (value instanceof Boolean) {
            return (boolean) value;
        } else {
            return defaultVal;
        }
    }

    private static String getStringParam(Map<String, Object> map, String key) {
        if (null == map) {
            return null;
        }
        Object value = map.get(key);
        // Non-String values such as numbers give null, which isAlcV12Flow treats as not v12.
        if (value instanceof String) {
            return (String) value;
        } else {
            return null;
        }
    }

    public static boolean isAlcV12Flow(String fvVersion) {
        return TextUtils.equals("alcV12", fvVersion);
    }

    /**
     * A JSONException from put is logged with its key, so one bad value does not stop the
     * remaining keys.
     */
    private static void putAuroraValue(JSONObject jsonObject, String key, Object value) {
        try {
            jsonObject.put(key, value);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "[putAuroraValue] put json value error, key=" + key, e);
        }
    }

    /**
     * 0 maps to "live"; any other value, e.g. 1 or -1, maps to "test".
     */
    private static String warpEnv(int env) {
        return env == 0 ? "live" : "test";
    }
}
