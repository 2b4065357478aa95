package com.dalveren.livetechtrackreport;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import com.dalveren.livetechtrackreport.creator.LiveTechEventCreator;
import com.dalveren.shopeexlog.config.XLog;
import com.squareup.wire.Message;

import java.util.List;

/**
 * The live tech tracking of an RTC push session: the push manager reports each step of its
 * channel (join, leave, users, errors) and its push events through here, and cached tracking
 * events are sent as one batch (reportEvents). The reports go to the log file that the log
 * uploader gathers. Subclasses get the push events and the 2-second status in onLiveEvent and
 * onNetStatus.
 */
public class LiveTechTrackReporter {
    public static com.appsflyer.internal.interfaces.IAFz3z perfEntry;

    private static final String TAG = "LiveTechTrackReporter";
    private static LiveTechTrackReporter instance;

    public final Context mContext;
    /** The host captures the camera and pushes its frames to the engine itself. */
    public final boolean useSelfCapture;
    private String roomId;
    private long uid;
    private long joinStartMs;

    /** Builds the transport's P2P events; null until ensureEventCreator. */
    public LiveTechEventCreator eventCreator;

    public LiveTechTrackReporter(Context context, boolean useSelfCapture) {
        mContext = context;
        this.useSelfCapture = useSelfCapture;
    }

    /** The reporter that is not tied to a push session. */
    public static synchronized LiveTechTrackReporter getInstance(Context context) {
        if (instance == null) {
            instance = new LiveTechTrackReporter(context, false);
        }
        return instance;
    }

    private void track(String step) {
        XLog.info(TAG, "room " + roomId + " uid " + uid + ": " + step, null);
    }

    public synchronized void ensureEventCreator() {
        if (eventCreator == null) {
            eventCreator = new LiveTechEventCreator();
        }
    }

    /** Sends tracking events as one batch: each is encoded as the server takes it. */
    public void reportEvents(List<Message> events) {
        for (Message event : events) {
            com.dalveren.sz.ssztracking.SSZTracking.send(event);
        }
    }

    public int joinChannel(String handlerId, String roomId, long uid, String token, String customVideoLayouts) {
        this.roomId = roomId;
        this.uid = uid;
        joinStartMs = SystemClock.elapsedRealtime();
        track("join, handler " + handlerId);
        return 0;
    }

    public void leaveChannel() {
        track("leave");
    }

    public void onJoinChannelSuccess(String channel, long uid, int elapsed) {
        this.uid = uid;
        track("joined channel " + channel + " in " + (SystemClock.elapsedRealtime() - joinStartMs) + " ms");
    }

    public void onLeaveChannel() {
        track("left");
    }

    public void onError(int errorCode) {
        track("error " + errorCode);
    }

    public void onWarning(int warn) {
        track("warning " + warn);
    }

    public void onUserJoined(long uid, int elapsed) {
        track("user " + uid + " joined");
    }

    public void onUserOffline(long uid, int reason) {
        track("user " + uid + " offline, reason " + reason);
    }

    public void onFirstRemoteVideoFrame(long uid, int width, int height, int elapsed) {
        track("first video frame of " + uid + ": " + width + "x" + height);
    }

    /** A push event (the codes of the push events) with its details. */
    public void onLiveEvent(int event, Bundle bundle) {
        track("event " + event + (bundle == null ? "" : " " + bundle));
    }

    /** The push's status, every 2 seconds while it pushes. */
    public void onNetStatus(Bundle status) {
        track("status " + status);
    }

    /** The transcoding settings that the push sent to the engine. */
    public void onSettingParams(Object params) {
        track("settings " + params);
    }
}
