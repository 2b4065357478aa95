package com.dalveren.react_lib.core;

import java.io.File;

/** What an image compression reports: its start, each result file, or the error that ends it. */
public interface CompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
