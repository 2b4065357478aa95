package com.dalveren.shpssdkbank;

/** What the SDK tells its host; RiskTokenManager posts each call to the main thread. */
public interface SPSCallback {
    void isReady(boolean isSuccess);

    void onGetRiskTokenSuccess(String token);

    void onGetRiskTokenFail(int code, String message);

    void onVerifyCertificationFail(String message);

    void pollResult(SPSType type);

    void spsLog(int level, String content);
}
