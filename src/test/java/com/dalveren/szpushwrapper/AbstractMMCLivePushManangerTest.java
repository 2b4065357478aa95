package com.dalveren.szpushwrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.dalveren.sszrtc.monitor.stats.LocalAudioStats;
import com.dalveren.sszrtc.monitor.stats.LocalVideoStats;
import com.dalveren.sszrtc.monitor.stats.RtcStats;
import com.dalveren.wrapperview.InteractViewContainer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AbstractMMCLivePushManangerTest {
    private final List<Integer> events = new CopyOnWriteArrayList<>();
    private final List<Bundle> statuses = new ArrayList<>();

    private AbstractMMCLivePushMananger created(Activity activity, int roleId) {
        AbstractMMCLivePushMananger manager = new AbstractMMCLivePushMananger(
                activity, activity instanceof LifecycleOwner ? (LifecycleOwner) activity : null,
                new InteractViewContainer(activity), "1001", roleId) {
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

    /** A room server on loopback: the configs, then ok (with a stream id) to every signalling request. */
    private MockWebServer roomServer(List<String> configRequests) throws Exception {
        WebSocketListener room = new WebSocketListener() {
            @Override
            public void onClosing(WebSocket ws, int code, String reason) {
                ws.close(code, reason);
            }

            @Override
            public void onMessage(WebSocket ws, String text) {
                try {
                    JSONObject request = new JSONObject(text);
                    if (request.optBoolean("request")) {
                        ws.send(new JSONObject().put("response", true).put("id", request.getLong("id"))
                                .put("ok", true).put("data", new JSONObject().put("id", request.getLong("id"))).toString());
                    }
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
        };
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/signal/api/room/get_configs?token=t1")) {
                    configRequests.add(request.getBody().readUtf8());
                    return new MockResponse().setBody("{\"code\":0,\"data\":{\"control\":{}}}");
                }
                return request.getPath().startsWith("/signal?peerId=42&token=t1")
                        ? new MockResponse().withWebSocketUpgrade(room) : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        return server;
    }

    @Test
    public void joinTellsTheRoomServerTheHandlerAndEndsJoined() throws Exception {
        List<String> configRequests = new CopyOnWriteArrayList<>();
        MockWebServer server = roomServer(configRequests);
        Activity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        AbstractMMCLivePushMananger manager = created(activity, 200);
        manager.setmJoinUrl(server.url("/signal").toString().replace("http", "ws"));
        try {
            assertEquals(0, manager.joinChannel("h1", "room1", 42L, "t1", null));
            for (int i = 0; i < 500 && !events.contains(5001); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue(events + " " + configRequests, events.contains(5001));
            JSONObject content = new JSONObject(configRequests.get(0));
            assertEquals("h1", content.getString("handlerId"));
            assertEquals("jwt", content.getString("tokenType"));
        } finally {
            manager.mRtcEngine.destroy();
            server.shutdown();
        }
    }

    @Test
    public void enginesStatsBecomeThePushStatus() {
        AbstractMMCLivePushMananger manager = created(Robolectric.buildActivity(Activity.class).setup().get(), 100);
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
