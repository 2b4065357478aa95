/*
 * React Native module through which JS asks for a React module to be preloaded, for one preloaded
 * module to be dropped, or for all of them to be cleared. add runs its checks in order:
 * moduleName, current activity, activity type outside recycle mode, then the cart AB flag. After
 * those checks it hands off to ReactPreloadProvider, which resolves the promise itself. remove
 * works directly on ReactPreloadRegistry.preloadCache and is refused for modules in recycle mode.
 * Failures resolve with an error result rather than rejecting the promise.
 */
package com.dalveren.app.react.modules.app.reactPreload

import android.app.Activity
import android.text.TextUtils
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.dalveren.addon.common.CommonResult as AddonResults
import com.dalveren.app.react.ReactPageActivity
import com.dalveren.app.react.ReactPreloadRegistry
import com.dalveren.app.util.abtest.PreloadCartABTestUtil
import com.dalveren.app.web.WebRegister
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import org.json.JSONObject

@ReactModule(name = "ReactPreload")
class ReactPreloadModule(val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    /**
     * Created on the first add or removeAll and reused for the lifetime of this module instance.
     */
    val reactPreLoadProvider: ReactPreloadProvider by lazy { ReactPreloadProvider() }

    override fun getName(): String {
        return "ReactPreload"
    }

    @ReactMethod
    fun add(data: String, promise: Promise) {
        val response = PromiseResolver(promise)
        try {
            val request = WebRegister.fromJson(data, AddRequest::class.java)
            // Stays null when json is missing, unparsable or has no boolean "recycle". Any present
            // value, true or false, counts as recycle mode. For example, {"recycle":false} yields
            // false, which still skips the ReactPageActivity check.
            var recycle: Boolean? = null
            try {
                val preloadConfig = JSONObject(request.json)
                recycle = preloadConfig.getBoolean("recycle")
            } catch (ignore: Throwable) {
                //ignore
            }

            // An empty or null moduleName is rejected here, before the !! on moduleName further
            // down. A null json, however, throws at its !! and is reported through the outer
            // catch.
            if (TextUtils.isEmpty(request.moduleName)) {
                response.resolve(AddonResults.error("No moduleName"))
                return
            }

            val activity: Activity? = currentActivity
            if (activity == null) {
                response.resolve(AddonResults.error("Current Activity Is Null"))
                return
            }

            //非回收模式需要从ReactActivity中调用
            if (recycle == null && activity !is ReactPageActivity) {
                response.resolve(AddonResults.error("Not ReactActivity"))
                return
            }

            //ab实验开启的时候才preload cartpage
            if (request.moduleName == "@shopee-rn/cart/CART_PAGE") {
                if (!PreloadCartABTestUtil.cartPageEnabled) {
                    response.resolve(AddonResults.error("AB Test is not enable for CART_PAGE!"))
                    return
                }
            }

            // No resolve follows on this path, so answering the promise is left to the provider.
            reactPreLoadProvider.preload(
                activity,
                response,
                request.moduleName!!,
                request.json!!,
                recycle,
            )
        } catch (e: Exception) {
            response.resolve(AddonResults.error(e.toString()))
        }
    }

    @ReactMethod
    fun remove(data: String, promise: Promise) {
        val response = PromiseResolver(promise)
        try {
            val request = WebRegister.fromJson(data, RemoveRequest::class.java)
            if (TextUtils.isEmpty(request.moduleName)) {
                response.resolve(AddonResults.error("No moduleName"))
                return
            }

            // Modules in recycle mode cannot be removed from JS, so their cache entry stays.
            if (ReactPreloadRegistry.isRecycleMode(request.moduleName)) {
                response.resolve(AddonResults.error("Recycle Mode, Not support remove from RN"))
                return
            }

            try {
                ReactPreloadRegistry.preloadCache.remove(request.moduleName)
                response.resolve(AddonResults.success())
            } catch (e: Exception) {
                // Cache errors report only the message, which is empty when the exception has
                // none. Parse errors in the outer catch report the whole toString.
                response.resolve(AddonResults.error(e.message ?: ""))
            }
        } catch (e: Exception) {
            response.resolve(AddonResults.error(e.toString()))
        }
    }

    @ReactMethod
    fun removeAll(data: String, promise: Promise) {
        val response = PromiseResolver(promise)
        try {
            // The data argument is ignored, and the provider resolves the promise.
            reactPreLoadProvider.removeAll(response)
        } catch (e: Exception) {
            response.resolve(AddonResults.error(e.toString()))
        }
    }
}
