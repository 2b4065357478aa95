/*
 * Configures a LoadTaskDataSource for one PrefetchRunnable by copying the runnable's scene and biz
 * ids and its URL's protocol onto the source; response headers are ignored.
 */
package com.dalveren.sz.mmsplayer.player.exoplayer.prefetch;

import androidx.annotation.NonNull;

import com.dalveren.sz.loadtask.datasource.LoadTaskDataSource;

import java.util.Map;

public final class PrefetchDataSourceSetup implements LoadTaskDataSource.Listener {
    public final PrefetchRunnable runnable;

    @Override
    public void onResponseHeaders(Map headers) {

    }

    /**
     * Invoked directly by PrefetchRunnable before the source is used for prefetching.
     */
    @Override
    public void onConfigure(@NonNull LoadTaskDataSource dataSource) {
        dataSource.setSceneAndBiz(runnable.sceneId, runnable.bizId);
        dataSource.setSourceType(2);
        dataSource.setProtocol(runnable.urlResult.protocol);
    }

    public PrefetchDataSourceSetup(PrefetchRunnable r) {
        runnable = r;
    }

}
