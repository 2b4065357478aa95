package com.dalveren.leego.render.common;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Runtime of the precompiled template expressions: a value read step by step from fastjson data
 * (JSONObject is a Map, JSONArray a List). A read that does not fit the data gives undefined
 * (null) instead of failing, as the template language does.
 */
public final class ExpRT {

    private final Object value;

    private ExpRT(Object value) {
        this.value = value;
    }

    public static ExpRT create(Object value) {
        return value instanceof ExpRT ? (ExpRT) value : new ExpRT(value);
    }

    /** Member {@code key} of an object; undefined for anything else. */
    public ExpRT read(String key) {
        return new ExpRT(value instanceof Map ? ((Map<?, ?>) value).get(key) : null);
    }

    /** Entry {@code index} of a list or array; undefined when out of range or not a list. */
    public ExpRT readIndex(Integer index) {
        if (index == null || index < 0) return new ExpRT(null);
        if (value instanceof List) {
            List<?> list = (List<?>) value;
            return new ExpRT(index < list.size() ? list.get(index) : null);
        }
        if (value != null && value.getClass().isArray()) {
            return new ExpRT(index < Array.getLength(value) ? Array.get(value, index) : null);
        }
        return new ExpRT(null);
    }

    /** Calls a built-in function of the expression language on {@code args}. */
    public ExpRT call(String function, Object[] args) {
        if ("size".equals(function)) {
            Object arg = args.length > 0 ? create(args[0]).value : null;
            if (arg instanceof Collection) return new ExpRT(((Collection<?>) arg).size());
            if (arg instanceof Map) return new ExpRT(((Map<?, ?>) arg).size());
            if (arg instanceof CharSequence) return new ExpRT(((CharSequence) arg).length());
            if (arg != null && arg.getClass().isArray()) return new ExpRT(Array.getLength(arg));
            return new ExpRT(0);
        }
        throw new IllegalArgumentException("unknown expression function: " + function);
    }

    public Object value() {
        return value;
    }

    /** Truthiness of the expression language: null, false, 0, NaN and "" are false. */
    public static boolean isTrue(Object value) {
        if (value instanceof ExpRT) value = ((ExpRT) value).value;
        if (value == null) return false;
        if (value instanceof Boolean) return (Boolean) value;
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            return d != 0 && !Double.isNaN(d);
        }
        if (value instanceof CharSequence) return ((CharSequence) value).length() > 0;
        return true;
    }

    /** The value at {@code path} below {@code root}, or null where a step is missing. */
    public static Object valueAt(Object root, String... path) {
        ExpRT rt = create(root);
        for (String key : path) rt = rt.read(key);
        return rt.value;
    }

    /** The value at {@code path} below entry {@code index} of the list {@code list}. */
    public static Object entryValueAt(int index, Object list, String... path) {
        return valueAt(create(list).readIndex(index), path);
    }

    /** Loose equality of the expression language: numbers by value, everything else by text. */
    public static boolean looseEquals(Object value, Object expected) {
        if (value instanceof ExpRT) value = ((ExpRT) value).value;
        if (value == null || expected == null) return value == expected;
        if (value instanceof Number && expected instanceof Number) {
            return ((Number) value).doubleValue() == ((Number) expected).doubleValue();
        }
        return String.valueOf(value).equals(String.valueOf(expected));
    }
}
