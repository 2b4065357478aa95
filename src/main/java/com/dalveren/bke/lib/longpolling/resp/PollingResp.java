package com.dalveren.bke.lib.longpolling.resp;

import com.google.gson.annotations.c;

/**
 * Pull result; content may hold items for several scenes.
 */
public class PollingResp {
    @c("content")
    public PollingContent[] content;
}
