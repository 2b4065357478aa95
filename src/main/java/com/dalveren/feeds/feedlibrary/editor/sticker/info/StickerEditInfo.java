package com.dalveren.feeds.feedlibrary.editor.sticker.info;

import com.dalveren.feeds.feedlibrary.editor.base.BaseItemInfo;

/** A sticker placed on an edited story medium, kept per medium in EditStateData. */
public class StickerEditInfo extends BaseItemInfo {
}
