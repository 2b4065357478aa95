/*
 * Keeps the media browser service for a React bridge module and declares the provider interface
 * that builds such a module from a React host.
 */
package com.dalveren.addon.mediabrowser.bridge.react;

import com.dalveren.addon.mediabrowser.MediaBrowserService;
import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper;

import org.jetbrains.annotations.NotNull;

public final class MediaBrowserHostModule extends ReactBaseModuleHelper {

    @NotNull
    public final MediaBrowserService mediaBrowserService;

    public MediaBrowserHostModule(@NotNull final MediaBrowserService mediaBrowserService) {
        this.mediaBrowserService = mediaBrowserService;
    }

    /**
     * MediaBrowserHostModuleFactory implements this and ignores the host argument.
     */
    public interface MediaBrowserHostModuleProvider {
        @NotNull
        MediaBrowserHostModule create(@NotNull final IReactHost reactHost);
    }
}
