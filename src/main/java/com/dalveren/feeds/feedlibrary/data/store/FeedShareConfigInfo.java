/*
 * Looks up per-app share text settings by country. The map, set through setSharingDetailMap, is
 * keyed by country and holds a list of entries per sharing app; getShareAppDetail picks a list
 * through getSharingDetails and returns the feed story detail of the first entry whose id equals
 * appId, or null when no map is set, no list is found or no id matches.
 */
package com.dalveren.feeds.feedlibrary.data.store;

import android.text.TextUtils;

import com.dalveren.feeds.feedlibrary.data.api.ApiHost;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class FeedShareConfigInfo {

    private Map<String, List<SharingDetailInfo>> sharingDetailMap;

    public void setSharingDetailMap(Map<String, List<SharingDetailInfo>> sharingDetailMap) {
        this.sharingDetailMap = sharingDetailMap;
    }

    public ShareAppDetailInfo getShareAppDetail(String country, String appId) {
        List<SharingDetailInfo> sharingDetailInfos = getSharingDetails(country);
        if (sharingDetailInfos != null) {
            for (SharingDetailInfo sharingDetail : sharingDetailInfos) {
                // TextUtils.equals is null-safe, so a null appId matches an entry whose id is also
                // null.
                if (TextUtils.equals(appId, sharingDetail.getId())) {
                    return sharingDetail.getFeedStoryDetail();
                }
            }
        }
        return null;
    }

    // Falls back to the default key, then to any available entry
    private List<SharingDetailInfo> getSharingDetails(String country) {
        List<SharingDetailInfo> sharingDetailInfos = null;
        if (this.sharingDetailMap != null) {
            sharingDetailInfos = this.sharingDetailMap.get(country);
            if (sharingDetailInfos == null) {
                sharingDetailInfos = this.sharingDetailMap.get(ApiHost.getCountry());
            }
            // The size check keeps next() from throwing on an empty map; with several countries,
            // which list comes back depends on the map's iteration order.
            if (sharingDetailInfos == null && this.sharingDetailMap.size() > 0) {
                sharingDetailInfos = this.sharingDetailMap.values().iterator().next();
            }

        }
        return sharingDetailInfos;
    }

    public static class ShareAppDetailInfo implements Serializable {
        public String hashtag;
        public String attribution_link;
        public String share_text;
        public String subject;
        public String quote;
        public String body;

    }

    /**
     * As a non-static inner class, each instance belongs to an enclosing FeedShareConfigInfo.
     */
    public class SharingDetailInfo implements Serializable {

        private String id;
        private ShareAppDetailInfo feed_story;

        public ShareAppDetailInfo getFeedStoryDetail() {
            return feed_story;
        }

        public String getId() {
            return id;
        }
    }

}
