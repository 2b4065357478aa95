package com.dalveren.feeds.feedlibrary.editor.text;

import java.io.Serializable;

/** A text placed on an edited story medium, kept per medium in EditStateData. */
public class TextEditInfo implements Serializable {
}
