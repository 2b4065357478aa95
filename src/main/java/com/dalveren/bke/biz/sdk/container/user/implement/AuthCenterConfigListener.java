/*
 * Forwards each config refresh notification, with its integer argument, to
 * AuthCenterErrorCodeHandleImpl's static onConfigUpdated handler.
 */
package com.dalveren.bke.biz.sdk.container.user.implement;

import com.dalveren.bke.lib.config.listener.ConfigListener;

public final class AuthCenterConfigListener implements ConfigListener {

    @Override
    public final void newConfigRefresh(int i) {
        AuthCenterErrorCodeHandleImpl.onConfigUpdated(i);
    }
}
