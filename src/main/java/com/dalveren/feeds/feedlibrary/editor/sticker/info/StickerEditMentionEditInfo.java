package com.dalveren.feeds.feedlibrary.editor.sticker.info;

/** A mention of a user; status 1 when the user has a shop page to open. */
public class StickerEditMentionEditInfo extends StickerEditInfo {
    private int user_id;
    private String user_name;
    private int status;

    public int getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name == null ? "" : user_name;
    }

    public int getStatus() {
        return status;
    }
}
