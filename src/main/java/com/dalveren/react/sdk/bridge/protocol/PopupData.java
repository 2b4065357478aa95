package com.dalveren.react.sdk.bridge.protocol;

/** A popup that JS asks for (read from JSON): title, text and the two buttons' words. */
public class PopupData {
    private String title;
    private String content;
    private String okText;
    private String cancelText;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getOkText() {
        return okText;
    }

    public String getCancelText() {
        return cancelText;
    }
}
