/*
 * Connects the host's React Native setup to the adapter layer. It lists the native modules and
 * view managers it registers, and finds the ReactInstanceManager and the current react context.
 * Both are looked up first in ReactApi. When ReactApi has none, the host's ReactInstanceManager
 * from SdkHostModules is used and stored back into ReactApi, so later calls find it there.
 * getReactContextImpl goes through reactInstanceManagerImpl for that lookup, so asking for the
 * context can also fill in the manager. The V2 and Context-typed creation methods are delegated to
 * ReactAdapterUtils with this handler.
 */
package com.dalveren.bke.biz.sdk.implement;

import android.annotation.SuppressLint;
import android.content.Context;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.dalveren.bke.biz.sdk.rename.manager.DDVerifyViewManager;
import com.dalveren.bke.biz.sdk.rn.DebugModule;
import com.dalveren.bke.biz.sdk.rn.LongPollingModule;
import com.dalveren.bke.biz.sdk.rn.NetNoticeModule;
import com.dalveren.bke.biz.sdk.rn.NetworkModule;
import com.dalveren.bke.biz.sdk.rn.TextInputModule;
import com.dalveren.bke.biz.sdk.rn.module.EncryptModuleV2;
import com.dalveren.bke.biz.sdk.rn.module.SeaBankToolKitModuleV2;
import com.dalveren.bke.biz.sdk.rn.module.SecurityModuleV2;
import com.dalveren.bke.biz.sdk.webview.event.DBWebViewEventEmitter;
import com.dalveren.bke.biz.user.rn.ui.verify.facial.DBFacialVerifyViewManager;
import com.dalveren.bke.biz.sdk.rename.manager.DBOTPVerifyViewManager;
import com.dalveren.bke.biz.sdk.rename.manager.DBPasswordVerifyViewManager;
import com.dalveren.bke.biz.user.rn.ui.verify.pin.DBPINVerifyViewManager;
import com.dalveren.bke.biz.user.rn.module.qrcode.DBQRCodeViewManager;
import com.dalveren.bke.biz.user.rn.ui.verify.password.DBCreatePasswordViewManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.abstractcore.adapter.IReactAdapterHandler;
import com.dalveren.bke.lib.abstractcore.adapter.ReactAdapterUtils;
import com.dalveren.bke.lib.compactmodule.rn.ui.arraytextview.ArrayEditTextManager;
import com.dalveren.bke.lib.reactframework.api.ReactApi;
import com.dalveren.bke.lib.reactframework.api.react.IReactInstanceManager;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IReactContext;
import com.dalveren.sdk.SdkHostModules;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReactAdapterHandler implements IReactAdapterHandler {

    private static final String TAG = "ReactAdapterHandler";

    // reads the current react context from the host's ReactInstanceManager (the V2 host's is the same class)
    @SuppressLint("VisibleForTests")
    private Context extractReactContext(Object reactInstanceManager) {
        if (reactInstanceManager == null) {
            return null;
        }
        if (reactInstanceManager instanceof ReactInstanceManager) {
            return ((ReactInstanceManager) reactInstanceManager).getCurrentReactContext();
        }
        AdapterCore.getLogHandler().w(TAG,
                "[extractReactContext] unknown reactInstanceManager class: " + reactInstanceManager.getClass());
        return null;
    }

    /**
     * Builds new module instances on every call, each bound to the given context, in a new mutable
     * list.
     */
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new NetworkModule(reactContext));
        modules.add(new SeaBankToolKitModuleV2(reactContext));
        modules.add(new DBWebViewEventEmitter(reactContext));
        modules.add(new EncryptModuleV2(reactContext));
        modules.add(new SecurityModuleV2(reactContext));
        modules.add(new DebugModule(reactContext));
        modules.add(new NetNoticeModule(reactContext));
        modules.add(new LongPollingModule(reactContext));
        modules.add(new TextInputModule(reactContext));
        return modules;
    }

    /**
     * Reads straight from the host manager without touching ReactApi. Returns null when the host
     * has no manager or the manager has no current context.
     */
    @SuppressLint("VisibleForTests")
    @Override
    public ReactContext getReactContext() {
        ReactInstanceManager reactInstanceManager = SdkHostModules.getInstance().reactModule.getReactInstanceManager();
        if (reactInstanceManager == null) {
            AdapterCore.getLogHandler().w(TAG,"~~getReactContext~~ reactInstanceManager is null");
            return null;
        }

        return reactInstanceManager.getCurrentReactContext();
    }

    /**
     * Arrays.asList gives a fixed-size list, so callers cannot add to it or remove from it. None
     * of these managers takes the context, so reactContext is not read.
     */
    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Arrays.<ViewManager>asList(
                new DBOTPVerifyViewManager(),
                new DBPasswordVerifyViewManager(),
                new DBPINVerifyViewManager(),
                new DDVerifyViewManager(),
                new DBFacialVerifyViewManager(),
                new DBCreatePasswordViewManager(),
                new DBQRCodeViewManager(),
                new ArrayEditTextManager());
    }

    /**
     * May return null while the host has not created its manager; reactInstanceManagerImpl checks
     * for that.
     */
    @Override
    public ReactInstanceManager reactInstanceManager() {
        return SdkHostModules.getInstance().reactModule.getReactInstanceManager();
    }

    /**
     * Returns ReactApi's wrapper in every case. Its context() may still be null when neither
     * ReactApi nor the host has a context.
     */
    @Override
    public IReactContext getReactContextImpl() {
        //first,try use reactContext in reactApi
        IReactContext iReactContext = ReactApi.getInstance().react().bridge().reactContext();
        if (iReactContext.context() != null) {
            return iReactContext;
        }

        // second,try use reactContext in host and save it to react api
        Context host = extractReactContext(reactInstanceManagerImpl().get());
        if (host != null) {
            iReactContext.updateReactContext(host);
        }
        return iReactContext;
    }

    /**
     * Same two-step lookup as getReactContextImpl. The ReactApi wrapper is returned even when both
     * sources are empty, with get() still null.
     */
    @Override
    public IReactInstanceManager reactInstanceManagerImpl() {
        //first,try use reactInstanceManager in reactApi
        IReactInstanceManager instanceManager = ReactApi.getInstance().react().reactInstanceManager();
        if (instanceManager.get() != null) {
            return instanceManager;
        }

        // second,try use reactInstanceManager in host and save it to react api
        ReactInstanceManager reactInstanceManager = reactInstanceManager();
        if (reactInstanceManager != null) {
            instanceManager.updateReactInstanceManager(reactInstanceManager);
        }
        return instanceManager;
    }

    @Override
    public List createNativeModulesV2(Context reactContext) {
        return ReactAdapterUtils.createNativeModulesV2(this,reactContext);
    }

    /**
     * Context-typed overload, distinct from the ReactApplicationContext one above;
     * ReactAdapterUtils decides what it builds for this handler.
     */
    @Override
    public List createViewManagers(Context reactContext) {
        return ReactAdapterUtils.createViewManagers(this, reactContext);
    }
}
