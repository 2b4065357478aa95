package com.dalveren.addon.file.proto;

/** Answers a file call: the text read (null for a write or delete), or an error. */
public interface FileCallback {
    void onSuccess(String data);

    void onError(String message);
}
