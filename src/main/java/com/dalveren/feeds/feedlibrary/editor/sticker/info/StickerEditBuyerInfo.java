package com.dalveren.feeds.feedlibrary.editor.sticker.info;

/** A buyer sticker: drawn into the story's picture, the viewer makes no view for it. */
public class StickerEditBuyerInfo extends StickerEditInfo {
}
