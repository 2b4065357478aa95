package com.dalveren.bke.lib.reactframework.api.react.common;

/**
 * A React Native part of the build's version, handed out by IReact.
 */
public interface IByteStreams {
}
