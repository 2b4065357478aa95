/*
 * Implements IUIManager for React Native 0.63 without keeping the UIManager it is given;
 * resolveView always logs an info message and returns null, so callers must handle a null view.
 */
package com.dalveren.bke.lib.reactframework.impl.v063.react.bridge;

import android.view.View;

import com.facebook.react.bridge.UIManager;
import com.dalveren.bke.lib.reactframework.api.log.ReactApiLog;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IUIManager;

public class UIManagerImpl implements IUIManager {

    private static final String TAG = "UIManagerImpl063";

    public UIManagerImpl (UIManager obj) {
    }

    @Override
    public View resolveView(int reactTag) {
        ReactApiLog.i(TAG, "RN 0.63 doesn't have method called resolveView.");
        return null;
    }
}
