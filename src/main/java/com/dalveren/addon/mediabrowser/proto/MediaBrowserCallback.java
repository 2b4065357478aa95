package com.dalveren.addon.mediabrowser.proto;

public interface MediaBrowserCallback {
    void onResult(MediaBrowserResult result);
}
