package com.dalveren.addons.esim.bridge.react

import com.dalveren.addon.common.CommonResult
import com.dalveren.addons.esim.EsimProvider
import com.dalveren.addons.esim.proto.EsimSupportResponse
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper

/** GAESIM's state for one host screen: the provider its calls go to. */
class EsimHelper(val esimProvider: EsimProvider) : ReactBaseModuleHelper() {
    fun checkSupport(resolver: PromiseResolver<Any?>) =
        resolver.resolve(CommonResult.success(EsimSupportResponse(esimProvider.isSupported())))

    fun checkDirectInstallSupport(resolver: PromiseResolver<Any?>) =
        resolver.resolve(CommonResult.success(EsimSupportResponse(esimProvider.isDirectInstallSupported())))
}
