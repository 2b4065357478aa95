/*
 * Builds the error-code groups an auth-center handler uses, filling maps supplied by the caller
 * that map a group key to an array of code strings. Each init method first writes built-in
 * defaults. Then, when ConfigManager's high config is a HighConfigResp carrying the matching
 * section, it clears the map and rewrites it from that config's int arrays through
 * intArrayToStringArray. initActions differs: it has no defaults and only touches the map when the
 * config supplies an action key and a non-empty action list. The constructor subscribes to
 * "AuthCenter" config updates, so a successful update makes the handle re-run its initData.
 */
package com.dalveren.bke.biz.sdk.container.user.implement;

import android.text.TextUtils;

import com.dalveren.bke.biz.user.authcenter.AuthCenterErrorCodeHandle;
import com.dalveren.bke.lib.compactmodule.HighConfigResp;
import com.dalveren.bke.lib.config.ConfigManager;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.bke.lib.log.SLog;

import java.util.Map;

public class AuthCenterErrorCodeHandleImpl implements AuthCenterErrorCodeHandle.AuthCenterErrorCodeHandleInterface {
    public static final String TAG = "AuthCenterErrorCodeHandleImpl";

    public AuthCenterErrorCodeHandleImpl() {
        // The listener is a method reference to a static callback, so it holds no reference to
        // this instance.
        ConfigManager.getInstance().addListener("AuthCenter", AuthCenterErrorCodeHandleImpl::onConfigUpdated);
    }

    public static void onConfigUpdated(int status) {
        handleConfigUpdate(status);
    }

    private static void handleConfigUpdate(int status) {
        // Only status 0 triggers a reload; any other status leaves the current maps as they are.
        if (0 == status) {
            AuthCenterErrorCodeHandle.get().initData();
        }
    }

    @Override
    public void initCodeMap(Map<String, String[]> configMap) {
        //region default code config
        String[] key = new String[]{"4020051"};
        String[] value = new String[]{"4021004", "4020063", "4022020", "4022021", "4020091", "4020090",
                "4020065", "4020066", "4021012", "4021013", "4021014", "4021015", "4021016", "4021017",
                "4021018", "4021010", "4021019", "4021020", "4021021", "4021022", "4021023", "4021024",
                "4021025", "4021026", "4021027", "4020070"};
        String[] uiKey = {"4100004", "4100020", "4100021", "4100022", "4100005", "4100006", "4100023", "4100007"};

        String[] tpKey = {};
        String[] tpValue = {"4020067"};

        String[] jsbKey = {"4065018", "4065001", "4065103"};

        String[] mbbValue = {"4022022"};
        // Clearing before writing drops keys left by an earlier call, so the map holds exactly the
        // seven default groups. TP is stored as an empty array rather than left absent.
        configMap.clear();
        configMap.put("DA", key);
        configMap.put("SA", value);
        configMap.put("UI", uiKey);
        configMap.put("TP", tpKey);
        configMap.put("MBB", mbbValue);
        configMap.put("TMA", tpValue);
        configMap.put("JSB", jsbKey);
        //endregion
        //region high config
        BaseConfigResp iConfig = ConfigManager.getInstance().getHighConfig();
        // A missing high config, or one of another type, keeps the defaults just written.
        if (!(iConfig instanceof HighConfigResp)) {
            return;
        }
        HighConfigResp config = (HighConfigResp) iConfig;
        if (null != config.banking_error_code_config && null != config.banking_error_code_config.error_code_map) {
            SLog.d(TAG, "AuthCenter initCodeMap by high config.");
            // This branch replaces the whole map with five groups, so MBB and JSB are no longer
            // present afterwards. A group missing from config becomes an empty array, never null.
            configMap.clear();
            configMap.put("DA", intArrayToStringArray(config.banking_error_code_config.error_code_map.DA));
            configMap.put("SA", intArrayToStringArray(config.banking_error_code_config.error_code_map.SA));
            configMap.put("UI", intArrayToStringArray(config.banking_error_code_config.error_code_map.UI));
            configMap.put("TP", intArrayToStringArray(config.banking_error_code_config.error_code_map.TP));
            configMap.put("TMA", intArrayToStringArray(config.banking_error_code_config.error_code_map.TMA));
        }
        //endregion
    }

    @Override
    public void initTokenDiffCodeMap(Map<String, String[]> tokenDiffConfigMap) {
        //region empty config
        String[] key = {};
        String[] value = {};
        // Both token-diff groups default to empty arrays, so lookups find each key even without
        // remote config.
        tokenDiffConfigMap.clear();
        tokenDiffConfigMap.put("RWA", key);
        tokenDiffConfigMap.put("RIA", value);
        //endregion
        //region high config
        BaseConfigResp iConfig = ConfigManager.getInstance().getHighConfig();
        if (!(iConfig instanceof HighConfigResp)) {
            return;
        }
        HighConfigResp config = (HighConfigResp) iConfig;
        if (null != config.banking_error_code_config && null != config.banking_error_code_config.token_diff_error_code_map) {
            SLog.d(TAG, "initTokenDiffCodeMap by high config.");
            tokenDiffConfigMap.clear();
            tokenDiffConfigMap.put("RIA", intArrayToStringArray(config.banking_error_code_config.token_diff_error_code_map.RIA));
            tokenDiffConfigMap.put("RWA", intArrayToStringArray(config.banking_error_code_config.token_diff_error_code_map.RWA));
        }
        //endregion
    }

    @Override
    public void initBizCodeMap(Map<String, String[]> configMap) {
        //region default config
        String[] caValue = new String[]{"4066102", "4065003",
                "4065004", "4065021", "4065019", "4020013", "4020030",
                "4066026", "4065002", "4065173", "4065176", "4065181"};
        String[] raValue = {};
        String[] btValue = new String[]{"4065151", "4065017", "4065014", "4065141", "4065071", "4065093"};
        String[] mbbValue = new String[]{"4022022"};

        // The business defaults hold four groups: CA, RA (empty), BT and MBB.
        configMap.clear();
        configMap.put("CA", caValue);
        configMap.put("RA", raValue);
        configMap.put("BT", btValue);
        configMap.put("MBB", mbbValue);
        //endregion
        //region high config
        BaseConfigResp iConfig = ConfigManager.getInstance().getHighConfig();
        if (!(iConfig instanceof HighConfigResp)) {
            return;
        }
        HighConfigResp config = (HighConfigResp) iConfig;
        if (null != config.banking_error_code_config && null != config.banking_error_code_config.biz_error_code_map) {
            SLog.d(TAG, "initBizCodeMap by high config.");
            // As in initCodeMap, the remote branch writes only CA, RA and BT, so MBB drops out
            // whenever this section is configured.
            configMap.clear();
            configMap.put("CA", intArrayToStringArray(config.banking_error_code_config.biz_error_code_map.CA));
            configMap.put("RA", intArrayToStringArray(config.banking_error_code_config.biz_error_code_map.RA));
            configMap.put("BT", intArrayToStringArray(config.banking_error_code_config.biz_error_code_map.BT));
        }
        //endregion
    }

    @Override
    public void initActions(Map<String, String[]> actionsMap) {
        BaseConfigResp iConfig = ConfigManager.getInstance().getHighConfig();
        if (!(iConfig instanceof HighConfigResp)) {
            return;
        }
        HighConfigResp config = (HighConfigResp) iConfig;
        // The map changes only when the config has an antifraud key with text and a non-empty
        // action array. Otherwise the map is left exactly as the caller passed it, not cleared.
        if (null != config.banking_error_code_config && !TextUtils.isEmpty(config.banking_error_code_config.antifraud)) {
            String[] value = config.banking_error_code_config.antifraudActions;
            if (value != null && value.length > 0) {
                actionsMap.clear();
                // After this the map holds one entry, keyed by the config's antifraud string.
                actionsMap.put(config.banking_error_code_config.antifraud, config.banking_error_code_config.antifraudActions);
            }
        }
    }

    /**
     * Converts each int to its decimal string: {4020051, 4021004} gives {"4020051", "4021004"}.
     * Null or empty input returns an empty array, so callers never store null.
     */
    private String[] intArrayToStringArray(int[] intArray) {
        String[] ret = {};
        if (null != intArray && intArray.length > 0) {
            ret = new String[intArray.length];
            for (int i = 0, len = intArray.length; i < len; i++) {
                ret[i] = intArray[i] + "";
            }
        }
        return ret;
    }
}
