package com.dalveren.addon.file.impl;

import com.dalveren.addon.file.proto.FileCallback;

import java.io.File;
import java.io.IOException;

final class DeleteFileTask extends FileTask {
    DeleteFileTask(FileManagerImpl manager, String path, FileCallback callback) {
        super(manager, path, callback);
    }

    @Override
    String work(File file) throws IOException {
        remember(file, null);
        if (file.exists() && !file.delete()) {
            throw new IOException("Cannot delete " + path);
        }
        return null;
    }
}
