package com.dalveren.szpushwrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.WindowManager;

import com.dalveren.sszrtc.monitor.stats.LocalAudioStats;
import com.dalveren.sszrtc.monitor.stats.LocalVideoStats;
import com.dalveren.sszrtc.monitor.stats.RtcStats;
import com.dalveren.wrapperview.InteractViewContainer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AbstractMMCLivePushManangerTest {
    private final List<Integer> events = new ArrayList<>();
    private final List<Bundle> statuses = new ArrayList<>();

    private AbstractMMCLivePushMananger created(Activity activity) {
        AbstractMMCLivePushMananger manager = new AbstractMMCLivePushMananger(
                activity, null, new InteractViewContainer(activity), "1001", 100) {
            @Override
            public void onLiveEvent(int event, Bundle bundle) {
                events.add(event);
            }

            @Override
            public void onNetStatus(Bundle status) {
                statuses.add(status);
            }
        };
        manager.setmJoinUrl("wss://rtc.example:8443/room");
        return manager;
    }

    @Test
    public void joinWithoutAnRtcStackEndsInAConnectionError() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AbstractMMCLivePushMananger manager = created(activity);
        assertTrue((activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        assertEquals(0, manager.joinChannel("h1", "room1", 42L, "", null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(5003), events);
    }

    @Test
    public void enginesStatsBecomeThePushStatus() {
        AbstractMMCLivePushMananger manager = created(Robolectric.buildActivity(Activity.class).setup().get());
        manager.mPushUrl = "rtmp://127.0.0.1/live/s1";
        RtcStats rtc = new RtcStats();
        rtc.txKBitRate = 900;
        rtc.txPacketLossRate = 3;
        manager.onRtcStats(rtc);
        LocalVideoStats video = new LocalVideoStats();
        video.sentBitrate = 800;
        video.encodedBitrate = 850;
        video.encoderOutputFrameRate = 20;
        video.encodedFrameWidth = 540;
        video.encodedFrameHeight = 960;
        manager.onLocalVideoStats(video);
        LocalAudioStats audio = new LocalAudioStats();
        audio.sentBitrate = 64;
        audio.sentSampleRate = 48000;
        audio.numChannels = 2;
        manager.onLocalAudioStats(audio);

        manager.onPublishStreamStateChanged("rtmp://127.0.0.1/live/s1", 3, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

        assertEquals(List.of(1001, 1002), events);
        Bundle status = statuses.get(0);
        assertEquals(900, status.getInt("NET_SPEED"));
        assertEquals(20, status.getInt("VIDEO_FPS"));
        assertEquals(800, status.getInt("VIDEO_BITRATE"));
        assertEquals(64, status.getInt("AUDIO_BITRATE"));
        assertEquals(3, status.getInt("SEND_LOSS_RATE"));
        assertEquals("540 | 960 | 850", status.getString("VIDEO_PLAY_INFO"));
        assertEquals("64 | 48000 | 2", status.getString("AUDIO_PLAY_INFO"));
    }
}
