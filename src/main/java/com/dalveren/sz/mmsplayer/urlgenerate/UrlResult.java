package com.dalveren.sz.mmsplayer.urlgenerate;

import androidx.annotation.Keep;

/** One playable address of a video: the url and, when it came from the media service's data, its format. */
@Keep
public class UrlResult {
    public String url;
    public String vid;
    public int format;
    public long updateTime = -9223372036854775807L;
    public int protocol;
    public long duration;
    public boolean isFromMMSData;
    public String mmsTag;
    public String codecName;
    public String defn;
    public int width;
    public int height;
    public int abitrate;
    public int bitrate;
    public int fps;
    public String abTest;

    public UrlResult() {
    }

    public UrlResult(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /** Adds the payload's A/B test tags to this result's, comma separated. */
    public void appendABTest(String tags) {
        if (tags == null || tags.isEmpty()) return;
        abTest = abTest == null || abTest.isEmpty() ? tags : abTest + "," + tags;
    }

    @Override
    public String toString() {
        return "UrlResult{url='" + url + "', vid='" + vid + "', format=" + format + ", defn='" + defn
                + "', bitrate=" + bitrate + ", fromMms=" + isFromMMSData + "}";
    }
}
