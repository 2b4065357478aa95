/*
 * Holds one outcome string that Gson writes under the JSON key result.
 */
package com.dalveren.app.apm.autotest.rn.filesystem.model

import com.google.gson.annotations.SerializedName
import com.dalveren.navigator.Jsonable

data class FileSystemWriteResult(
    @SerializedName("result")
    val result: String
) : Jsonable()
