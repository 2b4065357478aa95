package com.dalveren.bke.lib.reactframework.api.react;

import androidx.annotation.NonNull;
import com.dalveren.bke.lib.reactframework.api.react.IDefaultNewArchitecture;
import com.dalveren.bke.lib.reactframework.api.react.IReactEvent;
import com.dalveren.bke.lib.reactframework.api.react.IReactInstanceManager;
import com.dalveren.bke.lib.reactframework.api.react.IReactInstanceManagerBuilder;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IBridge;
import com.dalveren.bke.lib.reactframework.api.react.common.IByteStreams;
import com.dalveren.bke.lib.reactframework.api.react.modules.IModules;
import com.dalveren.bke.lib.reactframework.api.react.uimanager.IUIManager;
import com.dalveren.bke.lib.reactframework.api.react.views.IViews;

/**
 * Version-neutral React Native API; the build's React Native implements it in impl.
 */
public interface IReact {
    IBridge bridge();
    IByteStreams byteStreams();
    IDefaultNewArchitecture defaultNewArchitecture();
    IModules modules();
    IReactEvent reactEvent();
    @NonNull IReactInstanceManager reactInstanceManager();
    IReactInstanceManagerBuilder reactInstanceManagerBuilder();
    IUIManager uiManager();
    IViews views();
}
