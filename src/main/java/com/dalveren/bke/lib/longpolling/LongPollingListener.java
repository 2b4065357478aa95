package com.dalveren.bke.lib.longpolling;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * 轮询监听者
 */
public interface LongPollingListener {
    /**
     * 按场景分发本次轮询拿到的数据
     * @param scene 场景
     * @param data  数据
     */
    void pollingResult(String scene, List<JsonObject> data);
}
