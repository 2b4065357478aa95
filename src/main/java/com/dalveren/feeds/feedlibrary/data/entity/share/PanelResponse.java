/*
 * Plain holder of a status code, sharing app id and availability flag.
 */
package com.dalveren.feeds.feedlibrary.data.entity.share;

import com.dalveren.sdk.bean.BaseBean;

public class PanelResponse extends BaseBean {
    public int status;
    public String sharingAppID;
    public boolean isAppAvailable;
}
