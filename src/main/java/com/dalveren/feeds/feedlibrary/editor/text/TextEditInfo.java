package com.dalveren.feeds.feedlibrary.editor.text;

import com.dalveren.feeds.feedlibrary.editor.base.BaseItemInfo;

/** A text placed on an edited story medium, kept per medium in EditStateData. */
public class TextEditInfo extends BaseItemInfo {
}
