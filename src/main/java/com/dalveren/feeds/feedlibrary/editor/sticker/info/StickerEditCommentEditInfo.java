package com.dalveren.feeds.feedlibrary.editor.sticker.info;

/** A question sticker: viewers answer its question in a chat message to the story's author. */
public class StickerEditCommentEditInfo extends StickerEditInfo {
    private String question;

    public String getQuestion() {
        return question == null ? "" : question;
    }
}
