/*
 * Parses the JSON strings sent from script into notification codes and task names, stores them in
 * the inherited registeredNotiCodes and registeredTaskNames fields, and then settles the promise.
 * Neither method rejects: on a parse failure registerNotiCodes resolves with the exception object
 * itself, while registerNotiTaskNames resolves with an error DataResponse.
 */
package com.dalveren.app.dre.instantmodule

import com.dalveren.app.react.protocol.NotiCodes
import com.dalveren.app.react.protocol.NotiTaskNames
import com.dalveren.app.web.WebRegister
import com.dalveren.leego.annotation.InstantModuleComponent
import com.dalveren.leego.instantmodule.DRENotiRegister
import com.dalveren.leego.js.core.engine.binding.DREPromise
import com.dalveren.leego.js.core.instantmodule.InstantModuleContext
import com.dalveren.leego.js.core.instantmodule.PromiseResolver
import com.dalveren.react.sdk.bridge.protocol.DataResponse

@InstantModuleComponent("DRENotiRegister")
class DRENotiRegisterImpl(instantModuleContext: InstantModuleContext?) :
    DRENotiRegister(instantModuleContext) {

    override fun registerNotiCodes(args: String?, promise: DREPromise?) {
        try {
            // Gson returns null for null or empty args, so the property access throws and ends up
            // in the catch below. A successful call replaces any earlier codes instead of merging
            // with them.
            registeredNotiCodes = WebRegister.GSON.fromJson(args, NotiCodes::class.java).notiCodes
            promise?.resolve("")
        }catch (e :Exception){
            promise?.resolve(e)
        }
    }

    override fun registerNotiTaskNames(args: String?, promise: DREPromise?) {
        val promiseResolver = PromiseResolver<DataResponse<*>>(promise)
        try {
            // A failed parse leaves the previous task names in place, because the assignment never
            // runs.
            registeredTaskNames =
                WebRegister.GSON.fromJson(args, NotiTaskNames::class.java).getNotiTaskNames()
            val success = DataResponse.success()
            promiseResolver.resolve(data=success)
        }catch (e :Exception){
            e.printStackTrace()
            val success = DataResponse.error()
            promiseResolver.resolve(data=success)
        }
    }
}
