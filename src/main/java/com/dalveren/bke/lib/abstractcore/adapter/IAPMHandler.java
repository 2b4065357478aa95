package com.dalveren.bke.lib.abstractcore.adapter;

import android.os.Bundle;

/**
 * Page timing and analytics events.
 */
public interface IAPMHandler {
    void closeActivity(String className);
    void openActivity(String className);
    void rnPush(String rnName);
    void rnFinish(String rnName);
    void startFragment(String name);
    void endFragment(String name);
    void logEvent(String eventName, Bundle params);
}
