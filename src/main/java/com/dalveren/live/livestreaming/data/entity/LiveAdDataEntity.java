package com.dalveren.live.livestreaming.data.entity;

/** The banner ad of a session. */
public class LiveAdDataEntity {
    private AdSpot ad_spot;

    public AdSpot getAd_spot() {
        return ad_spot;
    }

    public static class AdSpot {
        private String pic;

        public String getPic() {
            return pic;
        }
    }
}
