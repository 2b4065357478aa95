/*
 * Runs an operation supplied by the caller on a path resolved under a root directory, then passes
 * a FileSystemResult to a callback. The root provider, the enable check and the runner are all
 * injected. The default runner invokes the task at once on the calling thread, so the callback
 * fires before enqueue returns.
 */
package com.dalveren.app.apm.autotest.rn.filesystem.storage

import com.dalveren.app.apm.autotest.rn.filesystem.model.FileSystemResult
import com.dalveren.navigator.Jsonable
import java.io.File

internal class FileSystemScheduler(
    val directoryProvider: () -> File,
    val enabledCheck: () -> Boolean,
    val taskRunner: (() -> Unit) -> Unit = { task -> task.invoke() }
) {

    internal fun enqueue(
        path: String,
        callback: (FileSystemResult) -> Unit,
        taskErrorCode: Int,
        operation: (File) -> Jsonable
    ) {
        // Runs the operation on a file below the root directory and reports the outcome
        val task: () -> Unit = {
            val result: FileSystemResult = if (!enabledCheck.invoke()) {
                // The check runs when the task executes, not when it is enqueued.
                FileSystemResult.Failure(taskErrorCode, "file system is disabled")
            } else {
                try {
                    val root = directoryProvider.invoke().canonicalFile
                    // Canonicalizing resolves .. segments and symlinks before the check, so root
                    // /data with path ../etc becomes /etc and is rejected.
                    val file = File(root, path).canonicalFile
                    // Appending the separator keeps a sibling such as /data2 from passing as
                    // inside /data, while the root itself is still accepted.
                    if (file != root && !file.path.startsWith(root.path + File.separator)) {
                        FileSystemResult.Failure(taskErrorCode, "path is outside of the root directory")
                    } else {
                        FileSystemResult.Success(operation.invoke(file))
                    }
                } catch (e: Exception) {
                    // Any exception from resolving the path or from the operation becomes a
                    // failure with the same code, and a null message becomes empty.
                    FileSystemResult.Failure(taskErrorCode, e.message.orEmpty())
                }
            }
            callback.invoke(result)
        }
        taskRunner.invoke(task)
    }
}
