package com.dalveren.bke.lib.reactframework.api.react.bridge;

/**
 * Version-neutral React Native API; the build's React Native implements it in impl.
 */
public interface ICallback {
    void invoke(Object... args);
}
