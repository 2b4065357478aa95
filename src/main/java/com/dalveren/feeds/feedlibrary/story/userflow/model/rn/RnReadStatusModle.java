package com.dalveren.feeds.feedlibrary.story.userflow.model.rn;

/** The answer to getUserReadStatus: an error code and message, and the call with its data. */
public class RnReadStatusModle {
    private int error;
    private String errorMessage;
    private RnStoryBasicParam basicParam;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public RnStoryBasicParam getBasicParam() {
        return basicParam;
    }

    public void setBasicParam(RnStoryBasicParam basicParam) {
        this.basicParam = basicParam;
    }
}
