/*
 * Starts the facial model download in one of two ways. If the user config already asks for a model
 * update, it starts at once. Otherwise it registers a config listener under NAME and waits for a
 * high config refresh that carries that flag. The listener removes itself after the first refresh
 * that triggers an update.
 */
package com.dalveren.bke.biz.sdk.task;

import android.annotation.SuppressLint;
import android.content.Context;

import com.dalveren.bke.biz.sdk.container.user.config.UserConfig;
import com.dalveren.bke.biz.user.liveness.model.AuroraModelLoader;
import com.dalveren.bke.lib.config.ConfigManager;
import com.dalveren.bke.lib.config.listener.ConfigListener;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.toolkit.AppProxy;

public class InitAuroraModelTask {
    public static final String NAME = "InitAuroraModelTask";

    private static final String TAG = InitAuroraModelTask.class.getSimpleName();

    /**
     * The flag is read at refresh time, not at registration. So a later high config that turns
     * updates on still starts the download.
     */
    private final ConfigListener configListener = new ConfigListener() {
        @Override
        public void newConfigRefresh(int type) {
            // 0: high config
            if (type == 0 && UserConfig.isUpdateFacialModel()) {
                SLog.d(TAG, "new high config to update model");
                updateModel();
                // Removal uses the same key that run registered with, so later high config
                // refreshes no longer start downloads.
                ConfigManager.getInstance().removeListener(NAME);
            }
        }
    };

    @SuppressLint("CheckResult")
    private void updateModel() {
        Context context = AppProxy.getInstance().getContext();
        AuroraModelLoader.getInstance().init(context, "");
        AuroraModelLoader.getInstance().downloadModels(context);
    }

    public void run() {
        SLog.d(TAG, "---InitAuroraModelTask--- run");

        SLog.d(TAG, "isUpdateModel:" + UserConfig.isUpdateFacialModel());
        // If the flag is already set, the model loads right away and no listener is ever added.
        if (UserConfig.isUpdateFacialModel()) {
            updateModel();
        } else {
            ConfigManager.getInstance().addListener(NAME, configListener);
        }
    }

}
