/*
 * Ensures a directory and all its missing ancestors exist, returning a success result or throwing
 * IllegalStateException.
 */
package com.dalveren.app.apm.autotest.rn.filesystem.storage;

import com.dalveren.app.apm.autotest.rn.filesystem.model.FileSystemOpResult;

import java.io.File;

import kotlin.jvm.functions.Function1;

public final class CreateDirectoriesFunction implements Function1 {
    public CreateDirectoriesFunction() {
    }

    public final Object invoke(Object obj) {
        boolean created;
        File file = (File) obj;
        // An existing directory succeeds without calling mkdirs; a path held by a plain file
        // fails, because isDirectory is false and mkdirs returns false.
        if (!file.isDirectory() && !file.mkdirs()) {
            created = false;
            if (created) {
                return new FileSystemOpResult("success");
            }
            throw new IllegalStateException("Failed to create directories");
        }
        created = true;
        if (created) {
            return new FileSystemOpResult("success");
        }
        throw new IllegalStateException("Failed to create directories");
    }
}
