/*
 * Buffers tracking events per session until the session's room id and server IP are known, then
 * rebuilds and reports them in one batch. addEventToCache stores an event along with a pending
 * LiveInfoEntity copy for its session. setServerIpAndRoomId and flushEvent later copy newer room,
 * server IP, URL and host uid values into that copy. Whenever the copy passes isCanReportEvent,
 * the session's events are rebuilt against it and sent. flushEvent sends every pending session's
 * events whether or not it passes, then empties both maps.
 */
package com.dalveren.livetechsdk.trackreport;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.velviria.player.utils.MMCSPABTestUtilsV2;
import com.dalveren.livetechsdk.trackreport.config.SZTrackingCacheEntity;
import com.dalveren.livetechtrackreport.LiveTechTrackReporter;
import com.dalveren.threadpool.ThreadPoolManager;
import com.dalveren.threadpool.ThreadType;
import com.squareup.wire.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SZTrackingCacheEventHelper {
    private static final String EXP_KEY_REPORT_ON_CHILD_THREAD = "mmc_enable_livetech_report_on_child_thread";
    /**
     * The experiment flag is read once, when the class loads. When it reads "yes", flushEvent
     * passes its task to the IO pool instead of running it on the calling thread.
     */
    private static boolean enableReportOnChildThread =
            MMCSPABTestUtilsV2.getExperimentValueForKeyV2(EXP_KEY_REPORT_ON_CHILD_THREAD, "no")
                    .equals("yes");

    /**
     * Events waiting per session and the pending entity they will be rebuilt with; both maps are
     * read and changed only while holding mObject.
     */
    private HashMap<Long, List<SZTrackingCacheEntity>> mPendingSaveEventMap;
    private HashMap<Long, LiveInfoEntity> mPendingLiveInfoEntityMap;
    private Object mObject;

    public SZTrackingCacheEventHelper() {
        mPendingSaveEventMap = new HashMap<>();
        mPendingLiveInfoEntityMap = new HashMap<>();
        mObject = new Object();
    }

    /**
     * Removes the session's event list before rebuilding, so each cached event is reported at most
     * once; events whose rebuild yields null are dropped, and nothing is sent if none remain.
     * Callers hold mObject, so locks are taken as mObject then this. isRemove is false only while
     * flushing, where removing from the map being iterated would break the iteration.
     */
    private synchronized void reportEventIfNeed(
            long sessionId, @NonNull LiveInfoEntity pendingInfoEntity, boolean isRemove) {
        List<SZTrackingCacheEntity> pendingEventCache = mPendingSaveEventMap.remove(sessionId);
        if (null != pendingEventCache && pendingEventCache.size() > 0) {
            ArrayList<Message> pendingEventList = new ArrayList<>();
            for (SZTrackingCacheEntity cacheEntity : pendingEventCache) {
                Message eventMsg =
                        cacheEntity
                                .getEventCreator()
                                .rebuildEvent(
                                        cacheEntity.getHeader(),
                                        cacheEntity.getBody(),
                                        pendingInfoEntity);
                if (null != eventMsg) {
                    pendingEventList.add(eventMsg);
                }
            }
            if (pendingEventList.size() > 0) {
                LiveTechTrackReporter.getInstance(null).reportEvents(pendingEventList);
            }
        }
        if (isRemove) {
            mPendingLiveInfoEntityMap.remove(sessionId);
        }
    }

    /**
     * The pending entity is copied from the first event's entity for the session, and later calls
     * reuse it without refreshing its fields. If the copy is already reportable, the event is sent
     * straight away and the session entry is removed, so the next event starts a fresh copy.
     */
    public void addEventToCache(LiveInfoEntity liveInfoEntity, SZTrackingCacheEntity cacheEntity) {
        synchronized (mObject) {
            LiveInfoEntity pendingInfoEntity =
                    mPendingLiveInfoEntityMap.get(liveInfoEntity.mSessionId);
            if (null == pendingInfoEntity) {
                pendingInfoEntity =
                        new LiveInfoEntity(
                                liveInfoEntity.mSessionId,
                                liveInfoEntity.mRoomId,
                                liveInfoEntity.mServerIp,
                                liveInfoEntity.mVideoUrl);
                pendingInfoEntity.setBiz(liveInfoEntity.getBiz());
                pendingInfoEntity.setHostUid(liveInfoEntity.getHostUid());
                mPendingLiveInfoEntityMap.put(liveInfoEntity.mSessionId, pendingInfoEntity);
            }

            List<SZTrackingCacheEntity> pendingEventCache =
                    mPendingSaveEventMap.get(liveInfoEntity.mSessionId);
            if (null == pendingEventCache) {
                pendingEventCache = new ArrayList<>();
                mPendingSaveEventMap.put(liveInfoEntity.mSessionId, pendingEventCache);
            }
            pendingEventCache.add(cacheEntity);

            if (pendingInfoEntity.isCanReportEvent()) {
                reportEventIfNeed(liveInfoEntity.mSessionId, pendingInfoEntity, true);
            }
        }
    }

    /**
     * Does nothing without a pending entity for the session, or when neither a positive room id
     * nor a server IP is given. Only positive or non-empty values overwrite pending fields, so a
     * partial update keeps earlier ones; e.g. roomId 0 with an IP updates just the IP.
     */
    public void setServerIpAndRoomId(
            final long sessionId, final LiveInfoEntity liveInfoEntity) {
        if (liveInfoEntity == null) {
            return;
        }
        final long roomId = liveInfoEntity.mRoomId;
        final long hostUid = liveInfoEntity.getHostUid();
        final String serverIp = liveInfoEntity.mServerIp;
        final String streamUrl = liveInfoEntity.mVideoUrl;
        if (roomId <= 0 && TextUtils.isEmpty(serverIp)) {
            return;
        }

        synchronized (mObject) {
            LiveInfoEntity pendingInfoEntity = mPendingLiveInfoEntityMap.get(sessionId);
            if (null == pendingInfoEntity) {
                return;
            }

            if (roomId > 0) {
                pendingInfoEntity.mRoomId = roomId;
            }
            if (!TextUtils.isEmpty(serverIp)) {
                pendingInfoEntity.mServerIp = serverIp;
            }
            if (!TextUtils.isEmpty(streamUrl)) {
                pendingInfoEntity.setVideoUrl(streamUrl);
            }
            if (hostUid > 0) {
                pendingInfoEntity.setHostUid(hostUid);
            }

            if (pendingInfoEntity.isCanReportEvent()) {
                reportEventIfNeed(sessionId, pendingInfoEntity, true);
            }
        }
    }

    /**
     * With the experiment on, the task runs later on the IO pool and reads infoEntity's fields
     * then, not at the time of this call.
     */
    public void flushEvent(final long sessionId, final LiveInfoEntity infoEntity) {
        Runnable task =
                new Runnable() {
                    @Override
                    public void run() {
                        flushEventInternal(infoEntity, sessionId);
                    }
                };
        if (enableReportOnChildThread) {
            ThreadPoolManager.getInstance().execute(ThreadType.IO, task);
        } else {
            task.run();
        }
    }

    /**
     * A null infoEntity leaves these -1 and empty defaults, which the checks below skip, so the
     * flush reports with the stored values only.
     */
    private void flushEventInternal(LiveInfoEntity infoEntity, long sessionId) {
        long roomId = -1;
        String serverIp = "";
        String streamUrl = "";
        long hostUid = -1;

        if (infoEntity != null) {
            roomId = infoEntity.mRoomId;
            serverIp = infoEntity.mServerIp;
            streamUrl = infoEntity.mVideoUrl;
            hostUid = infoEntity.getHostUid();
        }

        synchronized (mObject) {
            LiveInfoEntity pendingInfoEntity = mPendingLiveInfoEntityMap.get(sessionId);
            if (pendingInfoEntity != null) {
                if (roomId > 0) {
                    pendingInfoEntity.mRoomId = roomId;
                }

                if (!TextUtils.isEmpty(serverIp)) {
                    pendingInfoEntity.mServerIp = serverIp;
                }
                if (!TextUtils.isEmpty(streamUrl)) {
                    pendingInfoEntity.setVideoUrl(streamUrl);
                }
                if (hostUid > 0) {
                    pendingInfoEntity.setHostUid(hostUid);
                }
            }

            // Reports every pending session whether or not it passes isCanReportEvent, passing
            // isRemove false so the map is not changed during iteration; clearing afterwards also
            // drops sessions whose events were already sent.
            for (Map.Entry<Long, LiveInfoEntity> entry : mPendingLiveInfoEntityMap.entrySet()) {
                if (null != entry.getValue()) {
                    reportEventIfNeed(entry.getKey(), entry.getValue(), false);
                }
            }
            mPendingLiveInfoEntityMap.clear();
            mPendingSaveEventMap.clear();
        }
    }
}
