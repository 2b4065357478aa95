/*
 * Forwards a custom event from React Native to LuBanSDK and answers the promise with either the
 * posted request or a failure. For type 9226, when dimension 7 equals the tracker's current
 * transfer id, the code copies the request and overwrites values 7 to 9 with native timings from
 * TransferTimingTracker. It then resets every timing pair to zero. Dimensions and values go onto
 * the event only when non-empty, and the event is reported only if at least one of them has
 * entries.
 */
package com.dalveren.app.apm.custom

import com.dalveren.addon.common.CommonResult
import com.dalveren.addon.customeventfeatures.CustomEventFeaturesProvider
import com.dalveren.addon.customeventfeatures.json.CustomEventRequest
import com.dalveren.app.infra.tracker.tracking.TransferTimingTracker
import com.dalveren.luban.LuBanSDK
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import timber.log.Timber

class LuBanCustomEventProvider : CustomEventFeaturesProvider {
    override fun postCustomEvent(customInfo: CustomEventRequest, resolve: PromiseResolver<CommonResult<CustomEventRequest>>) {
        LuBanSDK.log().d(TAG, "receive RnCustomInfo $customInfo")
        val type = customInfo.type
        // A null type fails before any event is created.
        if (type == null) {
            resolve.resolve(CommonResult.fail("postCustomEvent failed because event type is null msg is:${customInfo.toJson()}"))
            return
        }
        // The event may be null, and every later call on it is null-safe, so the promise can still
        // resolve as success without anything being reported.
        val customEvent = LuBanSDK.customEvent().newEvent(type)
        var outInfo: CustomEventRequest = customInfo
        // Transfer event: when the transfer id matches, native timings replace the reported ones
        if (type == 9226) {
            val rnTransferId = TransferTimingTracker.transferId
            val rnTpDetailTransferId = customInfo.dimensions?.get(7)
            Timber.tag("TransferTracker").d("rnTransferId:$rnTpDetailTransferId")
            if (rnTpDetailTransferId == rnTransferId.get()) {
                // Copying the lists keeps the overrides out of the incoming request, and outInfo
                // now refers to the copy.
                val dimensions = ArrayList(customInfo.dimensions ?: emptyList())
                val values = ArrayList(customInfo.values ?: emptyList())
                val removedInfo = CustomEventRequest(customInfo.type, dimensions, values)
                outInfo = removedInfo
                val timings = TransferTimingTracker.timings
                // override transfer timing
                timings["NATIVE_ROUTE"]?.let {
                    // Values must hold at least ten entries, or these indexed assignments throw.
                    values[7] = it[0].toDouble()
                }
                timings["LOAD_BUNDLE"]?.let {
                    // The value stored is the gap between the two readings, so a pair of [1000,
                    // 1350] gives 350.0.
                    values[8] = (it[1] - it[0]).toDouble()
                }
                timings["NATIVE_ROUTE"]?.let {
                    values[9] = it[1].toDouble()
                }
                timings.forEach {
                    // Each timing pair is zeroed in place, so these readings are not applied again
                    // to a later matching event.
                    it.value[0] = 0L
                    it.value[1] = 0L
                }
                Timber.tag("TransferTracker").d("dimensions:\n${outInfo.dimensions}")
                Timber.tag("TransferTracker").d("values:\n${outInfo.values}")
            }
        }
        outInfo.dimensions?.takeIf { it.isNotEmpty() }?.let {
            customEvent?.putDimensions(it)
        }
        outInfo.values?.takeIf { it.isNotEmpty() }?.let {
            customEvent?.putValues(it)
        }
        // Because this check runs after the puts, an event with both lists null or empty is never
        // reported.
        if ((outInfo.dimensions.isNullOrEmpty() && outInfo.values.isNullOrEmpty())) {
            resolve.resolve(CommonResult.fail("postCustomEvent failed because data is null msg is:${customInfo.toJson()}"))
            return
        }
        customEvent?.report()
        // For a matched transfer, outInfo carries the overridden timing values.
        resolve.resolve(CommonResult.success(outInfo))
    }

    companion object {
        private const val TAG = "LuBanCustomProvider"
    }
}
