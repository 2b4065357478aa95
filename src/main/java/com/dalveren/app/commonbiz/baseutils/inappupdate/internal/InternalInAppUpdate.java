/*
 * Decides from a remote JSON config whether to offer an in-app update, and keeps cancellation data
 * in persistent preferences. shouldPromptUpdate calls loadConfig on every check, so config changes
 * take effect without restarting. It then turns the app's version name into an integer and
 * compares it with the config's target code. recordCancel writes the cancel time and bumps the
 * cancel count. The other stores and the two boolean flags are only set up here, with no logic
 * attached to them in this class.
 */
package com.dalveren.app.commonbiz.baseutils.inappupdate.internal;

import android.util.Log;

import com.dalveren.app.infra.GsonProvider;
import com.dalveren.app.infra.storage.util.datastore.IntPreference;
import com.dalveren.app.infra.storage.util.datastore.LongPreference;
import com.dalveren.app.infra.storage.util.datastore.PreferenceStoreFactory;
import com.dalveren.app.infra.storage.util.datastore.StringPreference;
import com.dalveren.app.infra.utils.AppInfoProvider;
import com.dalveren.app.infra.utils.AppVersionInfo;
import com.dalveren.app.remoteconfig.stability.StabilityConfigProvider;
import com.dalveren.core.datastore.DataStore;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class InternalInAppUpdate {

    public boolean isUpdateRequested;
    public boolean isPromptShown;

    @NotNull
    public final IntPreference cancelCountStore;
    @NotNull
    public final StringPreference lastCancelTimeStore;
    @NotNull
    public final StringPreference nextVersionStore;
    @NotNull
    public final StringPreference currentVersionStore;
    @NotNull
    public final LongPreference pendingDownloadIdStore;

    @NotNull
    public final StringPreference targetVersionStore;

    public InternalInAppUpdate(
        @NotNull DataStore dataStore,
        @NotNull PreferenceStoreFactory preferenceStoreFactory
    ) {
        // Defaults for a fresh install are a cancel count of 0, a last cancel time of "0", empty
        // version strings and a pending download id of -1.
        cancelCountStore = preferenceStoreFactory.createIntPreference(dataStore, "internal_in_app_update_cancel_count", 0);
        lastCancelTimeStore = preferenceStoreFactory
            .createStringPreference(dataStore, "internal_in_app_update_last_cancel_time_stamp", "0");
        nextVersionStore = preferenceStoreFactory.createStringPreference(dataStore, "internal_in_app_update_next_version", "");
        currentVersionStore = preferenceStoreFactory
            .createStringPreference(dataStore, "internal_in_app_update_current_version", "");
        pendingDownloadIdStore = preferenceStoreFactory
            .createLongPreference(dataStore, "internal_in_app_update_pending_download_id", -1L);
        targetVersionStore = preferenceStoreFactory
            .createStringPreference(dataStore, "internal_in_app_update_current_target_version", "");
    }

    /**
     * Returns null when the remote value cannot be parsed, and shouldPromptUpdate treats null as
     * "do not prompt".
     */
    public final Config loadConfig() {
        String rawConfig = StabilityConfigProvider.getInstance().getString(
            "internalInAppUpdate",
            "shopee_platform-android",
            ""
        );
        Config result = null;
        try {
            // Parse errors are logged and swallowed, so a malformed remote value turns into a null
            // result rather than an exception for the caller.
            result = GsonProvider.getGson().fromJson(rawConfig, Config.class);
        } catch (Exception e) {
            Log.wtf("InternalInAppUpdate", e);
        }
        return result;
    }

    public final void recordCancel() {
        // The time is stored as a decimal millisecond string, the same format as the "0" default.
        String currentTimestamp = String.valueOf(System.currentTimeMillis());
        lastCancelTimeStore.set(currentTimestamp);
        // Reads the stored count and writes it back plus one, so the first cancel stores 1.
        cancelCountStore.set(cancelCountStore.get() + 1);
    }

    public final boolean shouldPromptUpdate() {
        Config config = loadConfig();
        if (config == null) return false;
        if (!config.getEnabled()) return false;
        Integer rawTargetCode = config.getTargetVersionCode();
        if (rawTargetCode == null) return false;
        int targetVersionCode = rawTargetCode;
        AppVersionInfo appVersionInfo = AppInfoProvider.getAppVersionInfo();
        if (appVersionInfo == null) return false;
        String rawVersionName = appVersionInfo.getVersionName();
        if (rawVersionName == null) return false;
        // Removing the dots turns "2.15.3" into "2153", which is compared as an integer. A name
        // with any non-digit part, such as a suffix, makes toIntOrNull return null, and the check
        // answers false.
        String rawVersionCodeStr = StringsKt.replace(rawVersionName, ".", "", false);
        if (rawVersionCodeStr == null) return false;
        Integer rawVersionCode = StringsKt.toIntOrNull(rawVersionCodeStr);
        // An app already at or above the target never prompts. For example, 2153 against a target
        // of 2160 passes this check, while 2160 against 2160 does not.
        if (rawVersionCode == null
            || rawVersionCode >= targetVersionCode) {
            return false;
        }
        // Only after every version check passes does the config's active-period check decide the
        // result.
        return config.isWithinActivePeriod();
    }
}
