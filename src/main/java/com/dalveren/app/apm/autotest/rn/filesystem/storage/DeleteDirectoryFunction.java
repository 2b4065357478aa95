/*
 * Deletes a directory with all its contents, returning a success result, and throws
 * IllegalStateException for a non-directory path or a failed deletion.
 */
package com.dalveren.app.apm.autotest.rn.filesystem.storage;

import com.dalveren.app.apm.autotest.rn.filesystem.model.FileSystemOpResult;

import java.io.File;

import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;

public final class DeleteDirectoryFunction implements Function1 {
    public DeleteDirectoryFunction() {
    }

    public final Object invoke(Object obj) {
        File file = (File) obj;
        if (file.isDirectory()) {
            // deleteRecursively returns false if any entry stays behind, so a partial deletion is
            // reported as failure.
            if (FilesKt.deleteRecursively(file)) {
                return new FileSystemOpResult("success");
            }
            throw new IllegalStateException("Failed to delete directory");
        }
        throw new IllegalStateException("the path to delete is not a directory");
    }
}
