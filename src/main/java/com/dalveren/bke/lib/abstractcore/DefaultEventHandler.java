package com.dalveren.bke.lib.abstractcore;

import com.dalveren.bke.lib.abstractcore.adapter.AbstractEventHandler;

/**
 * Every event, including those aimed at React Native, is dropped by this handler.
 */
class DefaultEventHandler extends AbstractEventHandler {

    @Override
    public void sendSessionTimeoutTORN() {
        //empty implement
    }

    @Override
    public void sendLogoutSuccessToRN() {
        //empty implement
    }

    @Override
    public void sendLoginSuccessToRN() {
        //empty implement
    }

    @Override
    public void sendContactChangedToRN() {
        //empty implement
    }

    @Override
    public void postUnAuthorizedEvent() {
        //empty implement
    }

    @Override
    public void postRedirectForceUpdateEvent() {
        //empty implement
    }

    @Override
    public void postSoftTokenEmptyEvent() {
        //empty implement
    }

    @Override
    public void postNoProcessEvent() {
        //empty implement
    }

    @Override
    public void postNoProcessTipsEvent() {
        //empty implement
    }

    @Override
    public void postUseThirdPageEvent() {
        //empty implement
    }

    /**
     * Any event code is accepted and dropped, including unknown ones.
     */
    @Override
    public void postEvent(int event) {
        //empty implement
    }

    @Override
    public void postRedirectNotInWhiteListEvent() {
        //empty implement
    }
}
