package com.dalveren.addon.mediabrowser;

import com.dalveren.addon.mediabrowser.bridge.react.MediaBrowserHostModule;

/** The add-on that gives its media browser to the React helper (MediaBrowserHostModule) of each host screen. */
public final class MediaBrowserHostAddon {
    public final MediaBrowserService mediaBrowserService;

    public MediaBrowserHostAddon(MediaBrowserService mediaBrowserService) {
        this.mediaBrowserService = mediaBrowserService;
    }

    public MediaBrowserHostModule.MediaBrowserHostModuleProvider moduleProvider() {
        return new MediaBrowserHostModuleFactory(this);
    }
}
