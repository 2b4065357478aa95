/*
 * Same cookie bridge as RNCookieModule, also registered as GACookies, but built on the other
 * imported React bridge base classes and answering through typed PromiseResolverV2 instances.
 * Provider calls run on a background thread via BGThreadUtil.post. A null domain, a null parsed
 * model or a parse exception skips the provider.
 */
package com.dalveren.addon.cookies.bridge.react

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.facebook.shopee.react.bridge.ReactApplicationContext
import com.facebook.shopee.react.bridge.ReactContextBaseJavaModule
import com.google.gson.JsonObject
import com.google.gson.s
import com.dalveren.addon.common.GsonHolder
import com.dalveren.addon.common.ResultCode
import com.dalveren.addon.cookies.CookieProvider
import com.dalveren.addon.cookies.proto.CookieRequest
import com.dalveren.react.sdk.util.BGThreadUtil
import com.dalveren.react.sdkv2.bridge.modules.base.PromiseResolverV2

@ReactModule(name = RNCookieModuleV2.NAME)
internal class RNCookieModuleV2(
    context: ReactApplicationContext,
    private val provider: CookieProvider
) : ReactContextBaseJavaModule(context) {

  @ReactMethod
  fun getCookies(domain: String?, promise: Promise) {
    val resolverV2 = PromiseResolverV2<JsonObject>(promise)
    if (domain == null) {
      // With no domain the promise is answered at once with the value of s(), without calling the
      // provider.
      resolverV2.resolve(s())
    } else {
      BGThreadUtil.post {
        val cookies = provider.getCookies(domain)
        resolverV2.resolve(cookies)
      }
    }
  }

  @ReactMethod
  fun setCookie(domain: String?, cookieJson: String?, promise: Promise) {
    val resolverV2 = PromiseResolverV2<ResultCode>(promise)
    try {
      val cookiesModel = GsonHolder.fromJson(cookieJson, CookieRequest::class.java)
      if (domain != null && cookiesModel != null) {
        BGThreadUtil.post {
          val result = provider.setCookie(domain, cookiesModel)
          // Resolved from the background thread after setCookie has returned; the provider's
          // integer becomes the ResultCode.
          resolverV2.resolve(ResultCode(result))
        }
      } else {
        resolverV2.resolve(ResultCode(0))
      }
    } catch (e: Exception) {
      // Catches only failures before posting, such as malformed JSON from GsonHolder.
      resolverV2.resolve(ResultCode(0))
    }
  }

  override fun getName() = NAME

  companion object {

    internal const val NAME = "GACookies"
  }
}
