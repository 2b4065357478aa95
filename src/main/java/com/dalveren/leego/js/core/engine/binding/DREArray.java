package com.dalveren.leego.js.core.engine.binding;

import java.util.ArrayList;

/** A JS array handed between the DRE engine and native code. */
public class DREArray extends ArrayList<Object> {

    public String getString(int index) {
        Object value = get(index);
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(int index) {
        Object value = get(index);
        return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(String.valueOf(value));
    }

    public double getDouble(int index) {
        return ((Number) get(index)).doubleValue();
    }

    public int getInt(int index) {
        return ((Number) get(index)).intValue();
    }
}
