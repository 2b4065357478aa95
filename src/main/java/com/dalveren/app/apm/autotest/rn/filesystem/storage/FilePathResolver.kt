package com.dalveren.app.apm.autotest.rn.filesystem.storage

import java.io.File

/** Resolves a path that a test script names against the file system's root; none may leave it. */
object FilePathResolver {
    fun resolve(root: File, path: String): File {
        val base = root.canonicalFile
        val file = File(base, path).canonicalFile
        check(file == base || file.path.startsWith(base.path + File.separator)) {
            "path is outside of the root directory"
        }
        return file
    }
}
