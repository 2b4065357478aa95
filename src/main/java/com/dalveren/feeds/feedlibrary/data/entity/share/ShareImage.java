/*
 * Holds an image as a URL and as a Base64 string, both passed to the constructor unchecked.
 */
package com.dalveren.feeds.feedlibrary.data.entity.share;

import com.dalveren.sdk.bean.BaseBean;

public class ShareImage extends BaseBean {
    public ShareImage(String imageUrl, String imageBase64) {
        this.imageUrl = imageUrl;
        this.imageBase64 = imageBase64;
    }

    public String imageUrl;
    public String imageBase64;

}
