/*
 * Adapts MediaBrowserCallback to a React promise: onResult resolves the promise with the result
 * exactly as received, with no conversion and no null check.
 */
package com.dalveren.addon.mediabrowser.bridge.react;

import com.dalveren.addon.mediabrowser.proto.MediaBrowserCallback;
import com.dalveren.addon.mediabrowser.proto.MediaBrowserResult;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;

public final class MediaBrowserPromiseCallback implements MediaBrowserCallback {

    public final PromiseResolver<MediaBrowserResult> promise;

    public MediaBrowserPromiseCallback(final PromiseResolver<MediaBrowserResult> promise) {
        this.promise = promise;
    }

    @Override
    public void onResult(final MediaBrowserResult result) {
        promise.resolve(result);
    }
}
