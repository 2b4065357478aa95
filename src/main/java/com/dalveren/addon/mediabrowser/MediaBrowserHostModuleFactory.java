/*
 * Implements the provider interface by building a MediaBrowserHostModule that wraps the owning
 * addon's media browser service. The React host passed to create is not used.
 */
package com.dalveren.addon.mediabrowser;

import com.dalveren.addon.mediabrowser.bridge.react.MediaBrowserHostModule;
import com.dalveren.react.sdk.activity.IReactHost;

import org.jetbrains.annotations.NotNull;

public final class MediaBrowserHostModuleFactory implements MediaBrowserHostModule.MediaBrowserHostModuleProvider {
    public final MediaBrowserHostAddon owner;

    public MediaBrowserHostModuleFactory(final MediaBrowserHostAddon owner) {
        this.owner = owner;
    }

    @Override
    public @NotNull MediaBrowserHostModule create(@NotNull final IReactHost reactHost) {
        // The owner's field is read when create runs, so each module gets whatever service the
        // owner holds at that moment.
        return new MediaBrowserHostModule(owner.mediaBrowserService);
    }
}
