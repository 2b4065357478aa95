/*
 * Gson-mapped result of a text transform, carrying the output string and a framework version
 * string, and extending Jsonable.
 */
package com.dalveren.web.sdk.bridge.protocol.transform

import com.google.gson.annotations.SerializedName
import com.dalveren.navigator.Jsonable

data class TransformTextResponse(
    @SerializedName("result")
    val result: String,
    @SerializedName("frameworkVersion")
    val frameworkVersion: String
) : Jsonable()
