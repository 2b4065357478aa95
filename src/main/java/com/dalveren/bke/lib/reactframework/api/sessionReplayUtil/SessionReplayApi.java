package com.dalveren.bke.lib.reactframework.api.sessionReplayUtil;

import android.util.SparseArray;
import android.view.View;

import com.dalveren.bke.lib.reactframework.api.sessionReplayUtil.data.ReplayCollectData;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Process-wide entry of session replay for the React Native UI layer. The framework provider of
 * the build's React Native installs its manager (ReactApi.initSessionReplay); until then no root
 * is monitored, the maps are empty and views are not kept.
 */
public final class SessionReplayApi {
    private static volatile ISessionReplayManager sManager;
    private static final ConcurrentMap<Integer, Integer> NO_ROOTS = new ConcurrentHashMap<>();

    private SessionReplayApi() {
    }

    public static void init(ISessionReplayManager manager) {
        sManager = manager;
    }

    public static boolean checkIsOpenMonitor(int rootTag) {
        ISessionReplayManager manager = sManager;
        return manager != null && manager.checkIsOpenMonitor(rootTag);
    }

    public static ConcurrentMap<Integer, Integer> getTagToRootTagMap() {
        ISessionReplayManager manager = sManager;
        return manager == null ? NO_ROOTS : manager.getTagToRootTagMap();
    }

    public static Map<Integer, ReplayCollectData> getReplayCollectDataMap() {
        ISessionReplayManager manager = sManager;
        return manager == null ? Collections.emptyMap() : manager.getReplayCollectDataMap();
    }

    public static View getFabricTagsToViews(int tag) {
        ISessionReplayManager manager = sManager;
        return manager == null ? null : manager.getFabricTagsToViews(tag);
    }

    public static void setFabricTagsToViews(int tag, View view) {
        ISessionReplayManager manager = sManager;
        if (manager != null) {
            manager.setFabricTagsToViews(tag, view);
        }
    }

    public static SparseArray<View> getTagsToViews() {
        ISessionReplayManager manager = sManager;
        return manager == null ? null : manager.getTagsToViews();
    }

    public static void setTagsToViews(SparseArray<View> tagsToViews) {
        ISessionReplayManager manager = sManager;
        if (manager != null) {
            manager.setTagsToViews(tagsToViews);
        }
    }
}
