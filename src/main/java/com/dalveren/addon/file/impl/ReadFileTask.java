package com.dalveren.addon.file.impl;

import com.dalveren.addon.file.proto.FileCallback;

import java.io.File;
import java.io.IOException;

final class ReadFileTask extends FileTask {
    ReadFileTask(FileManagerImpl manager, String path, FileCallback callback) {
        super(manager, path, callback);
    }

    @Override
    String work(File file) throws IOException {
        return read(file);
    }
}
