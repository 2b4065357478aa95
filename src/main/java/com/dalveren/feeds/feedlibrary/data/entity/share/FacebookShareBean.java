/*
 * Holds a quote, content URL and hashtag; the constructor takes them in that order, and all three
 * fields stay public and mutable.
 */
package com.dalveren.feeds.feedlibrary.data.entity.share;

import com.dalveren.sdk.bean.BaseBean;

public class FacebookShareBean extends BaseBean {
    public String quote;
    public String contentUrl;
    public String hashTag;

    public FacebookShareBean(String quote, String contentUrl, String hashTag) {
        this.contentUrl = contentUrl;
        this.quote = quote;
        this.hashTag = hashTag;
    }

}
