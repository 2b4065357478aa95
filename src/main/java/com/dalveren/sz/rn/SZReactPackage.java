package com.dalveren.sz.rn;

import androidx.annotation.NonNull;

import com.dalveren.sz.luckyvideo.common.rn.download.FileHelperModule;
import com.dalveren.sz.mmsplayer.v2.player.rn.RnMmsPlayerViewManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

/** The short-video SDK's React package: FileHelperModule and the SSZMMSPlayerView view. */
public class SZReactPackage implements ReactPackage {

    @NonNull
    @Override
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactContext) {
        return Collections.singletonList(new FileHelperModule(reactContext));
    }

    @NonNull
    @Override
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactContext) {
        return Collections.singletonList(new RnMmsPlayerViewManager());
    }
}
