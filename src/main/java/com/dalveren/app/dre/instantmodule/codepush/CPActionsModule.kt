/*
 * Lets script trigger a logout and reports whether it completed as a boolean inside a success
 * result.
 */
package com.dalveren.app.dre.instantmodule.codepush

import com.dalveren.addon.common.CommonResult as ResultResponse
import com.dalveren.app.ui.base.LogoutHandler
import com.dalveren.leego.annotation.InstantModuleComponent
import com.dalveren.leego.js.core.engine.binding.DREPromise
import com.dalveren.leego.js.core.instantmodule.CPActionsSpec
import com.dalveren.leego.js.core.instantmodule.InstantModuleContext
import com.dalveren.leego.js.core.instantmodule.PromiseResolver

@InstantModuleComponent("CPActions")
class CPActionsModule(instantModuleContext: InstantModuleContext?)
    : CPActionsSpec(instantModuleContext) {

    override fun logout(promise: DREPromise) {
        val promiseResolver = PromiseResolver<Any>(promise)
        var result = false
        try {
            // Any exception from logout is swallowed, leaving result false. The promise still
            // resolves with a success wrapper, so callers must check the boolean and not the
            // result status.
            LogoutHandler().logout()
            result = true
        } catch (e: Exception) {
        }
        val response = ResultResponse.success(BooleanResult(result))
        promiseResolver.resolve(response)
    }

    companion object {
        const val MODULE_NAME = "CPActions"
    }
}
