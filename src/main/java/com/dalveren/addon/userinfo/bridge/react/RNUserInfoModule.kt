/*
 * Exposes a UserAccountProvider's account operations to React Native JavaScript under the module
 * name NAME. Each bridge method wraps its Promise in a PromiseResolver and resolves it with a
 * response object. Methods that take a JSON string parse it with Gson. Asynchronous operations
 * hand the resolver to a listener callback that resolves it once the provider reports back.
 * Failures inside the try blocks are resolved as response objects built from the value 1 instead
 * of being rejected.
 */
package com.dalveren.addon.userinfo.bridge.react

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.dalveren.addon.common.GsonHolder
import com.dalveren.addon.userinfo.UserAccountProvider
import com.dalveren.addon.userinfo.UserAccountProviderHolder
import com.dalveren.addon.userinfo.proto.AccountInfoResponse
import com.dalveren.addon.userinfo.proto.BindThirdPartyRequest
import com.dalveren.addon.userinfo.proto.BindThirdPartyResponse
import com.dalveren.addon.userinfo.proto.HasPasswordResponse
import com.dalveren.addon.userinfo.proto.IsLoggedInResponse
import com.dalveren.addon.userinfo.proto.LoginNonceResult
import com.dalveren.addon.userinfo.proto.UpdatePhoneRequest
import com.dalveren.addon.userinfo.proto.UpdatePhoneResponse
import com.dalveren.addon.userinfo.proto.UserSessionResponse
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver

@ReactModule(name = RNUserInfoModule.NAME)
class RNUserInfoModule(context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {

  /**
   * The `!!` makes construction throw if `UserAccountProviderHolder.provider` is null, so this
   * module cannot be created before that config is set.
   */
  private val provider: UserAccountProvider = UserAccountProviderHolder.provider!!

  override fun getName(): String = NAME

  @ReactMethod
  fun bindThirdParty(param: String?, promise: Promise) {
    val resolver = PromiseResolver<BindThirdPartyResponse>(promise)
    try {
      // A malformed JSON string makes Gson throw here, before the provider is reached.
      val request = GsonHolder.gson.fromJson(param, BindThirdPartyRequest::class.java)
      val listener = BindThirdPartyCallback(resolver)
      provider.bindThirdParty(request, listener)
    } catch (ignore: Throwable) {
      val response = BindThirdPartyResponse(1)
      resolver.resolve(response)
    }
  }

  @ReactMethod
  fun getAccountInfo(param: String?, promise: Promise) {
    val resolver = PromiseResolver<AccountInfoResponse>(promise)
    try {
      // param is passed to the provider as a raw string, without parsing.
      val response =
        AccountInfoResponse(data = provider.getAccountInfo(param))
      resolver.resolve(response)
    } catch (e: Exception) {
      val response = AccountInfoResponse(1, e.message)
      resolver.resolve(response)
    }
  }

  @ReactMethod
  fun getUserSession(promise: Promise) {
    val resolver = PromiseResolver<UserSessionResponse>(promise)
    // This method has no try block, unlike the parsing methods. The provider's value is wrapped
    // and resolved immediately.
    val response = UserSessionResponse(
      data = provider.getUserSession(),
    )
    resolver.resolve(response)
  }

  @ReactMethod
  fun hasPassword(promise: Promise) {
    val resolver = PromiseResolver<HasPasswordResponse>(promise)
    val response = HasPasswordResponse(
      hasPassword = if (provider.hasPassword()) 1 else 0,
    )
    resolver.resolve(response)
  }

  @ReactMethod
  fun isLoggedIn(promise: Promise) {
    val response = PromiseResolver<IsLoggedInResponse>(promise)
    response.resolve(IsLoggedInResponse(isLoggedIn = provider.isLoggedIn()))
  }

  @ReactMethod
  fun requestLoginNonce(params: String?, promise: Promise) {
    val resolver = PromiseResolver<LoginNonceResult>(promise)
    val callback = LoginNonceCallback(resolver)
    // The promise stays pending until the provider calls back into LoginNonceCallback, which
    // resolves either Success or a coded Error.
    provider.requestLoginNonce(callback)
  }

  @ReactMethod
  fun showUpdatePhonePopup(param: String?, promise: Promise) {
    val resolver = PromiseResolver<UpdatePhoneResponse>(promise)
    try {
      // This follows the same parse-then-delegate order as bindThirdParty. ShowUpdatePhoneCallback
      // resolves the popup's response, and a parse or call failure resolves
      // UpdatePhoneResponse(1).
      val request = GsonHolder.gson.fromJson(param, UpdatePhoneRequest::class.java)
      val listener = ShowUpdatePhoneCallback(resolver)
      provider.showUpdatePhonePopup(request, listener)
    } catch (ignore: Throwable) {
      val response = UpdatePhoneResponse(1)
      resolver.resolve(response)
    }
  }

  companion object {
    const val NAME = "GAUserInfo"
  }
}
