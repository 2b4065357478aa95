package com.dalveren.base.react;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.List;

/** A provider whose view managers the app's React host registers. */
public interface ReactViewManagerProvider {
    List<ViewManager<?, ?>> provideReactViewManagers(ReactApplicationContext context);
}
