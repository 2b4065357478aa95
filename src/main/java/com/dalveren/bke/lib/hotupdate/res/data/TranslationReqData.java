package com.dalveren.bke.lib.hotupdate.res.data;

/** One entry of a translation pull: the resource, the version held and the language. */
public class TranslationReqData {
    public int resourceId;
    public String version;
    public String language;
}
