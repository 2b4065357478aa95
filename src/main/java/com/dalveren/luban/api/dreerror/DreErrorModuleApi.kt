package com.dalveren.luban.api.dreerror

import java.io.File

/** Reports the errors of the DRE (dynamic rendering engine) bundles. */
interface DreErrorModuleApi {
    enum class DreErrorType { ERROR, NONFATAL, CRITICAL_NONFATAL }

    fun reportDreAttributeInfo(): Map<String, Int>

    fun collectAndReport(
        dreErrorData: String,
        dreBundleVersion: String,
        dreBundleName: String,
        dreEngineVersion: String,
        dreErrorType: DreErrorType,
    )

    fun reportDreErrorData(file: File?, eventUUID: String)
}
