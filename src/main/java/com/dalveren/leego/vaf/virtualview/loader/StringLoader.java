package com.dalveren.leego.vaf.virtualview.loader;

/** Ids of attribute names: the hash of the name, as templates store them (3355 is "id"). */
public class StringLoader {
    public int getStringId(String name) {
        return name == null ? 0 : name.hashCode();
    }
}
