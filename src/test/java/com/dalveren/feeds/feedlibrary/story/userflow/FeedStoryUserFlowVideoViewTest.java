package com.dalveren.feeds.feedlibrary.story.userflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;

import com.dalveren.base.ProviderRegistry;
import com.dalveren.feeds.feedlibrary.R;
import com.dalveren.feeds.feedlibrary.activity.StoryUserFlowActivity;
import com.dalveren.feeds.feedlibrary.story.userflow.ui.StoryPage;
import com.dalveren.feeds.feedlibrary.story.userflow.ui.StoryViewPager;
import com.dalveren.navigator.NavigationPath;
import com.dalveren.stubserver.StubServer;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedStoryUserFlowVideoViewTest {

    @Test
    public void aVideoStoryPlaysAtFullWidthOverItsGradientWithItsStaticLayer() throws Exception {
        StubServer server = new StubServer();
        server.register("GET", "/api/proxy/story/user", request -> StubServer.Response.json(
                "{\"data\":{\"user_id\":42,\"stories\":[{\"story_id\":\"7\",\"content\":{\"start_color\":\"#F10F0F\",\"end_color\":\"#F10FFF\","
                        + "\"video\":{\"video_url\":\"https://v.example/7.mp4\",\"static_layer_url\":\"layer7\",\"width\":720,\"height\":1280,"
                        + "\"pos_x\":0.5,\"pos_y\":0.5}}}]}}"));
        server.start();
        try {
            Activity from = Robolectric.buildActivity(Activity.class).create().get();
            JsonObject params = new JsonObject();
            params.addProperty("type", "enter");
            params.addProperty("sessionId", "s1");
            params.addProperty("data", "{\"type\":0,\"userId\":42,\"userList\":[{\"userId\":41},{\"userId\":42,\"userName\":\"bob\"}]}");
            assertTrue(ProviderRegistry.get().getNavigator().push(from, NavigationPath.of("n/FEEDS_STORY_USER_FLOW"), params));
            Intent intent = shadowOf(from).getNextStartedActivity();
            StoryUserFlowActivity activity = Robolectric.buildActivity(StoryUserFlowActivity.class, intent).setup().get();
            // the entered user's page is the selected one, and its story plays
            StoryViewPager pager = activity.findViewById(R.id.view_pager_layout);
            StoryPage page = null;
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (((StoryPage) pager.getChildAt(i)).getTitle().toString().startsWith("bob")) {
                    page = (StoryPage) pager.getChildAt(i);
                }
            }
            for (int i = 0; i < 300 && (page == null || page.getStoryCount() == 0); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }

            FeedStoryUserFlowVideoView video = (FeedStoryUserFlowVideoView) page.findViewById(R.id.texture_view).getParent();
            assertEquals(View.VISIBLE, video.getVisibility());
            assertTrue(video.findViewById(R.id.iv_bg).getBackground() instanceof GradientDrawable);
            View play = video.findViewById(R.id.texture_view);
            int width = activity.getResources().getDisplayMetrics().widthPixels;
            assertEquals(width, play.getLayoutParams().width);
            assertEquals(width * 1280 / 720, play.getLayoutParams().height);
            assertEquals(View.VISIBLE, video.findViewById(R.id.iv_sticker_source).getVisibility());
        } finally {
            server.stop();
        }
    }
}
