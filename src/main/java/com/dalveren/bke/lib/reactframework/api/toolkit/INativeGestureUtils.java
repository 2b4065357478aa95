package com.dalveren.bke.lib.reactframework.api.toolkit;

/**
 * A React Native toolkit of the build's version, handed out by ReactApi.
 */
public interface INativeGestureUtils {
}
