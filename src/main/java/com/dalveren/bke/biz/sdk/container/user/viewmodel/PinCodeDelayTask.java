package com.dalveren.bke.biz.sdk.container.user.viewmodel;

/**
 * Runnable whose run() goes straight to PinCodeViewModelImpl.redirectToLoginPage().
 */
public final class PinCodeDelayTask implements Runnable {
    @Override
    public final void run() {
        PinCodeViewModelImpl.redirectToLoginPage();
    }
}
