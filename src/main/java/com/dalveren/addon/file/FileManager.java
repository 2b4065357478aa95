package com.dalveren.addon.file;

import com.dalveren.addon.file.proto.FileCallback;
import com.dalveren.addon.file.proto.FileDataCallback;

/**
 * Reads and writes text files under a page's base folder, one task at a time, answering each
 * call's callback. Paths are relative to the base folder and may not leave it.
 */
public interface FileManager {
    void readFile(String path, FileCallback callback);

    void writeFile(String path, String value, FileCallback callback);

    void deleteFile(String path, FileCallback callback);

    /** Line numbers start at 0. */
    void readLine(String path, int lineNumber, FileCallback callback);

    /** Puts the callback's data at line [lineNumber], after empty lines where the file is shorter. */
    void writeLine(String path, int lineNumber, FileDataCallback value);
}
