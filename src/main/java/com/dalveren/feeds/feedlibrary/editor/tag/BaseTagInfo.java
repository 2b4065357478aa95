package com.dalveren.feeds.feedlibrary.editor.tag;

import java.io.Serializable;

/** A tag placed on an edited story medium; ProductTagInfo is the product kind. */
public class BaseTagInfo implements Serializable {
}
