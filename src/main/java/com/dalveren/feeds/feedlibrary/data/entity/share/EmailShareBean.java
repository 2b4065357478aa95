/*
 * Groups a ShareImage with a title and a content string; the constructor sets all three public
 * fields, which stay mutable.
 */
package com.dalveren.feeds.feedlibrary.data.entity.share;

import com.dalveren.sdk.bean.BaseBean;

public class EmailShareBean extends BaseBean {
    public ShareImage image;
    public String title;
    public String content;

    public EmailShareBean(ShareImage image, String title, String content) {
        this.image = image;
        this.title = title;
        this.content = content;
    }
}
