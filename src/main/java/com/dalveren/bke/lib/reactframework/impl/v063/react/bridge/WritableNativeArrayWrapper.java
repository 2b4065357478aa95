/*
 * Adds the IWritableNativeArray type to WritableArrayWrapper without new behaviour; all work
 * happens in the superclass.
 */
package com.dalveren.bke.lib.reactframework.impl.v063.react.bridge;

import com.dalveren.bke.lib.reactframework.api.react.bridge.IWritableNativeArray;

public class WritableNativeArrayWrapper extends WritableArrayWrapper implements IWritableNativeArray {

    public WritableNativeArrayWrapper(Object obj) {
        super(obj);
    }
}
