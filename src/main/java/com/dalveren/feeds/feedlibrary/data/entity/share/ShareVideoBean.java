/*
 * Wraps one ShareVideo in a final field fixed at construction time.
 */
package com.dalveren.feeds.feedlibrary.data.entity.share;

import com.dalveren.sdk.bean.BaseBean;

public class ShareVideoBean extends BaseBean {
    public final ShareVideo video;

    public ShareVideoBean(ShareVideo video) {
        this.video = video;
    }
}
