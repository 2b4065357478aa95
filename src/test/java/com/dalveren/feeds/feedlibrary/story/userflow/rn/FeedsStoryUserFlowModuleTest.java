package com.dalveren.feeds.feedlibrary.story.userflow.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.ReactPackage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dalveren.app.react.ReactManager;
import com.dalveren.feeds.feedlibrary.story.userflow.StoryReadHelper;
import com.dalveren.feeds.feedlibrary.story.userflow.fetch.StoryFetchManager;
import com.dalveren.stubserver.StubServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FeedsStoryUserFlowModuleTest {

    @Test
    public void fetchedStoriesAndReadStoryShowInTheReadStatus() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FeedsStoryUserFlowModule module = null;
        for (ReactPackage reactPackage : ReactManager.init(app).getPackages()) {
            if (reactPackage instanceof FeedsReactPackage) {
                for (NativeModule m : reactPackage.createNativeModules(new ReactApplicationContext(app))) {
                    if (FeedsStoryUserFlowModule.NAME.equals(m.getName())) {
                        module = (FeedsStoryUserFlowModule) m;
                    }
                }
            }
        }
        assertNotNull(module);

        StubServer server = new StubServer();
        server.register("GET", "/api/proxy/story/user", request -> StubServer.Response.json(
                "{\"data\":{\"user_id\":5,\"username\":\"ann\",\"stories\":[{\"story_id\":\"30\"},{\"story_id\":\"12\"}]}}"));
        server.start();
        try {
            module.fetchFeedStoryData("{\"type\":\"userPrefetch\",\"sessionId\":\"s1\",\"data\":\"{\\\"userId\\\":5}\"}", null);
            for (int i = 0; i < 500 && StoryFetchManager.getFetched("5") == null; i++) {
                Thread.sleep(10);
            }
            assertEquals("ann", StoryFetchManager.getFetched("5").getUsername());
        } finally {
            server.stop();
        }
        // the viewer keeps the story that was read last
        StoryReadHelper.saveReadStory(5, 0, 12);

        List<Object> answers = new ArrayList<>();
        module.getUserReadStatus("{\"type\":\"readStatus\",\"sessionId\":\"s1\",\"data\":\"{\\\"userIds\\\":[5,6]}\"}",
                new PromiseImpl(args -> answers.add(args[0]), args -> answers.add("rejected")));

        JsonObject answer = JsonParser.parseString((String) answers.get(0)).getAsJsonObject();
        assertEquals(0, answer.get("error").getAsInt());
        assertEquals("s1", answer.getAsJsonObject("basicParam").get("sessionId").getAsString());
        JsonArray users = JsonParser.parseString(answer.getAsJsonObject("basicParam").get("data").getAsString()).getAsJsonArray();
        assertEquals("{\"userId\":5,\"readStoryId\":12,\"latestStoryId\":30}", users.get(0).toString());
        assertEquals("{\"userId\":6,\"readStoryId\":0,\"latestStoryId\":0}", users.get(1).toString());

        // a request without ids gets an answer too, a rejection
        module.getUserReadStatus("{\"type\":\"readStatus\",\"sessionId\":\"s1\",\"data\":\"{}\"}",
                new PromiseImpl(args -> answers.add(args[0]), null) {
                    @Override
                    public void reject(String code, String message, Throwable e, WritableMap userInfo) {
                        answers.add("rejected"); // the JS error map needs React's native library
                    }
                });
        assertEquals("rejected", answers.get(1));
    }
}
