/*
 * Runnable that records the biometrics impression through SetPwdViewModel's static tracker each
 * time it runs.
 */
package com.dalveren.bke.biz.user.viewmodel;

public final class SetPwdInitTask implements Runnable {

    @Override
    public final void run() {
        SetPwdViewModel.trackBiometricsImpression();
    }
}
