package com.dalveren.feeds.feedlibrary.editor.sticker.info;

import java.io.Serializable;

/** A sticker placed on an edited story medium, kept per medium in EditStateData. */
public class StickerEditInfo implements Serializable {
}
