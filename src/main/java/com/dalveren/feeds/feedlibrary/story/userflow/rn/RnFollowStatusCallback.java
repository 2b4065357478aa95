package com.dalveren.feeds.feedlibrary.story.userflow.rn;

import com.dalveren.feeds.feedlibrary.story.userflow.model.rn.RnFollowParams;
import com.dalveren.navigator.JsonUtils;
import com.dalveren.sdk.SdkEventBus;

import org.greenrobot.eventbus.EventBus;

/** Hands the app's "onFollowStatusChange" events to the story viewer as RnFollowParams on EventBus. */
public class RnFollowStatusCallback implements SdkEventBus.EventCallback {
    @Override
    public void onEvent(String eventName, String data) {
        RnFollowParams params = JsonUtils.fromJson(data, RnFollowParams.class);
        if (params != null) {
            EventBus.getDefault().post(params);
        }
    }
}
