package com.dalveren.live.livewrapper;

import android.content.Context;
import android.content.SharedPreferences;

import info.metadude.android.typedpreferences.BooleanPreference;
import info.metadude.android.typedpreferences.StringPreference;

/**
 * What the live tab left for the next launch's pre-request (SZLiveServiceHelper): whether to send
 * it, and the device id, client info, cookie and API it is sent with. Kept in "live_tab" preferences.
 */
public final class LiveTabConfig {
    private final BooleanPreference defaultLiveTabEnable;
    private final StringPreference defaultLiveTabDeviceId;
    private final StringPreference defaultLiveTabClientInfo;
    private final StringPreference defaultLiveTabCookie;
    private final StringPreference defaultLiveTabRequestApi;

    LiveTabConfig(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("live_tab", Context.MODE_PRIVATE);
        defaultLiveTabEnable = new BooleanPreference(prefs, "default_live_tab_enable", false);
        defaultLiveTabDeviceId = new StringPreference(prefs, "default_live_tab_device_id", "");
        defaultLiveTabClientInfo = new StringPreference(prefs, "default_live_tab_client_info", "");
        defaultLiveTabCookie = new StringPreference(prefs, "default_live_tab_cookie", "");
        defaultLiveTabRequestApi = new StringPreference(prefs, "default_live_tab_request_api", "");
    }

    public BooleanPreference getDefaultLiveTabEnable() {
        return defaultLiveTabEnable;
    }

    public void setDefaultLiveTabEnable(boolean enable) {
        defaultLiveTabEnable.set(enable);
    }

    public StringPreference getDefaultLiveTabDeviceId() {
        return defaultLiveTabDeviceId;
    }

    public StringPreference getDefaultLiveTabClientInfo() {
        return defaultLiveTabClientInfo;
    }

    public StringPreference getDefaultLiveTabCookie() {
        return defaultLiveTabCookie;
    }

    public StringPreference getDefaultLiveTabRequestApi() {
        return defaultLiveTabRequestApi;
    }

    /** Forgets what the live tab left, so no pre-request is sent until it stores new data. */
    public void clearDefaultLiveTabData() {
        defaultLiveTabEnable.delete();
        defaultLiveTabDeviceId.delete();
        defaultLiveTabClientInfo.delete();
        defaultLiveTabCookie.delete();
        defaultLiveTabRequestApi.delete();
    }
}
