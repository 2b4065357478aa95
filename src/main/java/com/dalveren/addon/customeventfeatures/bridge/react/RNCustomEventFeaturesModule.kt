/*
 * Forwards custom events from React Native, under the name CustomEventFeatures, to
 * CustomEventFeaturesProvider after parsing the JSON string into a CustomEventRequest with
 * GsonHolder.
 */
package com.dalveren.addon.customeventfeatures.bridge.react

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.dalveren.addon.common.CommonResult
import com.dalveren.addon.common.GsonHolder
import com.dalveren.addon.customeventfeatures.CustomEventFeaturesProvider
import com.dalveren.addon.customeventfeatures.json.CustomEventRequest
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver

@ReactModule(name = RNCustomEventFeaturesModule.NAME)
internal class RNCustomEventFeaturesModule(
    context: ReactApplicationContext,
    private val provider: CustomEventFeaturesProvider
) : ReactContextBaseJavaModule(context) {

  @ReactMethod
  fun postCustomEvent(reqStr: String, promise: Promise) {
    val resolver = PromiseResolver(promise)
    try {
      val req = GsonHolder.fromJson(reqStr, CustomEventRequest::class.java)
      // On this path the provider receives the resolver and is responsible for settling the
      // promise.
      provider.postCustomEvent(req, resolver)
    } catch (e: Exception) {
      // Parse failures and exceptions the provider throws synchronously are reported as a
      // CommonResult error, with an empty message if the exception has none.
      resolver.resolve(CommonResult.error(e.message.orEmpty()))
    }
  }

  override fun getName() = NAME

  companion object {

    internal const val NAME = "CustomEventFeatures"
  }
}
