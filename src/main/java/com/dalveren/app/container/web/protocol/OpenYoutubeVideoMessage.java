package com.dalveren.app.container.web.protocol;

/** A web page's request to play a video: its id, and whether it opens outside the app. */
public class OpenYoutubeVideoMessage {
    public String videoID;
    public boolean openExternalLink;
}
