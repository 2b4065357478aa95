package com.dalveren.sz.mediasdk;

import android.content.Context;

import com.dalveren.sz.mediasdk.data.SSZMediaResult;
import com.dalveren.sz.mediasdk.data.SSZMediaResultFile;
import com.dalveren.sz.mediasdk.external.event.SSZMediaBaseTrackEvent;

/** The host's listener of a job's events (SSZMediaJob fans each event out to all of them). */
public interface SSZMediaCallBack {
    void mediaDidCompleteCompress(String jobId, SSZMediaResultFile file, int errorCode);

    void mediaDidCompressFirstFrame(String jobId, int index, boolean isSuccess, String coverPath, long coverTimestampMs);

    void mediaDidReceiveEvent(String jobId, String eventName, Object params);

    void mediaDidReceivePageTrackEvent(int eventId, String jobId, SSZMediaBaseTrackEvent event);

    void mediaDidCompleteFromPage(String jobId, SSZMediaResult result);

    boolean shouldInterceptMediaOperation(Context context, int operationId, String jobId, Object params);

    void mediaDidCompleteUpload(String jobId, SSZMediaComposeModel model);

    void mediaOpenStitchFail(Context context, String jobId, int errCode);

    void mediaOpenDuetFail(Context context, String jobId, int errCode);
}
