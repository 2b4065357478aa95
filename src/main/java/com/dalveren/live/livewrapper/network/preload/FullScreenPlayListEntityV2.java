package com.dalveren.live.livewrapper.network.preload;

import com.google.gson.JsonObject;

import java.util.List;

/** The live tab's first page of live sessions to play full screen, as the server sent it. */
public class FullScreenPlayListEntityV2 {
    public List<JsonObject> list;
}
