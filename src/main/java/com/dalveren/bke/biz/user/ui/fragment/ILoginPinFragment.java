package com.dalveren.bke.biz.user.ui.fragment;

import android.os.Bundle;

/** The PIN login fragment's contract. */
public interface ILoginPinFragment extends ILoginBaseFragment {

    default void uploadPinLoginEvent(Bundle savedInstanceState) {
        LoginPinFragmentHelper.onLoginPinSaveState(this, savedInstanceState);
    }

    default void trackingBiometricsIconClick() {
        LoginPinFragmentHelper.onLoginPinCreate(this);
    }

    default void trackingBiometricsImpression() {
        LoginPinFragmentHelper.onLoginPinStart(this);
    }

    default void trackingPinLoginView() {
        LoginPinFragmentHelper.onLoginPinStop(this);
    }
}
