package com.dalveren.bke.lib.reactframework.api.sessionReplayUtil;

import android.util.SparseArray;
import android.view.View;

import com.dalveren.bke.lib.reactframework.api.sessionReplayUtil.data.ReplayCollectData;
import com.dalveren.bke.lib.reactframework.api.sessionReplayUtil.data.ReplayReportData;

import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentMap;

/**
 * Session replay of one React Native version: keeps what is collected per monitored root view
 * and turns it into a replay report. SessionReplayApi hands its calls to the one installed.
 */
public interface ISessionReplayManager {
    boolean checkIsOpenMonitor(int rootViewTag);

    ReplayReportData collectToReportData(int rootTag);

    HashSet<String> getDefaultStyleSet();

    View getFabricTagsToViews(int tag);

    HashSet<String> getNeedAddPxSuffixSet();

    Map<Integer, ReplayCollectData> getReplayCollectDataMap();

    ConcurrentMap<Integer, Integer> getTagToRootTagMap();

    SparseArray<View> getTagsToViews();

    void recordOnDraw(int rootTag);

    void setFabricTagsToViews(int tag, View view);

    void setShouldMask(boolean shouldMask);

    void setTagsToViews(SparseArray<View> tagsToViews);
}
