package com.dalveren.sz.mmsplayer.v2.urlgenerate;

import com.facebook.react.bridge.ReadableMap;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** A video of the media service as JS hands it to the player: its id and its play url. */
public final class MmsData {
    public final String vid;
    public final String url;

    public MmsData(String vid, String url) {
        this.vid = vid;
        this.url = url;
    }

    /** From the mmsData prop: the keys "vid" and "url", each may be absent. */
    public static MmsData createMmsData(ReadableMap map) {
        return new MmsData(map.hasKey("vid") ? map.getString("vid") : null,
                map.hasKey("url") ? map.getString("url") : null);
    }

    /** From the mmsDataString prop, the same keys as JSON text. */
    public static MmsData fromJson(String json) {
        JsonObject object = JsonParser.parseString(json).getAsJsonObject();
        return new MmsData(object.has("vid") ? object.get("vid").getAsString() : null,
                object.has("url") ? object.get("url").getAsString() : null);
    }
}
