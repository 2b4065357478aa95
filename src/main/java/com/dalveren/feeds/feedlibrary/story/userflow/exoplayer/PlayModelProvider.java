package com.dalveren.feeds.feedlibrary.story.userflow.exoplayer;

/** Hands a video view the play model that was prepared for it, or null. */
public interface PlayModelProvider {
    StoryPlayModel providePlayModel();
}
