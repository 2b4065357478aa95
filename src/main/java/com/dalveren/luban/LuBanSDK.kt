package com.dalveren.luban

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import com.dalveren.luban.api.aptlog.AptLogModuleApi
import com.dalveren.luban.api.dreerror.DreErrorModuleApi
import com.dalveren.luban.api.fps.FpsModuleApi
import com.dalveren.luban.api.nonfatal.NonFatalModuleApi
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.ccms.CcmsConfigManager
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.common.utils.context.AppEnv
import com.dalveren.luban.common.utils.context.ContextHolder
import com.dalveren.luban.common.utils.page.LegacyPageTracker
import com.dalveren.luban.common.utils.page.NewPageTracker
import com.dalveren.luban.module.aptlog.AptLogModule
import com.dalveren.luban.module.dreerror.business.DreErrorModule
import com.dalveren.luban.module.fps.business.FpsModule
import com.dalveren.luban.module.manager.TaskManager
import com.dalveren.luban.module.nonfatal.business.NonFatalModule
import com.dalveren.sdk.modules.app.application.AppModule

/**
 * The APM SDK's entry point as the app calls it. init installs the modules (non-fatal, DRE error,
 * FPS, and the log module that non-fatal calls) once and registers them by API in SpearRegistry;
 * non-fatal exceptions go to the non-fatal module (and the Android log), logs and custom events to
 * the Android log.
 */
object LuBanSDK {
    @Volatile
    private var installed = false

    /** Called at app start: keeps the context, follows the pages, installs the modules once. */
    @JvmStatic
    fun init(context: Context) {
        val app = context.applicationContext
        ContextHolder.appContext = app
        // the app's environment (system property app.env, "live" when unset) and its debuggable flag
        val env = System.getProperty(AppModule.ENV_PROPERTY, "live")
        ContextHolder.isLiveEnv = env == "live"
        ContextHolder.isTestEnv = env == "test"
        AppEnv.isDebug = (app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        LLog.debugEnabled = AppEnv.isDebug
        if (app is Application) {
            app.registerActivityLifecycleCallbacks(LegacyPageTracker)
            app.registerActivityLifecycleCallbacks(NewPageTracker)
        }
        synchronized(this) {
            if (installed) return
            installed = true
        }
        CcmsConfigManager.load()
        val nonFatal = NonFatalModule()
        val dreError = DreErrorModule()
        val fps = FpsModule()
        SpearRegistry.providers[NonFatalModuleApi::class.java] = { nonFatal }
        SpearRegistry.providers[DreErrorModuleApi::class.java] = { dreError }
        SpearRegistry.providers[FpsModuleApi::class.java] = { fps }
        val aptLog = AptLogModule()
        SpearRegistry.providers[AptLogModuleApi::class.java] = { aptLog }
        TaskManager.install(listOf(nonFatal, dreError, fps))
    }

    @JvmStatic
    fun nonFatal(): NonFatal = NonFatal

    @JvmStatic
    fun log(): LogApi = LogApi

    @JvmStatic
    fun customEvent(): CustomEvents = CustomEvents

    object NonFatal {
        fun reportException(t: Throwable) {
            Log.w("LuBanSDK", "non-fatal exception", t)
            (SpearRegistry.providers[NonFatalModuleApi::class.java]?.invoke() as? NonFatalModuleApi)?.report(t)
        }
    }

    object LogApi {
        fun d(tag: String, msg: String) {
            Log.d(tag, msg)
        }

        fun e(tag: String, msg: String, t: Throwable?) {
            Log.e(tag, msg, t)
        }
    }

    object CustomEvents {
        /** A new event of the type; null for a type below 1. */
        fun newEvent(type: Int): CustomEvent? = if (type > 0) CustomEvent(type) else null
    }

    class CustomEvent(val type: Int) {
        val dimensions = ArrayList<String>()
        val values = ArrayList<Double>()

        fun putDimensions(list: List<String>) {
            dimensions.addAll(list)
        }

        fun putValues(list: List<Double>) {
            values.addAll(list)
        }

        fun report() {
            Log.i("LuBanSDK", "custom event $type dimensions=$dimensions values=$values")
        }
    }
}
