package com.dalveren.feeds.feedlibrary.story.userflow.exoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dalveren.feeds.feedlibrary.story.userflow.model.StoryVideoDownloadModel;
import com.dalveren.stubserver.StubServer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class VideoDownloadServiceTest {
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onDownloaded(StoryVideoDownloadModel model) {
        events.add(model.isSuccess() + " " + model.getUrl().replaceAll(".*/", "") + " " + model.getContentLength());
    }

    private void download(String url) throws InterruptedException {
        DownloadManagerProvider.getInstance().download(RuntimeEnvironment.getApplication(), url);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(VideoDownloadService.class.getName(), started.getComponent().getClassName());
        ServiceController<VideoDownloadService> service = Robolectric.buildService(VideoDownloadService.class, started).create();
        int before = events.size();
        service.startCommand(0, 1);
        for (int i = 0; i < 300 && events.size() == before; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
    }

    @Test
    public void prefetchedVideoIsCachedAndEachEndIsPosted() throws Exception {
        StubServer server = new StubServer();
        server.register("GET", "/v/1.mp4", request -> new StubServer.Response(200, "video/mp4", new byte[1234]));
        server.register("GET", "/v/2.mp4", request -> StubServer.Response.status(404));
        server.start();
        EventBus.getDefault().register(this);
        try {
            String ok = server.url() + "/v/1.mp4";
            download(ok);
            download(server.url() + "/v/2.mp4");
            assertEquals("[true 1.mp4 1234, false 2.mp4 0]", events.toString());
            assertTrue(DownloadManagerProvider.getInstance().isCached(RuntimeEnvironment.getApplication(), ok));
        } finally {
            EventBus.getDefault().unregister(this);
            server.stop();
        }
    }
}
