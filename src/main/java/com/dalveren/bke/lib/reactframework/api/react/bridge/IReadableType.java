package com.dalveren.bke.lib.reactframework.api.react.bridge;

/**
 * A React Native bridge type of the build's version, handed out by IReadableMap/IReadableArray.
 */
public interface IReadableType {
}
