package com.dalveren.feeds.feedlibrary.story.createflow.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonParser;
import com.dalveren.feeds.feedlibrary.story.createflow.post.entity.FeedStoryStateParam;
import com.dalveren.feeds.feedlibrary.story.createflow.post.entity.FeedStoryUploadImageEntity;
import com.dalveren.stubserver.StubServer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PostStoryServiceTest {
    private final List<String> states = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onState(FeedStoryStateParam param) {
        states.add(param.getStoryId() + ":" + param.getState());
    }

    @Test
    public void retryIntentPostsTheKeptStoryOnceTheServerTakesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent retry = new Intent(app, PostStoryService.class)
                .putExtra("module_key", "post_story")
                .putExtra("method_key", "story_method_retry")
                .putExtra("story_id", "s9");
        assertNotNull(app.getPackageManager().resolveService(retry, 0));

        FeedStoryUploadImageEntity story = new FeedStoryUploadImageEntity();
        story.setStory_id("s9");
        story.setApp_version("3.1");
        StoryPostStore.save("s9", story);

        List<String> bodies = new CopyOnWriteArrayList<>();
        int[] answers = {1, 0}; // the server refuses the first post, takes the second
        StubServer server = new StubServer();
        server.register("POST", "/api/proxy/story/post", request -> {
            bodies.add(request.body);
            return StubServer.Response.json("{\"error\":" + answers[bodies.size() - 1] + "}");
        });
        server.start();
        EventBus.getDefault().register(this);
        try {
            for (int round = 1; round <= 2; round++) {
                Robolectric.buildService(PostStoryService.class, retry).create().get().onStartCommand(retry, 0, round);
                for (int i = 0; i < 500 && states.size() < 2 * round; i++) {
                    Thread.sleep(10);
                }
            }
            // an intent of another module does nothing
            Robolectric.buildService(PostStoryService.class).create().get()
                    .onStartCommand(new Intent(retry).putExtra("module_key", "other"), 0, 3);
            Thread.sleep(100);

            assertEquals("[s9:1, s9:2, s9:1, s9:3]", states.toString());
            assertEquals(2, bodies.size());
            assertEquals("3.1", JsonParser.parseString(bodies.get(1)).getAsJsonObject().get("app_version").getAsString());
            assertNull(StoryPostStore.get("s9"));
        } finally {
            EventBus.getDefault().unregister(this);
            server.stop();
        }
    }
}
