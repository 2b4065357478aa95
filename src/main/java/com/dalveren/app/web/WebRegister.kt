package com.dalveren.app.web

import android.app.Activity
import android.util.Log
import com.dalveren.base.ProviderRegistry
import com.dalveren.base.web.WebBridgePackageProvider
import com.dalveren.base.web.WebBridgeProvider
import com.dalveren.web.sdk.bridge.internal.BridgeMessage
import com.dalveren.web.sdk.bridge.internal.BridgePackage
import com.dalveren.web.sdk.bridge.internal.WebBridge
import com.dalveren.web.sdk.bridge.internal.WebBridgePackage
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.lang.reflect.Type
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The registry that web pages' bridge calls go through: createBridge(activity) gives a page the
 * modules of the app's packages (APP_PACKAGES, registerPackage) and of every provider's packages. It
 * is also the app's Gson for bridge data, and sends events to every open page.
 */
object WebRegister {
    @JvmField
    val GSON: Gson = GsonBuilder().create()

    @JvmStatic
    val gson: Gson
        get() = GSON

    @JvmStatic
    val instance: Gson
        get() = GSON

    /** The app's own web bridge packages, by class (a part adds its package's name here). */
    private val APP_PACKAGES = arrayOf(
        "com.dalveren.addon.AddonWebBridgePackage",
        "com.dalveren.app.bridges.web.AppWebBridgePackage",
    )

    private val packages = CopyOnWriteArrayList<WebBridgePackage>()

    @Volatile
    private var appPackagesLoaded = false

    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T = GSON.fromJson(json, clazz)

    @JvmStatic
    fun <T> fromJson(json: String?, type: Type): T? = GSON.fromJson(json, type)

    @JvmStatic
    fun toJson(value: Any?): String = GSON.toJson(value)

    /** Adds a package of the app's own web bridges. */
    @JvmStatic
    fun registerPackage(webBridgePackage: WebBridgePackage) {
        packages.add(webBridgePackage)
    }

    /** The bridge of a page in this activity, with every registered module. */
    @JvmStatic
    fun createBridge(activity: Activity): WebBridge {
        loadAppPackages()
        val builder = WebBridge.Builder()
        val bridgePackages = ArrayList<BridgePackage>()
        for (p in packages) builder.addModules(p.createModules(activity))
        ProviderRegistry.get()?.let { registry ->
            for (provider in registry.getProviders(WebBridgePackageProvider::class.java)) {
                for (p in provider.provideWebBridgePackages(activity)) builder.addModules(p.createModules(activity))
            }
            for (provider in registry.getProviders(WebBridgeProvider::class.java)) {
                bridgePackages.addAll(provider.provideWebBridgePackages(activity))
            }
        }
        return WebBridge(builder, bridgePackages)
    }

    /** Sends the event to every open page. */
    @JvmStatic
    fun sendEvent(eventName: String, data: String?) {
        WebBridge.emitToAll(BridgeMessage.forEvent(eventName, data))
    }

    @Synchronized
    private fun loadAppPackages() {
        if (appPackagesLoaded) return
        appPackagesLoaded = true
        for (name in APP_PACKAGES) {
            try {
                val type = Class.forName(name).asSubclass(WebBridgePackage::class.java)
                if (packages.none { type.isInstance(it) }) packages.add(type.getDeclaredConstructor().newInstance())
            } catch (e: ClassNotFoundException) {
                Log.i("WebRegister", "$name is not in the build")
            }
        }
    }
}
