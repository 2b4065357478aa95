package com.dalveren.app.commonbiz.baseutils.react.modules.app.data;

import com.dalveren.app.remoteconfig.util.RemoteConfigUtil;

/** The data that the React pages share with the app: feature switches by name ("accountDeletion"). */
public class ReactAppData {
    public boolean isEnabled(String feature) {
        return RemoteConfigUtil.getInstance().getBoolean("rn_app_data_" + feature, false);
    }
}
