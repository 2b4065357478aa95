/*
 * Declares a serializable type with no fields or behaviour of its own.
 */
package com.dalveren.feeds.feedlibrary.data.entity;

import java.io.Serializable;

public class PostStatusEntity implements Serializable {
}
