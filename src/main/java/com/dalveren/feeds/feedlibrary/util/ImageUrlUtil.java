package com.dalveren.feeds.feedlibrary.util;

import com.dalveren.feeds.feedlibrary.data.api.ApiHost;

/**
 * The address of an image that the feeds API names by id: the image's file on the feeds host
 * ("file/<id>"), its thumbnail ("file/<id>_tn") when asked for. A full http(s) address stays as it is.
 */
public final class ImageUrlUtil {
    private ImageUrlUtil() {
    }

    public static String getImageUrl(String image, boolean thumbnail) {
        if (StringUtils.isEmpty(image) || image.startsWith("http://") || image.startsWith("https://")) {
            return image;
        }
        return ApiHost.getBaseUrl() + "file/" + image + (thumbnail ? "_tn" : "");
    }
}
