/*
 * An outcome is either a Jsonable payload or a failure code with a message, and it is what
 * scheduler callbacks receive.
 */
package com.dalveren.app.apm.autotest.rn.filesystem.model

import com.dalveren.navigator.Jsonable

internal sealed class FileSystemResult {
    data class Success(val value: Jsonable) : FileSystemResult()
    data class Failure(val code: Int, val message: String) : FileSystemResult()
}
