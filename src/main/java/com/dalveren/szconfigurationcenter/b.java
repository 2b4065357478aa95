package com.dalveren.szconfigurationcenter;

import android.content.Context;
import android.os.Build;

import com.dalveren.app.application.AppContextHolder;
import com.dalveren.szconfigurationcenter.network.model.SSZPushSdkModel;

import java.util.Arrays;

/**
 * The configuration centre (the code names it by its shrunk name): c() is the instance, d and f_3
 * the push settings, k(scene)
 * whether this device model is on the scene's black list, kept as a comma list under
 * "blacklist_<scene>" in the preferences "sz_configuration_center".
 */
public final class b {
    private static final b INSTANCE = new b();

    /** The push SDK's settings and the publisher's QoS setting, once the centre has answered. */
    public volatile SSZPushSdkModel d;
    public volatile String f_3;

    private b() {
    }

    public static b c() {
        return INSTANCE;
    }

    public boolean k(String scene) {
        Context context = AppContextHolder.get();
        if (context == null) return false;
        String list = context.getSharedPreferences("sz_configuration_center", Context.MODE_PRIVATE)
                .getString("blacklist_" + scene, "");
        return Arrays.asList(list.split(",")).contains(Build.MODEL);
    }
}
