/*
 * Implements the provider interface by building a MediaBrowserModule around the owning addon's
 * media browser service. The React host argument to create is ignored.
 */
package com.dalveren.addon.mediabrowser;

import com.dalveren.addon.mediabrowser.bridge.react.MediaBrowserModule;
import com.dalveren.react.sdk.activity.IReactHost;

import org.jetbrains.annotations.NotNull;

public final class MediaBrowserModuleFactory implements MediaBrowserModule.MediaBrowserModuleProvider {
    public final MediaBrowserAddon owner;

    public MediaBrowserModuleFactory(final MediaBrowserAddon owner) {
        this.owner = owner;
    }

    @Override
    public @NotNull MediaBrowserModule create(@NotNull final IReactHost reactHost) {
        // The service is read from the owner on each call, not captured when the factory is built.
        return new MediaBrowserModule(owner.mediaBrowserService);
    }
}
