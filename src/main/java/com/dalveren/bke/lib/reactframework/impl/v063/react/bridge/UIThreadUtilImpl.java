/*
 * Forwards both thread checks straight to React Native's UiThreadUtil, so a call made from the
 * wrong thread fails exactly as that utility does.
 */
package com.dalveren.bke.lib.reactframework.impl.v063.react.bridge;

import com.facebook.react.bridge.UiThreadUtil;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IUIThreadUtil;

public class UIThreadUtilImpl implements IUIThreadUtil {

    @Override
    public void assertNotOnUiThread() {
        UiThreadUtil.assertNotOnUiThread();
    }

    @Override
    public void assertOnUiThread() {
        UiThreadUtil.assertOnUiThread();
    }
}
