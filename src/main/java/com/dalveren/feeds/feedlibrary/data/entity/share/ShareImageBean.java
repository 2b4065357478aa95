/*
 * Pairs a text string with a ShareImage, both public fields set by the constructor.
 */
package com.dalveren.feeds.feedlibrary.data.entity.share;

import com.dalveren.sdk.bean.BaseBean;

public class ShareImageBean extends BaseBean {
    public String text;
    public ShareImage image;

    public ShareImageBean(String text, ShareImage image) {
        this.text = text;
        this.image = image;
    }


}
