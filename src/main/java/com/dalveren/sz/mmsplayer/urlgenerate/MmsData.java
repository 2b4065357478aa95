package com.dalveren.sz.mmsplayer.urlgenerate;

import androidx.annotation.Keep;

/** The media service's data of a video as JS hands it over (JSON): its id, cache key, length and A/B tags. */
@Keep
public class MmsData {
    public String vid;
    public String mms_key;
    public long duration;
    public String abTest;
}
