/*
 * Continues phone-number submission after a verified referral code: cancels the toast, shows
 * loading, then calls doRequest with the observer's activity and phone.
 */
package com.dalveren.bke.biz.sdk.container.user.viewmodel;

import com.dalveren.bke.lib.commonui.util.ToastUtils;

class ReferralVerifiedRunnable implements Runnable {

    final ReferralCodeVerifyObserver observer;

    public ReferralVerifiedRunnable(ReferralCodeVerifyObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        ToastUtils.cancel();
        observer.viewModel.showLoading(observer.activity);
        observer.model.doRequest(observer.activity, observer.phone);
    }
}
