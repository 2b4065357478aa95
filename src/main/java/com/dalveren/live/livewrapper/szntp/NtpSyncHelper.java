package com.dalveren.live.livewrapper.szntp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Syncs the server clock again each time the device gets a network connection back. */
public final class NtpSyncHelper {
    private static final NtpSyncHelper INSTANCE = new NtpSyncHelper();

    private BroadcastReceiver receiver;

    public static NtpSyncHelper getInstance() {
        return INSTANCE;
    }

    /** Starts listening once; with async the sync runs on a background thread. */
    public synchronized void init(Context context, final boolean async) {
        if (receiver != null) {
            return;
        }
        final Context app = context.getApplicationContext();
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                ConnectivityManager manager = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
                if (info != null && info.isConnected() && !isInitialStickyBroadcast()) {
                    NtpSyncManager.getInstance().init(app, async);
                }
            }
        };
        app.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
