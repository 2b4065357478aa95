package com.dalveren.bke.lib.hotupdate.res.data;

import java.util.ArrayList;
import java.util.List;

/** A translation bundle's info file: its resource id, version and the file of each language. */
public class TranslationConfig {
    public int resourceId;
    public String version;
    public List<LanguageInfo> languages = new ArrayList<>();

    public static class LanguageInfo {
        public String name;
        public String fileName;
    }
}
