package com.dalveren.live.livewrapper.rn;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.dalveren.live.livewrapper.LiveWrapper;
import com.dalveren.live.livewrapper.servicerouter.LiveStreamingService;
import com.dalveren.live.livewrapper.utils.LiveInitializer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The live SDK's React Native modules; none while the SDK is not loaded. */
public class LiveReactPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        LiveInitializer.loadService();
        LiveStreamingService service = LiveWrapper.getLiveService();
        return service == null ? new ArrayList<NativeModule>() : service.createNativeModules(reactContext);
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
