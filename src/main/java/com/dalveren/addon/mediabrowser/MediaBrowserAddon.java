package com.dalveren.addon.mediabrowser;

import com.dalveren.addon.mediabrowser.bridge.react.MediaBrowserModule;

/** The add-on that gives its media browser to the React helper (MediaBrowserModule) of each host screen. */
public final class MediaBrowserAddon {
    public final MediaBrowserService mediaBrowserService;

    public MediaBrowserAddon(MediaBrowserService mediaBrowserService) {
        this.mediaBrowserService = mediaBrowserService;
    }

    public MediaBrowserModule.MediaBrowserModuleProvider moduleProvider() {
        return new MediaBrowserModuleFactory(this);
    }
}
