/*
 * Deletes one regular file, returning a success result; a directory or missing path is rejected
 * before deleting, and a failed delete throws IllegalStateException.
 */
package com.dalveren.app.apm.autotest.rn.filesystem.storage;

import com.dalveren.app.apm.autotest.rn.filesystem.model.FileSystemOpResult;

import java.io.File;

import kotlin.jvm.functions.Function1;

public final class DeleteFileFunction implements Function1 {
    public DeleteFileFunction() {
    }

    public final Object invoke(Object obj) {
        File file = (File) obj;
        if (!file.isFile()) {
            throw new IllegalStateException("the path to delete is not a file");
        } else if (file.delete()) {
            return new FileSystemOpResult("success");
        } else {
            throw new IllegalStateException("Failed to delete file");
        }
    }
}
