/*
 * Base for interceptors that can hold a callback; the no-argument constructor leaves
 * interceptorCallback null.
 */
package com.dalveren.bke.lib.compactmodule.router.interceptor;

public abstract class AbsInterceptor implements Interceptor {

    protected InterceptorCallback interceptorCallback;

    public AbsInterceptor() {
    }

    public AbsInterceptor(InterceptorCallback interceptorCallback) {
        this.interceptorCallback = interceptorCallback;
    }
}
