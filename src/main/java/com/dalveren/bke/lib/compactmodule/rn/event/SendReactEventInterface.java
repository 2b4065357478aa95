package com.dalveren.bke.lib.compactmodule.rn.event;

import com.facebook.react.bridge.ReactContext;

/** The app events that native code sends to the RN pages (as "didReceiveAppEvent"). */
public interface SendReactEventInterface {
    void setReactContext(ReactContext context);

    void sendContactChangedToRN();

    void sendSessionTimeoutToRN();

    void sendBiometricInvalidToRN();

    void sendEnvChangedToRN();

    void sendLanguageChangedToRN(String type);

    void sendLoginSuccessToRN(boolean isRegistry, boolean isGeneralLogin);

    void sendLogoutSuccessToRN();

    void sendLinkResult(boolean result, String shopeeCode);

    void sendLoginPageStatusToRN(boolean isOpen);

    void sendRnPageNotShow();
}
