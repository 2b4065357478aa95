/*
 * Pairs an outcome string with a list of path strings, which Gson writes under the keys result and
 * files.
 */
package com.dalveren.app.apm.autotest.rn.filesystem.model

import com.google.gson.annotations.SerializedName
import com.dalveren.navigator.Jsonable

data class FileSystemPathListResult(
    @SerializedName("result")
    val result: String,
    @SerializedName("files")
    val files: List<String>
) : Jsonable()
