package com.dalveren.bke.lib.longpolling.resp;

import com.google.gson.annotations.c;
import com.google.gson.s;

/**
 * One item of a pull result: target scene, version and payload.
 */
public class PollingContent {
    @c("scenes")
    public String scenes;

    @c("version")
    public String version;

    @c("data")
    public s data;
}
