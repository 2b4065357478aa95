/*
 * Serves as the v063 entry point to the library's React facade, handing out one implementation
 * object per area: bridge, byte streams, new-architecture settings, modules, events, instance
 * manager, UI manager and views. Each of these accessors creates its object on first call and
 * returns that same instance afterwards, so any state those objects hold lasts as long as this
 * ReactImpl. The instance manager builder differs: every call returns a new builder.
 */
package com.dalveren.bke.lib.reactframework.impl.v063.react;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.reactframework.api.react.IDefaultNewArchitecture;
import com.dalveren.bke.lib.reactframework.api.react.IReact;
import com.dalveren.bke.lib.reactframework.api.react.IReactEvent;
import com.dalveren.bke.lib.reactframework.api.react.IReactInstanceManager;
import com.dalveren.bke.lib.reactframework.api.react.IReactInstanceManagerBuilder;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IBridge;
import com.dalveren.bke.lib.reactframework.api.react.common.IByteStreams;
import com.dalveren.bke.lib.reactframework.api.react.modules.IModules;
import com.dalveren.bke.lib.reactframework.api.react.uimanager.IUIManager;
import com.dalveren.bke.lib.reactframework.api.react.views.IViews;
import com.dalveren.bke.lib.reactframework.impl.v063.react.bridge.BridgeImpl;
import com.dalveren.bke.lib.reactframework.impl.v063.react.common.ByteStreamImpl;
import com.dalveren.bke.lib.reactframework.impl.v063.react.modules.ModulesImpl;
import com.dalveren.bke.lib.reactframework.impl.v063.react.uimanager.UIManagerImpl;
import com.dalveren.bke.lib.reactframework.impl.v063.react.views.ViewsImpl;

public class ReactImpl implements IReact {

    /**
     * Every cached field starts null and is filled by its accessor on first use; nothing here
     * resets them.
     */
    private IBridge mBridge;

    private IByteStreams mByteStreams;

    private IDefaultNewArchitecture mDefaultNewArchitecture;

    private IModules mModules;

    private IReactEvent mReactEvent;

    private IReactInstanceManager mReactInstanceManager;

    private IReactInstanceManagerBuilder mReactInstanceManagerBuilder;

    private IUIManager mUiManager;

    private IViews mViews;

    @Override
    public IBridge bridge() {
        // Lazy creation means no BridgeImpl is built until some caller first asks for the bridge.
        if (mBridge == null) {
            mBridge = new BridgeImpl();
        }
        return mBridge;
    }

    @Override
    public IByteStreams byteStreams() {
        if (mByteStreams == null) {
            mByteStreams = new ByteStreamImpl();
        }
        return mByteStreams;
    }

    @Override
    public IDefaultNewArchitecture defaultNewArchitecture() {
        if (mDefaultNewArchitecture == null) {
            mDefaultNewArchitecture = new DefaultNewArchitectureImpl();
        }
        return mDefaultNewArchitecture;
    }

    @Override
    public IModules modules() {
        if (mModules == null) {
            mModules = new ModulesImpl();
        }
        return mModules;
    }

    @Override
    public IReactEvent reactEvent() {
        if (mReactEvent == null) {
            mReactEvent = new ReactEventImpl();
        }
        return mReactEvent;
    }

    @Override
    public @NonNull
    IReactInstanceManager reactInstanceManager() {
        // The lazy check guarantees a ReactInstanceManagerImpl exists before returning, which is
        // what lets the method promise @NonNull to callers.
        if (mReactInstanceManager == null) {
            mReactInstanceManager = new ReactInstanceManagerImpl();
        }
        return mReactInstanceManager;
    }

    @Override
    public IReactInstanceManagerBuilder reactInstanceManagerBuilder() {
        // Returns a new ReactInstanceManagerBuilderImpl on each call rather than a cached one, so
        // settings made on one builder do not carry over to the next.
        return new ReactInstanceManagerBuilderImpl();
    }

    @Override
    public IUIManager uiManager() {
        if (mUiManager == null) {
            mUiManager = new UIManagerImpl();
        }
        return mUiManager;
    }

    @Override
    public IViews views() {
        if (mViews == null) {
            mViews = new ViewsImpl();
        }
        return mViews;
    }
}
