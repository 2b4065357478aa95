package com.dalveren.addon.webauthn.bridge.react

import com.dalveren.addon.webauthn.WebAuthnService
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper

/** A host screen's WebAuthn service. */
class WebAuthnHelper(host: IReactHost, factory: WebAuthnService.WebAuthnFactory) : ReactBaseModuleHelper() {
    val service: WebAuthnService = factory.create(host)
}
