package com.dalveren.addon.shortcut.bridge.react

import android.app.Activity
import com.dalveren.addon.common.CommonResult
import com.dalveren.addon.shortcut.ShortcutProvider
import com.dalveren.addon.shortcut.proto.AddPinnedShortcutRequest
import com.dalveren.addon.shortcut.proto.ShortcutExistResponse
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper

/** GAAppShortcut's state for one host screen: the provider its calls go to. */
class ShortcutHelper(val provider: ShortcutProvider) : ReactBaseModuleHelper()

/** Pins the requested shortcut, off the UI thread. */
class AddPinnedShortcutTask(
    private val resolver: PromiseResolver<Any?>,
    private val helper: ShortcutHelper,
    private val activity: Activity,
    private val request: AddPinnedShortcutRequest?,
) : Runnable {
    override fun run() {
        val result = try {
            if (request != null && helper.provider.addPinnedShortcut(activity, request)) {
                CommonResult.success()
            } else {
                CommonResult.error("Shortcut was not added")
            }
        } catch (e: Exception) {
            CommonResult.error(e.message.orEmpty())
        }
        resolver.resolve(result)
    }
}

/** Answers result 1 when a shortcut with the id is pinned, else 0. */
class IsPinnedShortcutExistTask(
    private val resolver: PromiseResolver<Any?>,
    private val helper: ShortcutHelper,
    private val shortcutId: String?,
) : Runnable {
    override fun run() {
        val exists = shortcutId != null && helper.provider.isPinnedShortcutExist(shortcutId)
        resolver.resolve(CommonResult.success(ShortcutExistResponse(if (exists) 1 else 0)))
    }
}

/** Answers result 1 when the launcher can pin shortcuts, else 0. */
class IsSupportPinnedShortcutTask(
    private val resolver: PromiseResolver<Any?>,
    private val helper: ShortcutHelper,
) : Runnable {
    override fun run() {
        val supported = helper.provider.isSupportPinnedShortcut()
        resolver.resolve(CommonResult.success(ShortcutExistResponse(if (supported) 1 else 0)))
    }
}
