/*
 * Bridges cookie reads and writes from React Native to CookieProvider under the name GACookies.
 * Provider calls run on a background thread through BGThreadUtil.post, and each promise is
 * answered through PromiseResolver. Missing input never reaches the provider: getCookies answers
 * an empty JsonObject and setCookie answers ResultCode(0).
 */
package com.dalveren.addon.cookies.bridge.react

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.google.gson.JsonObject
import com.dalveren.addon.common.GsonHolder
import com.dalveren.addon.common.ResultCode
import com.dalveren.addon.cookies.CookieProvider
import com.dalveren.addon.cookies.proto.CookieRequest
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.util.BGThreadUtil

@ReactModule(name = RNCookieModule.NAME)
internal class RNCookieModule(
    context: ReactApplicationContext,
    private val provider: CookieProvider
) : ReactContextBaseJavaModule(context) {

  @ReactMethod
  fun getCookies(domain: String?, promise: Promise) {
    val resolver = PromiseResolver(promise)
    if (domain == null) {
      resolver.resolve(JsonObject())
    } else {
      // The promise is resolved from the background block, after this method has already returned.
      BGThreadUtil.post {
        val cookies = provider.getCookies(domain)
        resolver.resolve(cookies)
      }
    }
  }

  @ReactMethod
  fun setCookie(domain: String?, cookieJson: String?, promise: Promise) {
    val resolver = PromiseResolver(promise)
    try {
      // Malformed JSON throws here and is caught below; a null result is handled by the check that
      // follows.
      val cookiesModel = GsonHolder.fromJson(cookieJson, CookieRequest::class.java)
      if (domain != null && cookiesModel != null) {
        BGThreadUtil.post {
          val result = provider.setCookie(domain, cookiesModel)
          resolver.resolve(ResultCode(result))
        }
      } else {
        resolver.resolve(ResultCode(0))
      }
    } catch (e: Exception) {
      // Only parsing and posting are covered; an exception inside the posted block is not caught
      // here.
      resolver.resolve(ResultCode(0))
    }
  }

  override fun getName() = NAME

  companion object {

    internal const val NAME = "GACookies"
  }
}
