package com.dalveren.feeds.feedlibrary.data.entity;

import java.io.Serializable;

/** One picked image of a photo story. */
public class ImageEntity implements Serializable {
}
