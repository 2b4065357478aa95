/*
 * Counterpart of RNCustomEventFeaturesModule for the other imported bridge base classes,
 * registered under the same name CustomEventFeatures and handing the parsed CustomEventRequest to
 * CustomEventFeaturesProviderV2.
 */
package com.dalveren.addon.customeventfeatures.bridge.react

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.facebook.shopee.react.bridge.ReactApplicationContext
import com.facebook.shopee.react.bridge.ReactContextBaseJavaModule
import com.dalveren.addon.common.CommonResult
import com.dalveren.addon.common.GsonHolder
import com.dalveren.addon.customeventfeatures.CustomEventFeaturesProviderV2
import com.dalveren.addon.customeventfeatures.json.CustomEventRequest
import com.dalveren.react.sdkv2.bridge.modules.base.PromiseResolverV2

@ReactModule(name = RNCustomEventFeaturesModuleV2.NAME)
internal class RNCustomEventFeaturesModuleV2(
    context: ReactApplicationContext,
    private val provider: CustomEventFeaturesProviderV2
) : ReactContextBaseJavaModule(context) {

  @ReactMethod
  fun postCustomEvent(reqStr: String, promise: Promise) {
    // The resolver is typed to CommonResult<CustomEventRequest>, so both the provider and the
    // error path below must resolve with that type.
    val resolver = PromiseResolverV2<CommonResult<CustomEventRequest>>(promise)
    try {
      val req = GsonHolder.fromJson(reqStr, CustomEventRequest::class.java)
      provider.postCustomEvent(req, resolver)
    } catch (e: Exception) {
      // Errors from parsing or from the provider's synchronous call resolve here; a null exception
      // message becomes an empty string.
      resolver.resolve(CommonResult.error(e.message.orEmpty()))
    }
  }

  override fun getName() = NAME

  companion object {

    internal const val NAME = "CustomEventFeatures"
  }
}
