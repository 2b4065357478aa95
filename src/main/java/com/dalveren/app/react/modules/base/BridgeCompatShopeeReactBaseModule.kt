package com.dalveren.app.react.modules.base

import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModule
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper
import com.dalveren.rncompat.compat.CompatReactContext

/** A per-screen React module built on the compat React context (see ReactBaseModule). */
abstract class BridgeCompatShopeeReactBaseModule<H : ReactBaseModuleHelper>(reactContext: CompatReactContext) :
    ReactBaseModule<H>(reactContext)
