/*
 * Adds the IWritableNativeMap type to WritableMapWrapper without new behaviour; all work happens
 * in the superclass.
 */
package com.dalveren.bke.lib.reactframework.impl.v063.react.bridge;

import com.dalveren.bke.lib.reactframework.api.react.bridge.IWritableNativeMap;

public class WritableNativeMapWrapper extends WritableMapWrapper implements IWritableNativeMap {

    public WritableNativeMapWrapper(Object obj) {
        super(obj);
    }
}
