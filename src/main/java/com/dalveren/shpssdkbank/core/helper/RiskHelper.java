/*
 * Keeps one process-wide helper that configures NtpSyncManager from RemoteConfig and re-syncs the
 * clock when certain system broadcasts arrive. The first call to getInstance does the
 * configuration and registers the receiver. The static time methods read NtpSyncManager directly
 * and do not need the instance.
 */
package com.dalveren.shpssdkbank.core.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.dalveren.shpssdkbank.support.RiskTokenManager;
import com.dalveren.shpssdkbank.config.NetworkConfig;
import com.dalveren.shpssdkbank.config.RemoteConfig;
import com.dalveren.shpssdkbank.util.HexCodec;

public final class RiskHelper {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile RiskHelper instance;
    private BroadcastReceiver receiver = null;

    private RiskHelper() {
        registerReceiver();
    }

    /**
     * The host list, timeout, retries and interval are copied from RemoteConfig into a
     * NetworkConfig. The NTP setup happens even when no context is available, while the receiver
     * needs one.
     */
    private void registerReceiver() {
        try {
            RemoteConfig remoteConfig = RemoteConfig.getInstance();
            NtpSyncManager.setEnabled(remoteConfig.isEnabled());
            NetworkConfig.Builder builder = new NetworkConfig.Builder();
            builder.setHosts(remoteConfig.getHostList());
            builder.setTimeoutMs(remoteConfig.getLimit());
            builder.setMaxRetries(remoteConfig.getMaxRetries());
            builder.setIntervalMs(remoteConfig.getIntervalMs());
            NtpSyncManager.getInstance().setConfig(builder.build());
            Context context = RiskTokenManager.getInstance().getContext();
            if (context == null) {
                return;
            }
            // Releases any earlier receiver before replacing it, so two are never registered at
            // once.
            if (this.receiver != null) {
                context.unregisterReceiver(this.receiver);
                this.receiver = null;
            }
            this.receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Re-sync the clock only for the two watched actions.
                    if (intent == null || TextUtils.isEmpty(intent.getAction()) ||
                            !(intent.getAction().equals(HexCodec.xorHexDecode("171812071A1E125B1E1802131B01591716031F19185B213E3B3028253322", "vvvuuwvuw")) ||
                            intent.getAction().equals(HexCodec.xorHexDecode("16181105191F125B1F1902101902581716021E191B59223F3B302C38383028353E373B313232", "wvuwvvvuv")))) {
                        return;
                    }
                    NtpSyncManager.getInstance().refresh();
                }
            };
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(HexCodec.xorHexDecode("161811051A1F125B1C1902101901581716011E191B59213F3B302A243321", "wvuwuvvuu"));
            intentFilter.addAction(HexCodec.xorHexDecode("161B11041A1F135B1F1901101801581616021E1A1B58213F3A302C383B3029363E363B313231", "wuuvuvwuv"));
            // Failures here, such as a registration error, are swallowed by the catch below and
            // leave the helper without a receiver.
            context.registerReceiver(this.receiver, intentFilter);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Time from NtpSyncManager, which RiskTokenTask uses to stamp the last sync.
     */
    public static long getTimestamp() {
        return NtpSyncManager.syncedTimeMillis();
    }

    public static RiskHelper getInstance() {
        if (instance == null) {
            synchronized (RiskHelper.class) {
                if (instance == null) {
                    instance = new RiskHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the synced time text from NtpSyncManager.
     */
    public static String getSdkVersion() {
        return NtpSyncManager.syncedTimeString();
    }
}
