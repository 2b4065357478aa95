/*
 * A Runnable that, when run, calls VerifyCodeViewModelImpl.redirectToLoginAfterDelay().
 */
package com.dalveren.bke.biz.sdk.container.user.viewmodel;

public final class VerifyCodeDelayTask implements Runnable {
    @Override
    public final void run() {
        VerifyCodeViewModelImpl.redirectToLoginAfterDelay();
    }
}
