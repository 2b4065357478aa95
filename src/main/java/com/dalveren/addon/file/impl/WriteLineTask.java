package com.dalveren.addon.file.impl;

import com.dalveren.addon.file.proto.FileDataCallback;

import java.io.File;
import java.io.IOException;
import java.util.List;

final class WriteLineTask extends FileTask {
    private final int lineNumber;
    private final FileDataCallback value;

    WriteLineTask(int lineNumber, FileManagerImpl manager, String path, FileDataCallback value) {
        super(manager, path, value);
        this.lineNumber = lineNumber;
        this.value = value;
    }

    @Override
    String work(File file) throws IOException {
        if (lineNumber < 0) {
            throw new IOException("No line " + lineNumber);
        }
        List<String> lines = lines(file.exists() ? read(file) : "");
        while (lines.size() <= lineNumber) {
            lines.add("");
        }
        String data = value.getData();
        lines.set(lineNumber, data == null ? "" : data);
        write(file, String.join("\n", lines));
        return null;
    }
}
