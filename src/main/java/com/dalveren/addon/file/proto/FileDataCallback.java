package com.dalveren.addon.file.proto;

/** A file callback that also gives the text to write. */
public interface FileDataCallback extends FileCallback {
    String getData();
}
