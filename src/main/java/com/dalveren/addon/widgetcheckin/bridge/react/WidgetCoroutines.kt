package com.dalveren.addon.widgetcheckin.bridge.react

import com.dalveren.addon.common.CommonResult
import com.dalveren.addon.widgetcheckin.proto.react.WidgetCheckInData
import com.dalveren.addon.widgetcheckin.proto.react.WidgetInstalledResult
import com.dalveren.addon.widgetcheckin.saveWidgetData
import com.dalveren.addon.widgetcheckin.setLastTimeTracking
import com.dalveren.addon.widgetcheckin.utils.WidgetUpdater
import com.dalveren.addon.widgetcheckin.utils.updateWidgetState
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Saves the widget's data and asks the launcher to place it; answers whether it is placed
 * already, or error 1 when the launcher can't place widgets.
 */
internal suspend fun installWidgetCoroutine(helper: WidgetCheckInHelper, req: WidgetCheckInData?, pr: PromiseResolver<Any?>) {
    saveWidgetData(requireNotNull(req) { "no widget data" })
    val manager = helper.widgetManager
    if (manager.isInstalled()) {
        WidgetUpdater.refreshWidget(helper.reactContext, helper.baseContext, true)
        pr.resolve(CommonResult.success(WidgetInstalledResult(true)))
    } else if (manager.requestInstall()) {
        pr.resolve(CommonResult.success(WidgetInstalledResult(false)))
    } else {
        pr.resolve(CommonResult.error(1, "widget not supported"))
    }
}

/** Saves the widget's new data, marks today's check-in and redraws the widget. */
internal suspend fun updateWidgetCoroutine(helper: WidgetCheckInHelper, req: WidgetCheckInData?, pr: PromiseResolver<Any?>) {
    saveWidgetData(requireNotNull(req) { "no widget data" })
    setLastTimeTracking(System.currentTimeMillis())
    updateWidgetState(isCheckinToday = true, isWidgetInstalled = helper.widgetManager.isInstalled())
    WidgetUpdater.refreshWidget(helper.reactContext, helper.baseContext, false)
    pr.resolve(CommonResult.success())
}

/** A failed install answers error 1 with its message. */
internal class InstallErrorHandler(private val pr: PromiseResolver<Any?>) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        pr.resolve(CommonResult.error(1, exception.message ?: ""))
    }
}

/** A failed update answers error 1 with its message. */
internal class UpdateErrorHandler(private val pr: PromiseResolver<Any?>) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        pr.resolve(CommonResult.error(1, exception.message ?: ""))
    }
}
