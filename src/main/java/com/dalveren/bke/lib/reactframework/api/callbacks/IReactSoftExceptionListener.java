package com.dalveren.bke.lib.reactframework.api.callbacks;

/**
 * Version-neutral React Native API; the build's React Native implements it in impl.
 */
public interface IReactSoftExceptionListener {
    void logSoftException(String category, Throwable e);
}
