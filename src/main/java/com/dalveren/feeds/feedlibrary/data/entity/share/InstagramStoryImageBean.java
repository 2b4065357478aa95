/*
 * Pairs a link URL with a ShareImage, both public fields set by the one constructor.
 */
package com.dalveren.feeds.feedlibrary.data.entity.share;

import com.dalveren.sdk.bean.BaseBean;

public class InstagramStoryImageBean extends BaseBean {

    public InstagramStoryImageBean(String linkUrl, ShareImage image) {
        this.linkUrl = linkUrl;
        this.image = image;
    }

    public String linkUrl;
    public ShareImage image;
}
