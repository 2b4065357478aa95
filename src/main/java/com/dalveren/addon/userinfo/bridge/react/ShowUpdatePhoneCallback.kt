/*
 * Forwards the single UpdatePhoneResponse that the update-phone popup listener receives straight
 * to the promise resolver.
 */
package com.dalveren.addon.userinfo.bridge.react

import com.dalveren.addon.userinfo.proto.UpdatePhonePopupListener
import com.dalveren.addon.userinfo.proto.UpdatePhoneResponse
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver

class ShowUpdatePhoneCallback(
  private val resolver: PromiseResolver<UpdatePhoneResponse>
): UpdatePhonePopupListener {
  override fun onResult(response: UpdatePhoneResponse) = resolver.resolve(response)
}
