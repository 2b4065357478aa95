package com.dalveren.shpssdkbank.support;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Reflect {
    public static void setInstanceField(Object obj, String str, Object obj2) {
        setField(obj.getClass(), obj, str, obj2);
    }

    public static Object getInstanceField(Object obj, String str) {
        return getField(obj.getClass(), obj, str);
    }

    public static void setStaticField(Class cls, String str, Object obj) {
        setField(cls, null, str, obj);
    }

    public static Object getStaticField(Class cls, String str) {
        return getField(cls, null, str);
    }

    public static Object getField(Class cls, Object obj, String str) {
        try {
            Field declaredField = cls.getDeclaredField(str);
            declaredField.setAccessible(true);
            return declaredField.get(obj);
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }

    public static void setField(Class cls, Object obj, String str, Object obj2) {
        try {
            Field declaredField = cls.getDeclaredField(str);
            declaredField.setAccessible(true);
            declaredField.set(obj, obj2);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public static void setFieldByName(String str, Object obj, String str2, Object obj2) {
        try {
            setField(Class.forName(str), obj, str2, obj2);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void setStaticFieldByName(String str, String str2, Object obj) {
        setFieldByName(str, null, str2, obj);
    }

    public static Object getFieldByName(String str, Object obj, String str2) {
        try {
            return getField(Class.forName(str), obj, str2);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Object getStaticFieldByName(String str, String str2) {
        return getFieldByName(str, null, str2);
    }

    public static Object newInstanceNoArgByName(String str) {
        return newInstanceByName(str, new Class[0], new Object[0]);
    }

    public static Object newInstanceByName(String str, Class[] clsArr, Object[] objArr) {
        try {
            return newInstance(Class.forName(str), clsArr, objArr);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Object newInstanceOf(Class cls) {
        return newInstance(cls, new Class[0], new Object[0]);
    }

    public static Object newInstance(Class cls, Class[] clsArr, Object[] objArr) {
        try {
            Constructor declaredConstructor = cls.getDeclaredConstructor(clsArr);
            declaredConstructor.setAccessible(true);
            return declaredConstructor.newInstance(objArr);
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }

    public static Object invokeStaticNoArgs(Class cls, String str) {
        return invokeStatic(cls, str, new Class[0], new Object[0]);
    }

    public static Object invokeStaticNoArgsByName(String str, String str2) {
        return invokeStaticByName(str, str2, new Class[0], new Object[0]);
    }

    public static Object invokeStaticWithArg(Class cls, String str, Class cls2, Object obj) {
        return invokeStatic(cls, str, new Class[]{cls2}, new Object[]{obj});
    }

    public static Object invokeStatic(Class cls, String str, Class[] clsArr, Object[] objArr) {
        try {
            Method declaredMethod = cls.getDeclaredMethod(str, clsArr);
            declaredMethod.setAccessible(true);
            return declaredMethod.invoke(null, objArr);
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }

    public static Object invokeStaticByName(String str, String str2, Class[] clsArr, Object[] objArr) {
        try {
            return invokeStatic(Class.forName(str), str2, clsArr, objArr);
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }

    public static Object invokeStaticByNameWithArg(String str, String str2, Class cls, Object obj) {
        return invokeStaticByName(str, str2, new Class[]{cls}, new Object[]{obj});
    }

    public static Object invokeNoArgs(Object obj, String str) {
        return invokeMethod(obj, str, new Class[0], new Object[0]);
    }

    public static Object invokeMethodWithArg(Object obj, String str, Class cls, Object obj2) {
        return invokeMethod(obj, str, new Class[]{cls}, new Object[]{obj2});
    }

    public static Object invokeMethod(Object obj, String str, Class[] clsArr, Object[] objArr) {
        if (obj == null) {
            return null;
        }
        try {
            Method declaredMethod = obj.getClass().getDeclaredMethod(str, clsArr);
            declaredMethod.setAccessible(true);
            return declaredMethod.invoke(obj, objArr);
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }

    public static Object newInstanceWithArg(Class cls, Class cls2, Object obj) {
        return newInstance(cls, new Class[]{cls2}, new Object[]{obj});
    }

    public static Object newInstanceByNameWithArg(String str, Class cls, Object obj) {
        return newInstanceByName(str, new Class[]{cls}, new Object[]{obj});
    }
}
