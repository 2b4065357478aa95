package com.dalveren.feeds.feedlibrary.story.userflow;

import com.google.gson.JsonPrimitive;

/** Built-in viewer input for the feeds test environment (FeedEnvironment.env 0). */
public final class StoryStateHelper {
    private StoryStateHelper() {
    }

    /** A RnStoryBasicParam in JSON: type 1 is a flow of two users, any other type one collection. */
    public static String getTestData(int type) {
        String data = type == 1
                ? "{\"type\":0,\"userId\":1,\"x\":0.5,\"y\":0.5,\"userList\":[{\"userId\":1,\"userName\":\"test1\"},{\"userId\":2,\"userName\":\"test2\"}]}"
                : "{\"type\":1,\"storyId\":\"1\",\"x\":0.5,\"y\":0.5,\"collectionList\":[{\"collectionId\":\"1\",\"userId\":1,\"name\":\"test\"}]}";
        return "{\"type\":\"enter\",\"sessionId\":\"test\",\"time\":0,\"data\":" + new JsonPrimitive(data) + "}";
    }
}
