package com.dalveren.szpushwrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.WindowManager;

import com.dalveren.sszrtc.JoinParams;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RtcLiveManagerTest {

    private final List<Integer> events = new ArrayList<>();

    private RtcLiveManager created(Activity activity) {
        RtcLiveManager manager = new RtcLiveManager.Builder()
                .setContext(activity).setJoinParams(new JoinParams()).build();
        manager.create();
        manager.setPushListener((event, extra) -> events.add(event));
        return manager;
    }

    @Test
    public void joinWithoutAnRtcStackEndsInAConnectionErrorOnTheMainThread() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RtcLiveManager manager = created(activity);
        assertTrue((activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        manager.join();
        assertTrue(events.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(5003), events);

        manager.muteLocalAudio(true);
        assertTrue(manager.isLocalAudioMuted());
        assertFalse(manager.startPreview());
    }

    @Test
    public void engineEventsBecomePushEvents() {
        RtcLiveManager manager = created(Robolectric.buildActivity(Activity.class).setup().get());
        manager.onLocalUserEvent(3);
        manager.onLocalUserEvent(104);
        manager.onRemoteNetworkQuality("u1", "terrible", "terrible");
        manager.onPublishStreamStateChanged("rtmp://x", 5, 3);
        manager.onLocalAudioError(3402, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(1001, 1041, 3909, 2105, -1314, -1311), events);
    }

    @Test(expected = IllegalArgumentException.class)
    public void builderNeedsJoinParams() {
        new RtcLiveManager.Builder().setContext(Robolectric.buildActivity(Activity.class).get()).build();
    }
}
