package com.dalveren.bke.lib.reactframework.api.react.bridge;

/**
 * Version-neutral React Native API; the build's React Native implements it in impl.
 */
public interface IUIThreadUtil {
    void assertNotOnUiThread();
    void assertOnUiThread();
}
