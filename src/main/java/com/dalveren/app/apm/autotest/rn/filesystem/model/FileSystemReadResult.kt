/*
 * Pairs an outcome string with a text string, which Gson writes under the JSON keys result and
 * text.
 */
package com.dalveren.app.apm.autotest.rn.filesystem.model

import com.google.gson.annotations.SerializedName
import com.dalveren.navigator.Jsonable

data class FileSystemReadResult(
    @SerializedName("result")
    val result: String,
    @SerializedName("text")
    val text: String
) : Jsonable()
