package com.dalveren.live.livewrapper.network.preload;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The live tab's default sessions, as the server sent them. */
public class DefaultTabSessionEntity {
    @SerializedName("session_list")
    public List<JsonObject> sessionList;
}
