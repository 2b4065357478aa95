/*
 * Exposes pinned-shortcut calls to React Native JavaScript. Each method switches to the UI thread
 * and drops the call if reactTag does not match this module. Otherwise it posts a task to a
 * background thread, carrying the helper and the promise wrapped in a PromiseResolver. The helper
 * is a ShortcutHelper that initHelper builds from the provider. Whenever a check fails or the
 * helper is null, the method returns without touching the promise, so the JavaScript caller's
 * promise stays pending.
 */
package com.dalveren.addon.shortcut.bridge.react

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.module.annotations.ReactModule
import com.dalveren.addon.common.GsonHolder
import com.dalveren.addon.shortcut.ShortcutProvider
import com.dalveren.addon.shortcut.proto.AddPinnedShortcutRequest
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.CompatReactBaseModule
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.util.BGThreadUtil
import com.dalveren.rncompat.compat.CompatReactContext

@ReactModule(name = RNAppShortcut.MODULE_NAME)
class RNAppShortcut(
    private val provider: ShortcutProvider,
    compatContext: CompatReactContext
) : CompatReactBaseModule<ShortcutHelper>(compatContext) {

    companion object {
        internal const val MODULE_NAME = "GAAppShortcut"
    }

    @ReactMethod
    fun addPinnedShortcut(reactTag: Int, json: String?, promise: Promise) {
        UiThreadUtil.runOnUiThread {
            // The activity is needed because AddPinnedShortcutTask receives it; with no current
            // activity, nothing is posted.
            val activity = currentActivity ?: return@runOnUiThread
            if (!isMatchingReactTag(reactTag)) {
                return@runOnUiThread
            }
            // Parsing runs on the UI thread before the post. A null json gives a null arg, and
            // malformed json makes Gson throw here, before any task exists.
            val arg: AddPinnedShortcutRequest? =
                GsonHolder.gson.fromJson(json, AddPinnedShortcutRequest::class.java)
            this.helper?.also { helper ->
                BGThreadUtil.post(
                    AddPinnedShortcutTask(
                        PromiseResolver(promise),
                        helper,
                        activity,
                        arg
                    )
                )
            }
        }
    }

    @ReactMethod
    fun isPinnedShortcutExist(reactTag: Int, shortcutId: String?, promise: Promise) {
        // Unlike addPinnedShortcut, this needs no activity. It runs even when currentActivity is
        // null and passes shortcutId through unchecked, including null.
        UiThreadUtil.runOnUiThread {
            if (!isMatchingReactTag(reactTag)) {
                return@runOnUiThread
            }
            this.helper?.also { helper ->
                BGThreadUtil.post(
                    IsPinnedShortcutExistTask(
                        PromiseResolver(
                            promise
                        ), helper, shortcutId
                    )
                )
            }
        }
    }

    @ReactMethod
    fun isSupportPinnedShortcut(reactTag: Int, promise: Promise) {
        UiThreadUtil.runOnUiThread {
            if (!isMatchingReactTag(reactTag)) {
                return@runOnUiThread
            }
            this.helper?.also { helper ->
                BGThreadUtil.post(
                    IsSupportPinnedShortcutTask(
                        PromiseResolver(promise), helper
                    )
                )
            }
        }
    }

    /**
     * Builds the helper from the provider alone and ignores host.
     */
    override fun initHelper(host: IReactHost?): ShortcutHelper = ShortcutHelper(provider)

    override fun getName(): String = MODULE_NAME
}
