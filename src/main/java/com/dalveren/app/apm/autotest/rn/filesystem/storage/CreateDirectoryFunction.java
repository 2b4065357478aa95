/*
 * Creates one directory level for the given File, returning a success result or throwing
 * IllegalStateException.
 */
package com.dalveren.app.apm.autotest.rn.filesystem.storage;

import com.dalveren.app.apm.autotest.rn.filesystem.model.FileSystemOpResult;

import java.io.File;

import kotlin.jvm.functions.Function1;

public final class CreateDirectoryFunction implements Function1 {
    public CreateDirectoryFunction() {
    }

    public final Object invoke(Object obj) {
        boolean created;
        File file = (File) obj;
        // mkdir does not create parents, so a missing parent fails here; an existing directory
        // succeeds without any call.
        if (!file.isDirectory() && !file.mkdir()) {
            created = false;
            if (created) {
                return new FileSystemOpResult("success");
            }
            throw new IllegalStateException("Failed to create directory");
        }
        created = true;
        if (created) {
            return new FileSystemOpResult("success");
        }
        throw new IllegalStateException("Failed to create directory");
    }
}
