package com.dalveren.bke.biz.sdk.interfaces;

/** The outcome of syncing the user before the bank's home page opens. */
public interface EnterHomePageListener {
    void onSyncEndAndStartEnterPage();

    void onSyncUserStatusFailed(int code, String message);
}
