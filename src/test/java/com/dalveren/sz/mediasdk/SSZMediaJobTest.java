package com.dalveren.sz.mediasdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dalveren.sz.mediasdk.data.SSZMediaResult;
import com.dalveren.sz.mediasdk.data.SSZMediaResultFile;
import com.dalveren.sz.mediasdk.external.event.SSZMediaBaseTrackEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SSZMediaJobTest {

    static class Listener implements SSZMediaCallBack {
        final boolean intercept;
        final List<String> calls = new ArrayList<>();

        Listener(boolean intercept) {
            this.intercept = intercept;
        }

        public void mediaDidCompleteCompress(String jobId, SSZMediaResultFile file, int errorCode) { }

        public void mediaDidCompressFirstFrame(String jobId, int index, boolean ok, String cover, long ts) { }

        public void mediaDidReceiveEvent(String jobId, String eventName, Object params) {
            calls.add(eventName);
        }

        public void mediaDidReceivePageTrackEvent(int eventId, String jobId, SSZMediaBaseTrackEvent event) { }

        public void mediaDidCompleteFromPage(String jobId, SSZMediaResult result) { }

        public boolean shouldInterceptMediaOperation(Context context, int operationId, String jobId, Object params) {
            calls.add("intercept " + operationId);
            return intercept;
        }

        public void mediaDidCompleteUpload(String jobId, SSZMediaComposeModel model) { }

        public void mediaOpenStitchFail(Context context, String jobId, int errCode) { }

        public void mediaOpenDuetFail(Context context, String jobId, int errCode) { }
    }

    @Test
    public void everyCallbackIsAskedOnceAndTheJobLeavesTheManagerOnlyWhenFinishedAndReleased() {
        SSZMediaJob job = MediaJobManager.getInstance().createJob("1001", null);
        assertEquals("react_push", job.getBusinessStrategy().getName());
        Listener first = new Listener(true);
        Listener second = new Listener(false);
        job.addMediaCallBack(first);
        job.addMediaCallBack(first);
        job.addMediaCallBack(second);

        assertTrue(job.shouldInterceptMediaOperation(null, 3, null));
        job.mediaDidReceiveEvent("event_close_album", null);
        assertEquals("[intercept 3, event_close_album]", first.calls.toString());
        assertEquals("[intercept 3, event_close_album]", second.calls.toString());

        job.requireLock();
        job.requireLock();
        job.markFinish();
        MediaJobManager.getInstance().releaseJob(job.getJobId());
        assertNotNull(MediaJobManager.getInstance().getJob(job.getJobId()));
        MediaJobManager.getInstance().releaseJob(job.getJobId());
        assertNull(MediaJobManager.getInstance().getJob(job.getJobId()));
        assertFalse(MediaJobManager.getInstance().createJob("7", null).getBusinessStrategy().getName().equals("react_push"));
    }
}
