package com.dalveren.shpssdkbank.support;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Reflect {
    public static void setInstanceField(Object target, String fieldName, Object value) {
        setField(target.getClass(), target, fieldName, value);
    }

    public static Object getInstanceField(Object target, String fieldName) {
        return getField(target.getClass(), target, fieldName);
    }

    public static void setStaticField(Class cls, String fieldName, Object value) {
        setField(cls, null, fieldName, value);
    }

    public static Object getStaticField(Class cls, String fieldName) {
        return getField(cls, null, fieldName);
    }

    public static Object getField(Class cls, Object target, String fieldName) {
        try {
            Field declaredField = cls.getDeclaredField(fieldName);
            declaredField.setAccessible(true);
            return declaredField.get(target);
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }

    public static void setField(Class cls, Object target, String fieldName, Object value) {
        try {
            Field declaredField = cls.getDeclaredField(fieldName);
            declaredField.setAccessible(true);
            declaredField.set(target, value);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public static void setFieldByName(String className, Object target, String fieldName, Object value) {
        try {
            setField(Class.forName(className), target, fieldName, value);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void setStaticFieldByName(String className, String fieldName, Object value) {
        setFieldByName(className, null, fieldName, value);
    }

    public static Object getFieldByName(String className, Object target, String fieldName) {
        try {
            return getField(Class.forName(className), target, fieldName);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Object getStaticFieldByName(String className, String fieldName) {
        return getFieldByName(className, null, fieldName);
    }

    public static Object newInstanceNoArgByName(String className) {
        return newInstanceByName(className, new Class[0], new Object[0]);
    }

    public static Object newInstanceByName(String className, Class[] paramTypes, Object[] args) {
        try {
            return newInstance(Class.forName(className), paramTypes, args);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Object newInstanceOf(Class cls) {
        return newInstance(cls, new Class[0], new Object[0]);
    }

    public static Object newInstance(Class cls, Class[] paramTypes, Object[] args) {
        try {
            Constructor declaredConstructor = cls.getDeclaredConstructor(paramTypes);
            declaredConstructor.setAccessible(true);
            return declaredConstructor.newInstance(args);
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }

    public static Object invokeStaticNoArgs(Class cls, String methodName) {
        return invokeStatic(cls, methodName, new Class[0], new Object[0]);
    }

    public static Object invokeStaticNoArgsByName(String className, String methodName) {
        return invokeStaticByName(className, methodName, new Class[0], new Object[0]);
    }

    public static Object invokeStaticWithArg(Class cls, String methodName, Class paramType, Object arg) {
        return invokeStatic(cls, methodName, new Class[]{paramType}, new Object[]{arg});
    }

    public static Object invokeStatic(Class cls, String methodName, Class[] paramTypes, Object[] args) {
        try {
            Method declaredMethod = cls.getDeclaredMethod(methodName, paramTypes);
            declaredMethod.setAccessible(true);
            return declaredMethod.invoke(null, args);
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }

    public static Object invokeStaticByName(String className, String methodName, Class[] paramTypes, Object[] args) {
        try {
            return invokeStatic(Class.forName(className), methodName, paramTypes, args);
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }

    public static Object invokeStaticByNameWithArg(String className, String methodName, Class paramType, Object arg) {
        return invokeStaticByName(className, methodName, new Class[]{paramType}, new Object[]{arg});
    }

    public static Object invokeNoArgs(Object target, String methodName) {
        return invokeMethod(target, methodName, new Class[0], new Object[0]);
    }

    public static Object invokeMethodWithArg(Object target, String methodName, Class paramType, Object arg) {
        return invokeMethod(target, methodName, new Class[]{paramType}, new Object[]{arg});
    }

    public static Object invokeMethod(Object target, String methodName, Class[] paramTypes, Object[] args) {
        if (target == null) {
            return null;
        }
        try {
            Method declaredMethod = target.getClass().getDeclaredMethod(methodName, paramTypes);
            declaredMethod.setAccessible(true);
            return declaredMethod.invoke(target, args);
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }

    public static Object newInstanceWithArg(Class cls, Class paramType, Object arg) {
        return newInstance(cls, new Class[]{paramType}, new Object[]{arg});
    }

    public static Object newInstanceByNameWithArg(String className, Class paramType, Object arg) {
        return newInstanceByName(className, new Class[]{paramType}, new Object[]{arg});
    }
}
