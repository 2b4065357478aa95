package com.dalveren.feeds.feedlibrary.myokhttp.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.dalveren.feeds.feedlibrary.FeedLibraryManager;
import com.dalveren.feeds.feedlibrary.story.common.NetworkTypeProvider;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The feeds library's network state: the type from the provider, and listeners told when the
 * type changes (a connectivity receiver is registered while any listener is added).
 */
public final class NetworkUtils {
    public interface NetworkStateListener {
        void onNetworkStateChanged();
    }

    private static NetworkTypeProvider provider = new NetworkTypeProvider();
    private static final List<NetworkStateListener> LISTENERS = new CopyOnWriteArrayList<>();
    private static BroadcastReceiver receiver;
    private static int lastType = -1;

    private NetworkUtils() {
    }

    public static void setNetworkTypeProvider(NetworkTypeProvider typeProvider) {
        provider = typeProvider;
    }

    public static boolean isMobileNetwork() {
        return provider.type() == NetworkTypeProvider.TYPE_MOBILE;
    }

    public static synchronized void addListener(NetworkStateListener listener) {
        if (!LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
        if (receiver == null) {
            lastType = provider.type();
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    int type = provider.type();
                    if (type != lastType) {
                        lastType = type;
                        for (NetworkStateListener l : LISTENERS) {
                            l.onNetworkStateChanged();
                        }
                    }
                }
            };
            FeedLibraryManager.getInstance().getContext().registerReceiver(receiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public static synchronized void removeListener(NetworkStateListener listener) {
        LISTENERS.remove(listener);
        if (LISTENERS.isEmpty() && receiver != null) {
            FeedLibraryManager.getInstance().getContext().unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
