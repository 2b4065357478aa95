package com.dalveren.bke.lib.hotupdate.res.data;

import java.util.ArrayList;

/** The server's answer to a translation pull: per resource, the texts that changed. */
public class TranslationRespData {
    public int code;
    public String msg;
    public Data data;

    public static class Data {
        public ArrayList<RespTranslationInfo> resources = new ArrayList<>();
    }

    public static class RespTranslationInfo {
        public int resourceId;
        public String version;
        public String language;
        public ArrayList<TranslationContent> singleHotResources = new ArrayList<>();
    }

    public static class TranslationContent {
        public String key;
        public String content;
    }
}
