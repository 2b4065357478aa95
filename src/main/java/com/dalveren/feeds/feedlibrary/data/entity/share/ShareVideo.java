/*
 * Holds a video URL in a final field, so it cannot be reassigned.
 */
package com.dalveren.feeds.feedlibrary.data.entity.share;

import com.dalveren.sdk.bean.BaseBean;

public class ShareVideo extends BaseBean {
    public final String videoUrl;

    public ShareVideo(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
