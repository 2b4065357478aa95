package com.dalveren.leego.js.core.engine.binding;

/** The JS promise of one instant-module call, settled once. */
public interface DREPromise {
    void resolve(Object result);

    void reject(Throwable error);
}
