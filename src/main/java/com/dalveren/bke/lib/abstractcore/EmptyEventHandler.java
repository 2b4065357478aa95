/*
 * Implements every event and React-notification callback of AbstractEventHandler as a no-op, so
 * posting events through it has no effect. It still inherits the main-thread inactivity timer, so
 * setHasUserTriggerEvent schedules and cancels messages as usual; only the callbacks those
 * messages reach are empty.
 */
package com.dalveren.bke.lib.abstractcore;

import com.dalveren.bke.lib.abstractcore.adapter.AbstractEventHandler;

class EmptyEventHandler extends AbstractEventHandler {
    @Override
    public void postEvent(int event) {

    }

    @Override
    public void postRedirectNotInWhiteListEvent() {

    }

    @Override
    public void postRedirectForceUpdateEvent() {

    }

    @Override
    public void postSoftTokenEmptyEvent() {

    }

    @Override
    public void postUseThirdPageEvent() {

    }

    @Override
    public void sendLoginSuccessToRN() {

    }

    @Override
    public void sendContactChangedToRN() {

    }

    @Override
    public void sendLogoutSuccessToRN() {

    }

    @Override
    public void postUnAuthorizedEvent() {

    }

    @Override
    public void sendSessionTimeoutTORN() {

    }

    @Override
    public void postNoProcessEvent() {

    }

    @Override
    public void postNoProcessTipsEvent() {

    }

}
