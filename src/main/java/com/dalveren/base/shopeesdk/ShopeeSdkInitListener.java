package com.dalveren.base.shopeesdk;

/** Told once the app's SDK layer is ready (ProviderRegistry.notifySdkInit). */
public interface ShopeeSdkInitListener {
    void onShopeeSdkInit();
}
