package com.dalveren.web.sdk.bridge.internal;

/** The answer to one web page's bridge call. */
public interface WebPromise<O> {
    void resolve(O result);
}
