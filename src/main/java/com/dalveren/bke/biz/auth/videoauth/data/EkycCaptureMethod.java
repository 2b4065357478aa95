package com.dalveren.bke.biz.auth.videoauth.data;

/** How an ID photo was taken, as the identify request and its answer name it. */
public enum EkycCaptureMethod {
    AUTO("AUTO"),
    MANUAL("MANUAL");

    private final String value;

    EkycCaptureMethod(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
