package com.dalveren.bke.lib.compactmodule.router.interceptor;

/**
 * Told by an interceptor that waits for a page: to go on, or that it ended with a code.
 */
public interface InterceptorCallback {
    void onNext();

    void onComplete(int code);
}
