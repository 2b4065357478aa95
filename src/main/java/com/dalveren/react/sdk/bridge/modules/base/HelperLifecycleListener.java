package com.dalveren.react.sdk.bridge.modules.base;

/**
 * A helper that follows its host: onInit when created for a host, then the host's resume, pause
 * and destroy.
 */
public interface HelperLifecycleListener {
    void onInit();

    void onResume();

    void onPause();

    void onDestroy();
}
