/*
 * Holds the tracking state of one live session, keyed by mSessionId, for the reporting code:
 * stream identity such as room, server IP, URL and trace id, timing points, counters, quality
 * statistics, and its own SZTrackingSettings built from default data. Most members are plain
 * setters and getters, but some calls move shared state. setStartPlayTime, setConnSucceedTime and
 * setFirstIFrameTime step mCurrentState through 1, 2 and 3. addRetrycount and setTraceId drive the
 * retry and URL sequence counters, and the packet setters add onto a baseline that
 * updateLastRemoteRecvPackets captures. The loop manager is created on first request and the same
 * instance is returned afterwards.
 */
package com.dalveren.livetechsdk.trackreport;

import android.text.TextUtils;
import android.util.Log;

import com.dalveren.livetechsdk.trackreport.creator.SZTrackingStreamBundlListExceptionEventCreator;
import com.dalveren.livetechsdk.trackreport.setting.SZTrackingSettings;
import com.dalveren.livetechsdk.trackreport.util.SdkVersionUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveInfoEntity {

    /**
     * Literal text that isCanReportEvent treats as a missing server IP, alongside the empty
     * string.
     */
    public static final String NULL_STR = "null";

    public long mSessionId;
    public long mRoomId = 0;
    private String failed_codec_type;

    public boolean hasReportFirstFrameEvent = true;
    public boolean hasReportConnSucceedEvent = true;
    private boolean hasSetFirstStartPlayTime = false;

    public String mLastFps = "";
    public long mLagStartTime = 0L;
    public long mLagEndTime = 0L;
    /**
     * Sliding window of parsed speeds filled by setDownSpeed; its length is capped at
     * mDownSpeedNums / 2, but it always keeps at least the newest value.
     */
    public List<Double> mDownSpeeds = new ArrayList<>();
    public int mDownSpeedNums = 0;
    public String mVideoBitRate = "";
    public String mAudioBitRate = "";
    public long lastContentDelayReportTime = 0L;
    public long lastDiscontinuityReportTime = 0L;
    public long lastLowFpsReportTime = 0L;
    public long mInvalidTime = 0L;

    private int mBiz = 0;
    private long mHostUid = 0L;
    public String mServerIp = "";
    public String mVideoUrl = "";
    private boolean isVideoUrlInited = false;
    public int sceneId = 1;

    /**
     * Playback progress: 1 after setStartPlayTime (also the initial value), 2 after
     * setConnSucceedTime, 3 after setFirstIFrameTime; the setters do not check order, so a later
     * call can move it back.
     */
    private int mCurrentState = 1;
    public SZTrackingSettings mSettings;

    /**
     * Volatile so the double-checked creation in getSZTrackingLoopManager publishes a fully
     * started manager to other threads.
     */
    private volatile SZTrackingLoopManager mSZTrackingLoopManager;
    public String traceId = "";
    public int retryCount = 0;
    /**
     * Set only by setFirstIFrameTime; once true, updateState stops counting retries into mTryCnt.
     */
    public boolean success;
    public long connStartTime;
    public long connSucceedTime;
    public long mFirstFrameTime;
    public int blockCnt = 0;
    public int blockTime = 0;
    public int networkSdkType;
    private String videoEnhancementStat;

    private long pushEndTime = 0;
    private long fisrtPushStartTime = 0;
    private int interruptCnt = 0;
    private int frameDropped = 0;

    private boolean hasSetFirstStartPushTime = false;
    /**
     * Totals are the incoming count plus the baseline saved by updateLastRemoteRecvPackets, so
     * counts passed in after a snapshot are added on top of the earlier total.
     */
    private int remoteRecvPackets = 0;
    private int remoteRecvPacketsExp = 0;
    private int lastRemoteRecvPackets = 0;
    private int lastRemoteRecvPacketsExp = 0;

    private long sdk_init_cost = 0L;
    private boolean hasSetSdkInitCost = false;

    private long qualityLevelId = 0;

    private String resolution = "";
    private int isNewUser = 0;
    private String qualityFrom = "";
    private String qualityTo = "";
    private long changeTimestamp = 0L;

    private int liveType = 0;
    private String jsonConfig = "";

    public SimpleCacheQueue<SZTrackingStreamBundlListExceptionEventCreator.BundleRecord> mAudienceStreamBundleCache;

    private int qosType;
    private int totalAvgRtt;
    private int totalMaxRtt;
    private int totalLossRate;
    private int realTimeLossRate;
    private int avgRtt;
    private int maxRtt;

    // codec type
    private String codec_type = "H264";
    private int errorCode;
    private String errorMsg;
    // the resolutions after change resolution
    private List<String> resolutions = new ArrayList<String>();
    private int decodeMethod = -1; // default is -1

    /**
     * Delegates with an empty server IP and URL, so isCanReportEvent stays false until a server IP
     * is filled in.
     */
    public LiveInfoEntity(long sessionId, long roomId) {
        this(sessionId, roomId, "", "");
    }

    /**
     * Each entity gets its own settings built from default data and its own bundle cache; every
     * other field keeps its declared default.
     */
    public LiveInfoEntity(long sessionId, long roomId, String serverIp, String videoUrl) {
        mSessionId = sessionId;
        mRoomId = roomId;
        mServerIp = serverIp;
        mVideoUrl = videoUrl;
        mSettings = new SZTrackingSettings.Builder().useDefaultData().build();
        mAudienceStreamBundleCache = new SimpleCacheQueue<>();
    }

    /**
     * Runs once per retry: mTryCnt counts only retries before a first frame marks success, while
     * mUrlSeq counts every retry until setTraceId resets it.
     */
    private void updateState() {
        if (!success) {
            mTryCnt++;
        }
        mUrlSeq++;
    }

    /**
     * cnt is added to retryCount as given, but updateState advances mTryCnt and mUrlSeq by exactly
     * one per call whatever cnt is; e.g. addRetrycount(3) adds 3 and 1.
     */
    public void addRetrycount(int cnt) {
        retryCount += cnt;
        updateState();
    }

    public void addBlockCount(int cnt) {
        blockCnt += cnt;
    }

    public void updateBlockTime(int time) {
        blockTime += time;
    }

    public void setAbTest(String abTest) {
        if (mSettings != null) {
            mSettings.setAbTest(abTest);
        }
    }

    /**
     * Reads through mSettings, and yields an empty string when no settings object is present.
     */
    public String getAbTest() {
        if (mSettings != null) {
            return mSettings.getAbTest();
        }

        return "";
    }

    public void setQosType(int qosType) {
        this.qosType = qosType;
    }

    public int getQosType() {
        return qosType;
    }

    public void setTotalAvgRtt(int totalAvgRtt) {
        this.totalAvgRtt = totalAvgRtt;
    }

    public int getTotalAvgRtt() {
        return totalAvgRtt;
    }

    public void setTotalMaxRtt(int totalMaxRtt) {
        this.totalMaxRtt = totalMaxRtt;
    }

    public int getTotalMaxRtt() {
        return totalMaxRtt;
    }

    public void setTotalLossRate(int totalLossRate) {
        this.totalLossRate = totalLossRate;
    }

    public int getTotalLossRate() {
        return totalLossRate;
    }

    public void setRealTimeLossRate(int realTimeLossRate) {
        this.realTimeLossRate = realTimeLossRate;
    }

    public int getRealTimeLossRate() {
        return realTimeLossRate;
    }

    public void setAvgRtt(int avgRtt) {
        this.avgRtt = avgRtt;
    }

    public int getAvgRtt() {
        return avgRtt;
    }

    public void setMaxRtt(int maxRtt) {
        this.maxRtt = maxRtt;
    }

    public int getMaxRtt() {
        return maxRtt;
    }

    /**
     * Keeps the local field and the settings copy in step; getBiz reads only the local field.
     */
    public void setBiz(int biz) {
        mBiz = biz;
        mSettings.setBiz(biz);
    }

    public int getBiz() {
        return mBiz;
    }

    /**
     * Reporting needs a room id of 0 or more and a server IP that is neither empty nor the literal
     * "null"; e.g. roomId -1 gives false whatever the IP.
     */
    public boolean isCanReportEvent() {
        return mRoomId > -1 && !TextUtils.isEmpty(mServerIp) && !TextUtils.equals(mServerIp, NULL_STR);
    }

    /**
     * Lazily creates and starts the loop manager that notifies the given listener.
     */
    public SZTrackingLoopManager getSZTrackingLoopManager(
            SZTrackingLoopManager.SZTrackingLoopListener listener) {
        // Double-checked locking: the manager is started before it is assigned, so no thread sees
        // an unstarted one; the listener is used only by the call that creates the manager and is
        // ignored afterwards.
        if (mSZTrackingLoopManager == null) {
            synchronized (this) {
                if (mSZTrackingLoopManager == null) {
                    SZTrackingLoopManager manager = new SZTrackingLoopManager(listener);
                    manager.start();
                    mSZTrackingLoopManager = manager;
                }
            }
        }
        return mSZTrackingLoopManager;
    }

    /**
     * Returns null until getSZTrackingLoopManager has created the manager.
     */
    public SZTrackingLoopManager getSZTrackingManager() {
        return mSZTrackingLoopManager;
    }

    public void setVideoEnhancementStat(String videoEnhancementStat) {
        this.videoEnhancementStat = videoEnhancementStat;
    }

    public String getVideoEnhancementStat() {
        return this.videoEnhancementStat;
    }

    /**
     * Retries before success and the URL sequence, both advanced in updateState.
     */
    private int mTryCnt = 0;
    private int mUrlSeq = 0;

    public int getRetryCountBeforeSucc() {
        return mTryCnt;
    }

    /**
     * A sequence of 0 (no retries yet, or just reset by a new trace id) is reported as 1; e.g.
     * after two retries it returns 2.
     */
    public int getUrlSeq() {
        int urlSeq = mUrlSeq;
        if (urlSeq == 0) {
            urlSeq = 1;
        }
        return urlSeq;
    }

    public void resetRetryCountBeforeSucc() {
        mTryCnt = 0;
    }

    /**
     * Sets the sdk type and the version looked up for that type together, so the two stay paired
     * in mSettings.
     */
    public void updateSdkType(int sdkType) {
        mSettings.setSdkType(sdkType);
        mSettings.setSdkVersion(SdkVersionUtils.getSdkVersionBySdkType(sdkType));
    }

    public void updateUid(long uid) {
        mUid = uid;
        mSettings.setUid(uid);
    }

    public void ifMultiCdn(boolean isMultiCdn) {
        mSettings.setMultiCdn(isMultiCdn);
    }

    public boolean isMultiCdn() {
        return mSettings.isMultiCdn();
    }

    /**
     * Also puts mCurrentState back to 1, so calling it after a connection or first frame restarts
     * the state sequence.
     */
    public void setStartPlayTime(long startTime) {
        mStartPlayTime = startTime;
        mCurrentState = 1;
    }

    public void setConnStartTime(long startTime) {
        connStartTime = startTime;
    }

    public long getConnStartTime() {
        return connStartTime;
    }

    public void setConnSucceedTime(long startTime) {
        connSucceedTime = startTime;
        mCurrentState = 2;
    }

    /**
     * Marks the session successful: later retries no longer raise mTryCnt, and the state becomes
     * 3.
     */
    public void setFirstIFrameTime(long time) {
        mFirstFrameTime = time;
        success = true;
        mCurrentState = 3;
    }

    public void setEndPlayTime(long endTime) {
        mEndPlayTime = endTime;
    }

    /**
     * The flag lets callers tell an unset time from a real value of 0.
     */
    public void setFirstStartPlayTime(long startTime) {
        mFirstStartPlayTime = startTime;
        hasSetFirstStartPlayTime = true;
    }

    /**
     * The raw string is stored even if parsing fails. Before adding, the oldest value is dropped
     * once the list holds mDownSpeedNums / 2 entries (integer division); e.g. with mDownSpeedNums
     * 10 the list stays at 5 values, with 0 or 1 only the latest is kept. Unparsable text is
     * logged and adds nothing.
     */
    public void setDownSpeed(String speed) {
        mDownSpeed = speed;
        if (!TextUtils.isEmpty(mDownSpeed)) {
            try {
                double mNowDownSpeed = Double.parseDouble(mDownSpeed);
                if (mDownSpeeds.size() > 0 && mDownSpeeds.size() >= mDownSpeedNums / 2) {
                    mDownSpeeds.remove(0);
                }
                mDownSpeeds.add(mNowDownSpeed);
            } catch (Exception e) {
                com.dalveren.shopeexlog.config.XLog.error("SZTrackingStreamHeartbeatEventCreator", Log.getStackTraceString(e), null);
            }
        }
    }

    public String getDownSpeed() {
        return mDownSpeed;
    }

    private long mStartPlayTime;
    private String mDownSpeed;
    private long mEndPlayTime;
    private long mUid;
    private long mFirstStartPlayTime;
    /**
     * The flag records that a first push start time was set, as with the play-time flag.
     */
    public void setFisrtPushStartTime(long time) {
        fisrtPushStartTime = time;
        hasSetFirstStartPushTime = true;
    }

    public long getFisrtPushStartTime() {
        return fisrtPushStartTime;
    }

    public void setPushEndTime(long time) {
        pushEndTime = time;
    }

    public long getPushEndTime() {
        return pushEndTime;
    }

    public void addInterruptCnt(int cnt) {
        interruptCnt += cnt;
    }

    public int getInterruptCnt() {
        return interruptCnt;
    }

    public void setInterruptCnt(int interruptCnt) {
        this.interruptCnt = interruptCnt;
    }

    public void addFrameDropped(int cnt) {
        frameDropped += cnt;
    }

    public int getFrameDropped() {
        return frameDropped;
    }

    public void setFrameDropped(int frameDropped) {
        this.frameDropped = frameDropped;
    }

    public boolean isHasSetFirstStartPushTime() {
        return hasSetFirstStartPushTime;
    }

    /**
     * Adds the incoming count to the saved baseline; e.g. baseline 100 and pkts 20 give 120.
     */
    public void setRemoteRecvPackets(int pkts) {
        remoteRecvPackets = pkts + lastRemoteRecvPackets;
    }

    public int getRemoteRecvPackets() {
        return remoteRecvPackets;
    }

    public void setRemoteRecvPacketsExp(int pkts) {
        remoteRecvPacketsExp = pkts + lastRemoteRecvPacketsExp;
    }

    public int getRemoteRecvPacketsExp() {
        return remoteRecvPacketsExp;
    }

    /**
     * Snapshots the current totals as the new baseline; e.g. after a snapshot of 120, set(5) then
     * set(7) leaves 127, not 132, since each set replaces the total rather than adding to it.
     */
    public void updateLastRemoteRecvPackets() {
        lastRemoteRecvPacketsExp = remoteRecvPacketsExp;
        lastRemoteRecvPackets = remoteRecvPackets;
    }

    public void setSdkInitCost(long cost) {
        sdk_init_cost = cost;
        hasSetSdkInitCost = true;
    }

    public long getSdkInitCost() {
        return sdk_init_cost;
    }

    public boolean isHasSetSdkInitCost() {
        return hasSetSdkInitCost;
    }

    public void setQualityLevelId(long qualityLevelId) {
        this.qualityLevelId = qualityLevelId;
    }

    public long getQualityLevelId() {
        return qualityLevelId;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getResolution() {
        return resolution;
    }

    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }

    public int getIsNewUser() {
        return isNewUser;
    }

    /**
     * Null becomes an empty string so the getter never returns null; setQualityTo does the same.
     */
    public void setQualityFrom(String qualityFrom) {
        this.qualityFrom = qualityFrom;

        if (qualityFrom == null) {
            this.qualityFrom = "";
        }
    }

    public String getQualityFrom() {
        return qualityFrom;
    }

    public void setQualityTo(String qualityTo) {
        this.qualityTo = qualityTo;

        if (qualityTo == null) {
            this.qualityTo = "";
        }
    }

    public String getQualityTo() {
        return qualityTo;
    }

    public void setChangeTimestamp(long timestamp) {
        this.changeTimestamp = timestamp;
    }

    public long getChangeTimestamp() {
        return changeTimestamp;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setJsonConfig(String jsonConfig) {
        this.jsonConfig = jsonConfig;
    }

    public String getJsonConfig() {
        return jsonConfig;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public void setCodec_type(String codecType) {
        codec_type = codecType;
    }

    public String getCodec_type() {
        return codec_type;
    }

    public void setFailed_codec_type(String codec_type) {
        this.failed_codec_type = codec_type;
    }

    public String getFailed_codec_type() {
        return failed_codec_type;
    }

    public void setDecodeMethod(int method) {
        decodeMethod = method;
    }

    public int getDecodeMethod() {
        return decodeMethod;
    }

    public void addResolutions(String res) {
        resolutions.add(res);
    }

    /**
     * Returns the list itself, so changes made by the caller affect this entity.
     */
    public List<String> getResolutions() {
        return resolutions;
    }

    public void clearResolutions() {
        resolutions.clear();
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return this.errorMsg;
    }

    public long getStartPlayTime() {
        return mStartPlayTime;
    }

    /**
     * An end time of 0 means not ended yet, so the current wall-clock time is returned; a duration
     * computed from it for an ongoing session runs up to now.
     */
    public long getEndPlayTime() {
        return mEndPlayTime == 0 ? System.currentTimeMillis() : mEndPlayTime;
    }

    public long getFirstStartPlayTime() {
        return mFirstStartPlayTime;
    }

    public void setHostUid(long uid) {
        mHostUid = uid;
    }

    public long getHostUid() {
        return mHostUid;
    }

    public boolean isHasSetFirstStartPlayTime() {
        return hasSetFirstStartPlayTime;
    }

    /**
     * Returns true only when the URL changes and an earlier change already happened since the last
     * resetVideoUrlInited: the first differing URL returns false and sets the flag, later
     * differing URLs return true, and an equal URL returns false without touching the flag. Null
     * is stored as an empty string.
     */
    public boolean setVideoUrl(String videoUrl) {
        if (TextUtils.equals(mVideoUrl, videoUrl)) {
            return false;
        }

        mVideoUrl = videoUrl;
        if (null == mVideoUrl) {
            mVideoUrl = "";
        }

        boolean isInited = false;
        if (isVideoUrlInited) {
            isInited = true;
        } else {
            isVideoUrlInited = true;
            isInited = false;
        }

        return isInited;
    }

    /**
     * Makes the next URL change count as the first again, so it returns false.
     */
    public void resetVideoUrlInited() {
        isVideoUrlInited = false;
    }

    public String getVideoUrl() {
        return mVideoUrl;
    }

    /**
     * Switching from a non-empty trace id to a different one restarts mUrlSeq at 0; setting an id
     * over an empty one, or the same id again, keeps it. mTryCnt is left unchanged.
     */
    public void setTraceId(String id) {
        if (!TextUtils.isEmpty(traceId) && !traceId.equals(id)) {
            mUrlSeq = 0;
        }
        traceId = id;
    }

    public String getTraceId() {
        return traceId;
    }
}
