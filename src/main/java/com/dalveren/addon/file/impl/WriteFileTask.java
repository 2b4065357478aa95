package com.dalveren.addon.file.impl;

import com.dalveren.addon.file.proto.FileCallback;

import java.io.File;
import java.io.IOException;

final class WriteFileTask extends FileTask {
    private final String value;

    WriteFileTask(String value, FileManagerImpl manager, String path, FileCallback callback) {
        super(manager, path, callback);
        this.value = value;
    }

    @Override
    String work(File file) throws IOException {
        write(file, value == null ? "" : value);
        return null;
    }
}
