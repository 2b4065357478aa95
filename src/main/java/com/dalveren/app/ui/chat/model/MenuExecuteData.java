package com.dalveren.app.ui.chat.model;

/** What a message's menu acts on in place of the message's own values: the text, the picture and the link. */
public class MenuExecuteData {
    private final String text;
    private final String imgUrl;
    private final String link;

    public MenuExecuteData(String text, String imgUrl, String link) {
        this.text = text;
        this.imgUrl = imgUrl;
        this.link = link;
    }

    public String getText() {
        return text;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLink() {
        return link;
    }
}
