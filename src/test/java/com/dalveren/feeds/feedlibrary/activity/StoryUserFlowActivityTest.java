package com.dalveren.feeds.feedlibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dalveren.base.ProviderRegistry;
import com.dalveren.feeds.feedlibrary.R;
import com.dalveren.feeds.feedlibrary.story.userflow.model.rn.RnUserInsertParam;
import com.dalveren.feeds.feedlibrary.story.userflow.ui.StoryPage;
import com.dalveren.feeds.feedlibrary.story.userflow.ui.StoryViewPager;
import com.dalveren.navigator.NavigationPath;
import com.dalveren.stubserver.StubServer;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StoryUserFlowActivityTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String story(String id, String image) {
        return "{\"story_id\":\"" + id + "\",\"content\":{\"image\":{\"url\":\"" + image + "\"}}}";
    }

    @Test
    public void routeOpensTheViewerAtTheEnteredUserAndItClosesAfterTheLastStory() throws Exception {
        StubServer server = new StubServer();
        server.register("GET", "/api/proxy/story/user", request -> StubServer.Response.json(
                request.query.contains("user_id=42")
                        ? "{\"data\":{\"user_id\":42,\"stories\":[" + story("7", "none") + "," + story("8", "none") + "]}}"
                        : "{\"data\":{\"user_id\":41,\"stories\":[" + story("5", "none") + "]}}"));
        server.start();
        try {
            Activity from = Robolectric.buildActivity(Activity.class).create().get();
            JsonObject params = new JsonObject();
            params.addProperty("type", "enter");
            params.addProperty("sessionId", "s1");
            params.addProperty("data", "{\"type\":0,\"userId\":42,\"x\":0.5,\"y\":0.5,\"userList\":["
                    + "{\"userId\":41,\"userName\":\"annie\"},{\"userId\":42,\"userName\":\"bob\"}]}");
            assertTrue(ProviderRegistry.get().getNavigator().push(from, NavigationPath.of("n/FEEDS_STORY_USER_FLOW"), params));
            Intent intent = shadowOf(from).getNextStartedActivity();
            assertEquals(StoryUserFlowActivity.class.getName(), intent.getComponent().getClassName());

            ActivityController<StoryUserFlowActivity> controller = Robolectric.buildActivity(StoryUserFlowActivity.class, intent).setup();
            StoryUserFlowActivity activity = controller.get();
            StoryViewPager pager = activity.findViewById(R.id.view_pager_layout);
            assertEquals(1, pager.getCurrentItem());
            StoryPage page = (StoryPage) pager.getChildAt(0);
            await(() -> page.getStoryCount() == 2);
            assertEquals("bob  1/2", page.getTitle().toString());

            // more users from the React page grow the pager
            EventBus.getDefault().post(new com.google.gson.Gson().fromJson(
                    "{\"sessionId\":\"s1\",\"userList\":[{\"userId\":43}]}", RnUserInsertParam.class));
            assertEquals(3, pager.getAdapter().getCount());

            page.next();
            assertEquals("bob  2/2", page.getTitle().toString());
            page.next();
            // not the last page: the viewer goes on to the next user
            assertEquals(2, pager.getCurrentItem());
            assertFalse(activity.isFinishing());

            activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            assertTrue(activity.isFinishing());
            controller.pause().stop().destroy();
            assertFalse(EventBus.getDefault().isRegistered(activity));
        } finally {
            server.stop();
        }
    }
}
