package com.dalveren.feeds.feedlibrary.editor.tag;

import com.dalveren.feeds.feedlibrary.editor.base.BaseItemInfo;

/** A tag placed on an edited story medium; ProductTagInfo is the product kind. */
public class BaseTagInfo extends BaseItemInfo {
}
