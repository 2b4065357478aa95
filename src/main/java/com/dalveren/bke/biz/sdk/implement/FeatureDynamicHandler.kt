/*
 * Bridges IDynamicFeatureHandler to DynamicFeatureApi.provider. Each method wraps the single
 * module name in a one-element list and sends the provider request. It then maps the numeric codes
 * in the response to a boolean or an int status for the caller's callback. Callbacks are posted to
 * the UI thread through UiThreadUtil; the install launch is the only step that runs directly on
 * the event thread. Most methods ignore a response with a non-zero code, so the callback may never
 * fire. getRNBundleStatues is the exception and reports false in that case.
 */
package com.dalveren.bke.biz.sdk.implement

import android.app.Activity
import com.facebook.react.bridge.UiThreadUtil
import com.dalveren.addon.dynamicfeatures.DynamicFeatureApi
import com.dalveren.addon.dynamicfeatures.proto.DFDownloadEvent
import com.dalveren.addon.dynamicfeatures.proto.DFDownloadResult
import com.dalveren.addon.dynamicfeatures.proto.DFStatusListResponse
import com.dalveren.addon.dynamicfeatures.proto.RnBundleDownloadResponse
import com.dalveren.addon.dynamicfeatures.proto.RnBundleDownloadResult
import com.dalveren.addon.dynamicfeatures.proto.RnBundleStatusListResponse
import com.dalveren.bke.lib.abstractcore.adapter.IDynamicFeatureHandler

class FeatureDynamicHandler : IDynamicFeatureHandler {

    /**
     * The first listener handles the final result and the second handles progress events. Failure
     * reaches the caller only through event status 6.
     */
    override fun downloadDF(
        activity: Activity?,
        module: String?,
        callback: IDynamicFeatureHandler.IDFHandlerCallback?
    ) {
        DynamicFeatureApi.provider.download(
            listOf(module),
            1,
            false,
            {
                // Success needs both the response code and the DFDownloadResult code to be 0. Any
                // other combination is dropped without a callback.
                if (it.code == 0 && (it.data as DFDownloadResult).code() == 0) {
                    UiThreadUtil.runOnUiThread {
                        callback?.downloadResult(true)
                    }
                }
            },
            {
                if (it.code == 0) {
                    val event = it.data as DFDownloadEvent
                    // 5 and 6 report the download result, 8 starts the install from the activity
                    when (event.status()) {
                        5 -> {
                            UiThreadUtil.runOnUiThread {
                                callback?.downloadResult(true)
                            }
                        }
                        6 -> {
                            UiThreadUtil.runOnUiThread {
                                callback?.downloadResult(false)
                            }
                        }
                        // The launch is not posted to the UI thread, and it is skipped when
                        // activity is null.
                        8 -> {
                            activity?.let {
                                DynamicFeatureApi.provider
                                    .launchInstall(event.moduleName(), activity)
                            }
                        }
                    }
                }
            }
        )
    }

    /**
     * The result listener reports only success. The progress listener calls back for every event
     * with code 0, so intermediate statuses reach the caller as false before a status 5 reports
     * true.
     */
    override fun downloadRNBundles(module: String?, callback: IDynamicFeatureHandler.IDFRnHandlerCallback?) {
        DynamicFeatureApi.provider.downloadRnBundles(listOf(module), 0, false, {
            if (it.code == 0) {
                val result = it.data as RnBundleDownloadResult
                UiThreadUtil.runOnUiThread {
                    if (result.code() == 0) {
                        callback?.rnBundleResult(true)
                    }
                }
            }
        }, {
            if (it.code == 0) {
                val response =
                    it.data as RnBundleDownloadResponse
                UiThreadUtil.runOnUiThread {
                    callback?.rnBundleResult(response.status() == 5)
                }
            }
        })
    }

    /**
     * Only statuses 0, 1 and 2 for the matching module are forwarded; other values and error
     * responses give no callback. If several entries match the module, the callback fires once for
     * each.
     */
    override fun getDFStatues(module: String?, callback: IDynamicFeatureHandler.IDFHandlerCallback?) {
        DynamicFeatureApi.provider.getDFStatuses(listOf(module)) {
            if (it.code == 0) {
                (it.data as DFStatusListResponse).statuses().forEach { status ->
                    if (module == status.moduleName()) {
                        UiThreadUtil.runOnUiThread {
                            when (status.status()) {
                                0 -> {
                                    callback?.dfResult(0)
                                }
                                1 -> {
                                    callback?.dfResult(1)
                                }
                                2 -> {
                                    callback?.dfResult(2)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Status 1 maps to true and any other status to false. Each matching entry triggers its own
     * callback.
     */
    override fun getRNBundleStatues(module: String?, callback: IDynamicFeatureHandler.IDFRnHandlerCallback?) {
        DynamicFeatureApi.provider.getRnBundleStatuses(listOf(module)) {
            if (it.code == 0) {
                (it.data as RnBundleStatusListResponse).statuses().forEach { status ->
                    if (status.moduleName() == module) {
                        UiThreadUtil.runOnUiThread {
                            callback?.rnBundleResult(status.status() == 1)
                        }
                    }
                }
            } else {
                UiThreadUtil.runOnUiThread {
                    callback?.rnBundleResult(false)
                }
            }
        }
    }

    /**
     * The callback fires for any response, whatever its code or data.
     */
    override fun initDF(module: String?, callback: IDynamicFeatureHandler.IDFHandlerCallback?) {
        DynamicFeatureApi.provider.init(listOf(module)) {
            UiThreadUtil.runOnUiThread {
                callback?.initCallback()
            }
        }
    }

}
