package com.dalveren.bke.lib.log;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Public facade over MLog. Each method checks sShowLog first, so turning it off stops a call
 * before MLog does any key setup, formatting or encryption.
 */
public class SLog {

    /**
     * 封装log的默认tag
     */
    public static String DEFAULT_PREFIX_NAME = "Digitalbank";

    private static boolean sShowLog = true;

    /**
     * When false, nothing is logged at any level, not even through MLog's test-mock stdout path.
     */
    public static void setShowLog(boolean showLog) {
        sShowLog = showLog;
    }

    /**
     * 设置是否为调试模式（调试模式下日志不加密）
     */
    public static void setDebuggable(boolean isDebuggable) {
        MLog.setDebug(isDebuggable);
    }

    /**
     * 设置log的日志前缀
     */
    public static void setLogPrefix(String prefix) {
        MLog.setLogPrefix(prefix);
    }

    /**
     * 设置log处理器
     */
    public static void setLogHandler(ILogHandler handler) {
        MLog.setLogHandler(handler);
    }


    /**
     * 将Object转换为字符串为格式化的json，前提是此对象为json
     * <p>
     * 如果不是json，则会使用obj.toString()
     *
     * @param obj 待转换的对象，为null时返回空字符串
     */
    public static String formatJson(Object obj) {
        if (obj == null) {
            return "";
        } else {
            // Objects that are not JSON text pass through formatJson(String) and come back as
            // their toString() unchanged.
            return formatJson(obj.toString());
        }
    }

    /**
     * 将字符串格式化成json字符串，前提是字符串本身就是json
     *
     * @param json 待转换的字符串
     */
    public static String formatJson(String json) {
        // Only the first character decides, so leading whitespace means no pretty-printing. A null
        // string throws NullPointerException here, because only JSONException is caught.
        try {
            if (json.startsWith("{")) {
                // Nested levels are indented by 4 spaces each.
                return (new JSONObject(json)).toString(4);
            } else if (json.startsWith("[")) {
                return (new JSONArray(json)).toString(4);
            }
        } catch (JSONException e) {
            // On a parse failure a warning is logged and the input is returned unchanged, e.g.
            // "{bad" comes back as "{bad".
            w("LOG", "call formatJson(" + json + ") JSONException:", e);
        }
        return json;
    }

    /**
     * 获取堆栈信息字符串
     * <p>
     * Utility function to return a string representing the data structure in a printable format.
     *
     * @param e 堆栈异常
     */
    public static String getStackTraceString(Throwable e) {
        return Log.getStackTraceString(e);
    }

    /**
     * 获取当前的代码行，
     * <p>
     * 例如在MainActivity里面的onCreate调用，得到的是
     * <p>
     * [ (MainActivity.java:16)#onCreate ]
     */
    public static String getLineMethod() {
        // The fixed depth 4 assumes a set call chain. Calling this through one more wrapper
        // changes which frame gets reported.
        StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[4];
        StringBuilder line = new StringBuilder();
        line.append('[')
                .append(" (")
                .append(stackTraceElement.getFileName())
                .append(":")
                .append(stackTraceElement.getLineNumber())
                .append(")#")
                .append(stackTraceElement.getMethodName())
                .append(' ')
                .append("] ");
        return line.toString();
    }


    /**
     * 发送一个详细的debug日志
     *
     * @param tag 标签
     * @param msg 日志信息
     */
    public static void v(String tag, String msg) {
        // A two-argument call resolves here rather than to the varargs overload, so msg is never
        // run through String.format.
        if (!sShowLog) return;
        MLog.v(tag, msg);
    }

    /**
     * 发送一个详细的debug日志
     *
     * @param tag 标签
     * @param msg 日志信息
     * @param tr  异常堆栈
     */
    public static void v(String tag, String msg, Throwable tr) {
        if (!sShowLog) return;
        // A Throwable third argument picks this overload over the varargs one, so the trace is
        // appended rather than used as a format argument. There is no separator, and a null tr
        // logs msg alone.
        MLog.v(tag, (tr != null) ? (msg + getStackTraceString(tr)) : msg);
    }

    /**
     * 发送一个详细的debug日志
     *
     * @param tag 标签
     * @param msg 日志信息
     */
    public static void v(String tag, String msg, Object... args) {
        if (!sShowLog) return;
        MLog.v(tag, msg, args);
    }

    /**
     * 发送一个debug日志
     *
     * @param tag 标签
     * @param msg 日志信息
     */
    public static void d(String tag, String msg) {
        if (!sShowLog) return;
        MLog.d(tag, msg);
    }

    /**
     * 发送一个debug日志
     *
     * @param tag 标签
     * @param msg 日志信息
     * @param tr  异常堆栈
     */
    public static void d(String tag, String msg, Throwable tr) {
        if (!sShowLog) return;
        MLog.d(tag, (tr != null) ? (msg + getStackTraceString(tr)) : msg);
    }

    /**
     * 发送一个debug日志
     *
     * @param tag 标签
     * @param msg 日志信息
     */
    public static void d(String tag, String msg, Object... args) {
        if (!sShowLog) return;
        MLog.d(tag, msg, args);
    }

    /**
     * 发送一个详细的info日志
     *
     * @param tag 标签
     * @param msg 日志信息
     */
    public static void i(String tag, String msg) {
        if (!sShowLog) return;
        MLog.i(tag, msg);
    }

    /**
     * 发送一个详细的info日志
     *
     * @param tag 标签
     * @param msg 日志信息
     * @param tr  异常堆栈
     */
    public static void i(String tag, String msg, Throwable tr) {
        if (!sShowLog) return;
        MLog.i(tag, (tr != null) ? (msg + getStackTraceString(tr)) : msg);
    }

    /**
     * 发送一个详细的info日志
     *
     * @param tag 标签
     * @param msg 日志信息
     */
    public static void i(String tag, String msg, Object... args) {
        if (!sShowLog) return;
        MLog.i(tag, msg, args);
    }

    /**
     * 发送一个详细的warn日志
     *
     * @param tag 标签
     * @param msg 日志信息
     */
    public static void w(String tag, String msg) {
        if (!sShowLog) return;
        MLog.w(tag, msg);
    }

    /**
     * 发送一个详细的warn日志
     *
     * @param tag 标签
     * @param msg 日志信息
     * @param tr  异常堆栈
     */
    public static void w(String tag, String msg, Throwable tr) {
        if (!sShowLog) return;
        MLog.w(tag, (tr != null) ? (msg + getStackTraceString(tr)) : msg);
    }


    /**
     * 发送一个详细的warn日志
     *
     * @param tag 标签
     * @param msg 日志信息
     */
    public static void w(String tag, String msg, Object... args) {
        if (!sShowLog) return;
        MLog.w(tag, msg, args);
    }


    /**
     * 发送一个error日志
     *
     * @param tag 标签
     * @param msg 日志信息
     */
    public static void e(String tag, String msg) {
        if (!sShowLog) return;
        MLog.e(tag, msg);
    }

    /**
     * 发送一个error日志
     *
     * @param tag 标签
     * @param msg 日志信息
     * @param tr  异常堆栈
     */
    public static void e(String tag, String msg, Throwable tr) {
        if (!sShowLog) return;
        // If getStackTraceString gives an empty string, the trace is rebuilt from tr itself.
        if (tr != null) {
            String stackTraceString = getStackTraceString(tr);
            if (TextUtils.isEmpty(stackTraceString)) {
                StringBuffer sb = new StringBuffer(tr.toString());
                StackTraceElement[] stackTrace = tr.getStackTrace();
                if (stackTrace != null) {
                    int i = 0;
                    for (StackTraceElement ste : stackTrace) {
                        // i is counted before the check, so at most 22 frames get appended. The
                        // loop stops right after the frame that brings i to 22.
                        i++;
                        sb.append("\n").append(ste);
                        if (21 < i) {
                            break;
                        }
                    }
                }
                stackTraceString = sb.toString();
            }
            // No separator is put between msg and the trace.
            msg += stackTraceString;
        }
        // Passed without args, so a '%' inside the trace is never read as a format specifier.
        MLog.e(tag, msg);
    }

    /**
     * 发送一个error日志
     *
     * @param tag 标签
     * @param msg 日志信息
     */
    public static void e(String tag, String msg, Object... args) {
        if (!sShowLog) return;
        MLog.e(tag, msg, args);
    }
}
