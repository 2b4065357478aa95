package com.dalveren.shpssdkbank.support;

/** Calls a public static no-argument method by class and method name (reflection). */
public final class ObjectResolver {
    private ObjectResolver() {
    }

    /** The method's result, or null when the class or method is missing or the call fails. */
    public static Object resolve(String className, String methodName) {
        try {
            java.lang.reflect.Method m = Class.forName(className).getDeclaredMethod(methodName);
            m.setAccessible(true);
            return m.invoke(null);
        } catch (Throwable t) {
            return null;
        }
    }
}
