package com.dalveren.feeds.feedlibrary.activity;

import com.dalveren.navigator.routing.Route;
import com.dalveren.navigator.routing.path.NamedRoutePath;
import com.dalveren.navigator.routing.path.Path;

/** The route that opens the story viewer; its params are the viewer's RnStoryBasicParam. */
public class StoryUserFlowRoute extends Route {
    public static final String PATH = "FEEDS_STORY_USER_FLOW";

    @Override
    public Class<?> getActivity() {
        return StoryUserFlowActivity.class;
    }

    @Override
    public Path getPath() {
        return new NamedRoutePath(PATH);
    }
}
