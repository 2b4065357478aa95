/*
 * Holds one content string, set through the constructor, in a BaseBean subclass.
 */
package com.dalveren.feeds.feedlibrary.data.entity.share;

import com.dalveren.sdk.bean.BaseBean;

public class CopyInfoBean extends BaseBean {
    public String content;

    public CopyInfoBean(String content) {
        this.content = content;
    }

}
