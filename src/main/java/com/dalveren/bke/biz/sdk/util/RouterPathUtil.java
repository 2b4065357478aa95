/*
 * Normalizes route strings to a "seabank/" form or a native "n/seabank/" form, and compares routes
 * after normalizing both sides. A null or empty path is returned unchanged by both normalizers.
 */
package com.dalveren.bke.biz.sdk.util;

public class RouterPathUtil {

    public static final String SEABANK_PREFIX = "seabank";
    public static final String NATIVE_SEABANK_PREFIX = "n/seabank";

    /**
     * "a/b" gives "seabank/a/b", "/a" gives "seabank/a", and "seabank/a" is returned as is.
     * "seabankx" lacks the slash after the prefix, so it becomes "seabank/seabankx".
     */
    public static String getSeabankPath(String path) {
        if (path == null || path.length() == 0)
            return path;
        if (path.startsWith(SEABANK_PREFIX + "/"))
            return path;
        if (path.startsWith("/"))
            return SEABANK_PREFIX + path;
        else
            return SEABANK_PREFIX + "/" + path;

    }

    /**
     * 获取普通native路由
     */
    public static String getNativeSeabankPath(String path) {
        // "/seabank/a" and "seabank/a" both give "n/seabank/a" by adding only the missing "n" or
        // "n/". "a" and "/a" get the full "n/seabank" prefix.
        if (path == null || path.length() == 0)
            return path;
        if (path.startsWith(NATIVE_SEABANK_PREFIX + "/"))
            return path;
        if (path.startsWith("/" + SEABANK_PREFIX + "/"))
            return "n" + path;
        if (path.startsWith(SEABANK_PREFIX + "/"))
            return "n/" + path;
        if (path.startsWith("/"))
            return NATIVE_SEABANK_PREFIX + path;
        else
            return NATIVE_SEABANK_PREFIX + "/" + path;
    }

    /**
     * boolean 判断两个容器native路由是否相等
     */
    public static boolean isNativePathEquals(String path1, String path2) {
        // Both sides are normalized first, so "seabank/a" equals "/a". A null path1 gives false.
        // An empty path1 stays "" and equals only an empty path2.
        String nativePathRight = getNativeSeabankPath(path2);
        String nativePathLeft = getNativeSeabankPath(path1);
        if (nativePathLeft == null)
            return false;
        return nativePathLeft.equals(nativePathRight);
    }

    /**
     * boolean 判断 path1 是否以 path2 开头
     */
    public static boolean isNativePathStartsWith(String path1, String path2) {
        // This is a plain string prefix test, so "n/seabank/ab" starts with "n/seabank/a". An
        // empty path2 stays "" and matches any non-null path1. path2 must not be null when path1
        // is non-null, because startsWith rejects null.
        String nativePathRight = getNativeSeabankPath(path2);
        String nativePathLeft = getNativeSeabankPath(path1);
        if (nativePathLeft == null)
            return false;
        return nativePathLeft.startsWith(nativePathRight);
    }


}
