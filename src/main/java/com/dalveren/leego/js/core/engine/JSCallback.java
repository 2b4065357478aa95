package com.dalveren.leego.js.core.engine;

import com.dalveren.leego.js.core.engine.base.ICallback;

/** A JS function handed to a native component, which calls it back with its arguments. */
public interface JSCallback extends ICallback {
}
