package com.dalveren.bke.biz.sdk.interfaces;

/** The outcome of SeaBankSDK.init: success, or the failing scene code and its message. */
public interface InitResultListener {
    void onSuccess();

    void onFailure(int scene, String errorMsg);
}
