package com.dalveren.sz.mmsplayer.player.exoplayer.prefetch;

import com.dalveren.sz.mmsplayer.network.NetworkTracker;
import com.dalveren.sz.mmsplayer.player.common.PrefetchInfo;

/** Marks a prefetch's info loaded (state 1) with the bytes that are cached once its load ends. */
final class PrefetchInfoListener implements NetworkTracker.Listener {
    private final PrefetchInfo info;

    PrefetchInfoListener(PrefetchInfo info) {
        this.info = info;
    }

    @Override
    public void onLoaded(String url, long cachedBytes) {
        info.cachedSize = cachedBytes;
        info.state = 1;
    }
}
