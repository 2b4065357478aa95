package com.dalveren.addon.file.impl;

import com.dalveren.addon.file.proto.FileCallback;

import java.io.File;
import java.io.IOException;
import java.util.List;

final class ReadLineTask extends FileTask {
    private final int lineNumber;

    ReadLineTask(FileManagerImpl manager, String path, int lineNumber, FileCallback callback) {
        super(manager, path, callback);
        this.lineNumber = lineNumber;
    }

    @Override
    String work(File file) throws IOException {
        List<String> lines = lines(read(file));
        if (lineNumber < 0 || lineNumber >= lines.size()) {
            throw new IOException("No line " + lineNumber + " in " + path);
        }
        return lines.get(lineNumber);
    }
}
