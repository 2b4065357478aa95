/*
 * Adapts a BindThirdPartyListener to a promise: the single response passed to onResult goes
 * unchanged to the PromiseResolver built from the bridge call's Promise.
 */
package com.dalveren.addon.userinfo.bridge.react

import com.dalveren.addon.userinfo.proto.BindThirdPartyListener
import com.dalveren.addon.userinfo.proto.BindThirdPartyResponse
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver

class BindThirdPartyCallback(
  private val resolver: PromiseResolver<BindThirdPartyResponse>
) : BindThirdPartyListener {
  override fun onResult(response: BindThirdPartyResponse) = resolver.resolve(response)
}
