package com.dalveren.bke.lib.longpolling.param;

import com.google.gson.annotations.c;

/**
 * Body of a pull request; carries the last version received.
 */
public class PollingParam {
    @c("version")
    public String version;
}
