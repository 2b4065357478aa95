package com.dalveren.bke.lib.reactframework.api.react.uimanager;

/**
 * A React Native part of the build's version, handed out by IReact.
 */
public interface IUIManager {
}
