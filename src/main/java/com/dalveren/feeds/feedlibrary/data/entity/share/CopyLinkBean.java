/*
 * Holds one link string, passed in through its only constructor.
 */
package com.dalveren.feeds.feedlibrary.data.entity.share;

import com.dalveren.sdk.bean.BaseBean;

public class CopyLinkBean extends BaseBean {
    public String link;

    public CopyLinkBean(String link) {
        this.link = link;
    }

}
