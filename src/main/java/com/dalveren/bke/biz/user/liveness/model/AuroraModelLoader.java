package com.dalveren.bke.biz.user.liveness.model;

import android.content.Context;
import android.text.TextUtils;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

/**
 * Keeps the face-scan engine's config and its models. The models belong to the face-scan engine,
 * a device library that this build has only as a stand-in (it answers "device not supported"), so
 * there is nothing to download them for: downloadModels records that none are loaded, and the
 * config stays what init was given (empty: the callers then build the default one).
 */
public class AuroraModelLoader {
    private static final String TAG = "AuroraModelLoader";
    private static final AuroraModelLoader INSTANCE = new AuroraModelLoader();

    private String auroraConfig;

    public static AuroraModelLoader getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, String config) {
        auroraConfig = TextUtils.isEmpty(config) ? null : config;
    }

    public synchronized void downloadModels(Context context) {
        AdapterCore.getLogHandler().d(TAG, "no face-scan engine to load models into");
    }

    public synchronized String getAuroraConfig() {
        return auroraConfig;
    }
}
