package com.dalveren.bke.lib.hotupdate.res.data;

import java.util.HashMap;

/** A bundle's translations in memory: per language, key to text. */
public class TranslationContent {
    public int resourceId;
    public String version;
    public HashMap<String, HashMap<String, String>> transifyContent = new HashMap<>();
}
