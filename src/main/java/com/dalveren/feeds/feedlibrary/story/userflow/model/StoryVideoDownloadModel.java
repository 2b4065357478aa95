package com.dalveren.feeds.feedlibrary.story.userflow.model;

/** Posted on EventBus when a story video's download ends. */
public class StoryVideoDownloadModel {
    private boolean success;
    private String url;
    private long contentLength;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getContentLength() {
        return contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }
}
