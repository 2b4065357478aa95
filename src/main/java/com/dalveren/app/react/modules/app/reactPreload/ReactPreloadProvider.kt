package com.dalveren.app.react.modules.app.reactPreload

import android.app.Activity
import com.dalveren.addon.common.CommonResult
import com.dalveren.app.react.ReactManager
import com.dalveren.app.react.ReactPageActivity
import com.dalveren.app.react.ReactPreloadRegistry
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.facebook.react.ReactRootView
import com.facebook.react.bridge.UiThreadUtil

/** The JS side's ReactPreload requests: add starts a module's page in the background, removeAll drops them. */
class ReactPreloadProvider {
    fun preload(activity: Activity, response: PromiseResolver<Any?>, moduleName: String, json: String, recycle: Boolean?) {
        val manager = ReactManager.getInstance()
        if (!manager.isInitialized) {
            response.resolve(CommonResult.error("React host is not started"))
            return
        }
        UiThreadUtil.runOnUiThread {
            val root = ReactRootView(activity)
            root.startReactApplication(manager.host.reactInstanceManager(), moduleName, ReactPageActivity.props(json))
            val old = ReactPreloadRegistry.preloadCache.put(moduleName,
                ReactPreloadRegistry.Entry(moduleName, json, recycle == true, root))
            if (old?.rootView?.parent == null) old?.rootView?.unmountReactApplication()
            response.resolve(CommonResult.success())
        }
    }

    fun removeAll(response: PromiseResolver<Any?>) {
        ReactPreloadRegistry.clear()
        response.resolve(CommonResult.success())
    }
}

/** ReactPreload.add's argument: the module to prepare and its props as JSON text (with "recycle"). */
data class AddRequest(val moduleName: String? = null, val json: String? = null)

data class RemoveRequest(val moduleName: String? = null)
