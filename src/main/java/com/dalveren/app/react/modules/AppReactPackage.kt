package com.dalveren.app.react.modules

import com.dalveren.app.react.modules.app.LRUCache.LRUCacheModuleV2
import com.dalveren.app.bridges.rn.bigimage.RNNewBigImageViewManager
import com.dalveren.app.bridges.rn.drawer.RNDrawerModule
import com.dalveren.app.react.modules.app.bundle.JSPreloadBundleModule
import com.dalveren.app.react.modules.app.chat.ChatModule
import com.dalveren.app.react.modules.app.encryptedasyncstorage.EncryptedAsyncStorageModule
import com.dalveren.app.react.modules.app.automatedsharing.AutomaticSharingModule
import com.dalveren.app.react.modules.app.imageloader.ImageLoaderUtilModule
import com.dalveren.app.react.modules.app.luna.LunaRnModule
import com.dalveren.app.react.modules.app.reactPreload.ReactPreloadModule
import com.dalveren.app.react.modules.app.securitycaptcha.SecurityCaptchaModule
import com.dalveren.app.react.modules.app.text.TextLayoutModule
import com.dalveren.app.react.modules.app.tracker.DebugViewModule
import com.dalveren.core.filestorage.FileStorage
import com.dalveren.rncompat.compat.CompatReactContext
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/** The app's own React Native modules (listed in ReactManager's app packages). */
class AppReactPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> = listOf(
        LunaRnModule(reactContext),
        EncryptedAsyncStorageModule(reactContext),
        SecurityCaptchaModule(reactContext),
        DebugViewModule(reactContext),
        ImageLoaderUtilModule(reactContext),
        LRUCacheModuleV2(reactContext, FileStorage(reactContext.filesDir)),
        ReactPreloadModule(reactContext),
        JSPreloadBundleModule(reactContext),
        RNDrawerModule(CompatReactContext(reactContext)),
        ChatModule(reactContext),
        AutomaticSharingModule(reactContext),
        TextLayoutModule(reactContext),
    )

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> = listOf(RNNewBigImageViewManager())
}
