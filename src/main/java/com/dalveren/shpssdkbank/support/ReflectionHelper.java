/*
 * Answers questions about classes through reflection: which declared methods or fields have names
 * matching some filters, and whether a named field or method exists in a class or any superclass.
 * resolveClass turns a textual spec into a Class. One-character codes become primitives, one
 * prefix marks a Context service constant whose live service class is returned, and other names
 * are trimmed and passed to Class.forName. checkMemberExists splits a spec into class, member and
 * parameter parts, resolves each with resolveClass, then walks the hierarchy with
 * hasMemberInHierarchy. Failures give an empty list, null or false rather than an exception.
 */
package com.dalveren.shpssdkbank.support;

import android.content.Context;
import android.text.TextUtils;

import com.dalveren.shpssdkbank.util.HexCodec;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Member;
import java.util.ArrayList;
import java.util.List;

public class ReflectionHelper {
    /**
     * Lists only members declared directly on the resolved class, not inherited ones. Example:
     * filter pieces "Get" and "get" collapse to the single lowercase filter "get". A class with
     * two overloads of getName then yields "getName" once, because both the filter list and the
     * result skip duplicates.
     */
    public static List<String> getMemberNames(Context context, String className, String filters, boolean isMethod) {
        ArrayList<String> result = new ArrayList<>();
        try {
            Class<?> clazz = resolveClass(context, className);
            if (clazz == null) {
                return result;
            }
            AccessibleObject[] members;
            if (isMethod) {
                members = clazz.getDeclaredMethods();
            } else {
                members = clazz.getDeclaredFields();
            }
            if (members.length <= 0) {
                return result;
            }
            // An empty or null filter string leaves this null, which below means every member
            // matches.
            String[] filterList = TextUtils.isEmpty(filters) ? null : filters.split(HexCodec.xorHexDecode("5A", "vvvvwuwwv"));
            ArrayList<String> filterLower = new ArrayList<>();
            if (filterList != null && filterList.length > 0) {
                for (String f : filterList) {
                    // Empty pieces, such as those from two adjacent separators, are dropped.
                    if (!TextUtils.isEmpty(f) && !filterLower.contains(f.toLowerCase())) {
                        filterLower.add(f.toLowerCase());
                    }
                }
            }
            for (AccessibleObject member : members) {
                String name = ((Member) member).getName();
                if (!TextUtils.isEmpty(name)) {
                    boolean match;
                    if (filterLower.isEmpty()) {
                        match = true;
                    } else {
                        String lowerName = name.toLowerCase();
                        match = false;
                        for (String f : filterLower) {
                            // The match is a case-insensitive substring test, and any one filter
                            // is enough.
                            if (lowerName.contains(f)) {
                                match = true;
                                break;
                            }
                        }
                    }
                    if (match && !result.contains(name)) {
                        result.add(name);
                    }
                }
            }
        } catch (Throwable t) {
            // Returns whatever was collected before the failure.
            t.printStackTrace();
        }
        return result;
    }

    /**
     * Recurses up getSuperclass until the member is found or the class becomes null, which gives
     * false. Fields match by name alone. Methods need the exact parameter type list, so paramTypes
     * must be non-null when isMethod is true; a null list throws, and the catch returns false.
     */
    private static boolean hasMemberInHierarchy(Class clazz, String name, List<Class> paramTypes, boolean isMethod) {
        if (clazz == null || TextUtils.isEmpty(name)) {
            return false;
        }
        try {
            if (!isMethod) {
                try {
                    clazz.getDeclaredField(name);
                } catch (NoSuchFieldException e) {
                    return hasMemberInHierarchy(clazz.getSuperclass(), name, null, false);
                }
            } else {
                try {
                    // getDeclaredMethod finds private members but not inherited ones, hence the
                    // recursion on failure.
                    clazz.getDeclaredMethod(name, paramTypes.toArray(new Class[paramTypes.size()]));
                } catch (NoSuchMethodException e) {
                    return hasMemberInHierarchy(clazz.getSuperclass(), name, paramTypes, true);
                }
            }
            return true;
        } catch (Throwable t) {
        }
        return false;
    }

    public static Class resolveClass(Context context, String className) {
        if (TextUtils.isEmpty(className)) {
            return null;
        }

        // Single-character names map to primitive types
        if (className.length() == 1) {
            // For a one-character string the hash equals its char code, so each int test cheaply
            // gates the full equals against the decoded code.
            int hashCode = className.hashCode();
            if (hashCode == 67 && className.equals(HexCodec.xorHexDecode("35", "vvvvwwvuu"))) {
                return char.class;
            }
            if (hashCode == 68 && className.equals(HexCodec.xorHexDecode("33", "wwwuuuwuv"))) {
                return double.class;
            }
            if (hashCode == 70 && className.equals(HexCodec.xorHexDecode("33", "uwvuwwvwu"))) {
                return float.class;
            }
            if (hashCode == 83 && className.equals(HexCodec.xorHexDecode("24", "wwvuwwwuu"))) {
                return short.class;
            }
            if (hashCode == 90 && className.equals(HexCodec.xorHexDecode("2F", "uuvvvuwww"))) {
                return boolean.class;
            }
            if (hashCode == 73 && className.equals(HexCodec.xorHexDecode("3F", "vvvvvuvuw"))) {
                return int.class;
            }
            if (hashCode == 74 && className.equals(HexCodec.xorHexDecode("3C", "vvvwuwuww"))) {
                return long.class;
            }
            // "B" maps to byte, as in JVM type descriptors.
            if (hashCode == 66 && className.equals("B")) {
                return byte.class;
            }
            // Any other single character is not treated as a class name.
            return null;
        }

        String origClassName = className;

        if (className.startsWith(HexCodec.xorHexDecode("26", "uwvwwvvvv"))) {
            String suffix = className.substring(1);
            try {
                // The rest of the spec names a static field on Context, and only a String value is
                // used, as a service name. The class returned is that of the live service object,
                // not a declared type. A null context gives null.
                Object fieldValue = Reflect.getStaticField(Context.class, suffix);
                if (context != null && fieldValue instanceof String) {
                    Object service = context.getSystemService((String) fieldValue);
                    if (service != null) {
                        return service.getClass();
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
            return null;
        }

        // Only this prefix is stripped; the remaining name is resolved like any other.
        if (className.startsWith(HexCodec.xorHexDecode("3B", "wwwuvvvwu"))) {
            origClassName = className.substring(1);
        }

        // One trailing character is removed before lookup.
        if (origClassName.endsWith(HexCodec.xorHexDecode("4D", "vuvvwwuuv"))) {
            origClassName = origClassName.substring(0, origClassName.length() - 1);
        }

        // replaceAll treats its first argument as a regular expression, so the decoded pattern is
        // matched as a regex, not as literal text.
        String fixedName = origClassName.replaceAll(HexCodec.xorHexDecode("59", "vvvuwwuvv"), HexCodec.xorHexDecode("59", "wwuvvwuvv"));

        try {
            // Uses the caller's class loader; the context plays no part in this lookup.
            return Class.forName(fixedName);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }

    /**
     * Format: a class, a member name and, for methods, one part per parameter type, all joined by
     * one separator. The result is false when there are fewer than two parts, the class cannot be
     * resolved, the member name is empty, or any parameter type cannot be resolved. For fields,
     * parts after the member name are ignored.
     */
    public static boolean checkMemberExists(Context context, String spec, boolean isMethod) {
        if (TextUtils.isEmpty(spec)) {
            return false;
        }
        try {
            String[] parts = spec.split(HexCodec.xorHexDecode("5B", "wwvwwwuuu"));
            if (parts.length <= 1) {
                return false;
            }
            Class<?> clazz = resolveClass(context, parts[0]);
            if (clazz == null) {
                return false;
            }
            String memberName = parts[1];
            if (TextUtils.isEmpty(memberName)) {
                return false;
            }
            // Stays empty for fields and for two-part method specs, so the latter look up a method
            // with no arguments.
            ArrayList<Class> paramTypes = new ArrayList<>();
            if (isMethod) {
                for (int i = 2; i < parts.length; i++) {
                    Class<?> pClass = resolveClass(context, parts[i]);
                    if (pClass == null) {
                        return false;
                    }
                    paramTypes.add(pClass);
                }
            }
            return hasMemberInHierarchy(clazz, memberName, paramTypes, isMethod);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }
}
