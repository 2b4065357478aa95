/*
 * Turns a tag, a message and optional format arguments into at most one log record per call and
 * hands it to an ILogHandler. Each level method runs the same pipeline: an optional console
 * short-circuit, lazy one-time key setup, a level gate via LogLevel, and String.format when
 * arguments are given. It then applies TEA encryption unless debug mode is on, prepends the
 * prefix, and calls the handler. All state is static and shared by every caller. Exceptions inside
 * the pipeline are caught, so a failing record is dropped rather than thrown.
 */
package com.dalveren.bke.lib.log;

import android.text.TextUtils;

import com.dalveren.bke.lib.toolkit.util.RSAUtils;
import com.dalveren.bke.lib.toolkit.util.TeaUtil;

import java.io.UnsupportedEncodingException;

public class MLog {

    /**
     * Ciphertext that initEncryptLog decrypts with publicKeyStr; the result becomes encryptKey.
     */
    private static final String RSA_ENCODE_KEY = "H+bK3rO8CkvPbyX5FE3o49eG11Z1Het6ZmhScdm8kxmfKyAsyenX98uPGb2Yp6sSNrxoBZ7u6xr1Y66fnk9sCiV5gHHXThoSDO+GC/OX812/URwG0OFWS3ZWwuQUeZQmOryyKQl3zwORPH16QDKQgn/q9hgHhLbYZMy6Vcn4m8Y=";
    /**
     * When true, every level method prints the tag and raw msg to standard output and returns
     * before key setup, the level check, formatting and the handler, so args are ignored.
     */
    private static boolean isTestMock = false;

    /**
     * Empty until initEncryptLog succeeds; if decryption throws, it stays empty and the next log
     * call retries.
     */
    private static volatile String encryptKey;

    /**
     * Starts true, so records go out unencrypted until setDebug(false) is called.
     */
    private static boolean isDebug = true;

    public MLog() {
    }


    /**
     * Prepended after encryption, so it stays readable in front of encrypted text.
     */
    private static String prefix = "<<seabank>> ";

    public static void setLogPrefix(String prefix) {
    }

    /**
     * Every level method checks for null, so setLogHandler(null) silences output without errors.
     */
    static private ILogHandler logHandler = new DefaultLogHandler();
    static private String publicKeyStr = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDONeB6FVJUuYYpz6Is3Sy8pUof+KrO2tgjXxtTEmBOvFpsdh5GpV3ePWkUFJ9lmmzR/afU3iqm0xGqBcJyZxAgeAXcQHZe6cl2tBxtT3qe9MqT0SRuoGNcxrlEeN2wcpdK1m8TlsOT2Z70I1FlFs2g1rZ2aq+PCp74UQB89BrFHwIDAQAB";

    /**
     * 判断是否可以写日志
     *
     * @return true->可以写日志
     * <p>
     * false->不可以写日志
     */
    private static boolean canWriteLog(int currentLevel) {
        // Levels passed in by this class: 0 verbose, 1 debug, 2 info, 3 warn, 4 error.
        return LogLevel.checkLogLevel(currentLevel);
    }

    /**
     * 记录调试日志
     */
    public static void d(String tag, String msg, Object... args) {
        debug(tag, msg, args);
    }

    public static void debug(String tag, String msg, Object... args) {
        if (isTestMock) {
            System.out.println(tag + " ... " + msg);
            return;
        }
        // Runs before the level gate, so every call, including ones filtered out below, briefly
        // takes the MLog class lock.
        initEncryptLog();
        if (!canWriteLog(1)) {
            return;
        }
        try {
            // With no args the text is used verbatim, so a literal % is harmless. With args, a
            // mismatched format throws inside the try and the record is silently dropped.
            if (null != args && args.length > 0) {
                msg = prefix + teaEncrypt(String.format(msg, args));
            } else {
                msg = prefix + teaEncrypt(msg);
            }
            if (logHandler != null) {
                logHandler.logD(tag, msg, null);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * 记录错误信息
     */
    public static void e(String tag, String msg, Object... args) {
        error(tag, msg, args);
    }

    public static void error(String tag, String msg, Object... args) {
        if (isTestMock) {
            System.out.println(tag + " ... " + msg);
            return;
        }
        initEncryptLog();
        if (!canWriteLog(4)) {
            return;
        }
        try {
            if (null != args && args.length > 0) {
                msg = prefix + teaEncrypt(String.format(msg, args));
            } else {
                msg = prefix + teaEncrypt(msg);
            }
            if (logHandler != null) {
                logHandler.logE(tag, msg, null);
            }
        } catch (Exception e) {
            e.toString();
        }
    }


    /**
     * 记录一般信息
     */
    public static void i(String tag, String msg, Object... args) {
        info(tag, msg, args);
    }

    public static void info(String tag, String msg, Object... args) {
        if (isTestMock) {
            System.out.println(tag + " ... " + msg);
            return;
        }
        initEncryptLog();
        if (!canWriteLog(2)) {
            return;
        }
        try {
            if (null != args && args.length > 0) {
                msg = prefix + teaEncrypt(String.format(msg, args));
            } else {
                msg = prefix + teaEncrypt(msg);
            }
            if (logHandler != null)
                logHandler.logI(tag, msg, null);
        } catch (Exception ignore) {
        }
    }

    /**
     * Static synchronized on MLog.class, so concurrent first calls decrypt the key only once;
     * later calls just see a non-empty key and return.
     */
    public synchronized static void initEncryptLog() {


        if (TextUtils.isEmpty(encryptKey)) {

            try {
                String RSA_ENCODE_KEY_ENCODED = RSA_ENCODE_KEY;
                encryptKey = RSAUtils.decryptByPublicKey(RSA_ENCODE_KEY_ENCODED, publicKeyStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    public static void setDebug(boolean isDebug) {
        MLog.isDebug = isDebug;

    }


    public static void setLogHandler(ILogHandler handler) {
        logHandler = handler;
    }

    /**
     * Returns s unchanged in debug mode. Otherwise it encrypts s as UTF-8 with encryptKey, falling
     * back to plaintext if the charset is rejected.
     */
    private static String teaEncrypt(String s) {
        //如果debug模式，直接使用
        if (isDebug) {
            return s;
        }
        try {
            return TeaUtil.encryptStr(s, "utf-8", encryptKey);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return s;
        }
    }


    public static void v(String tag, String msg, Object... args) {
        if (isTestMock) {
            System.out.println(tag + " ... " + msg);
            return;
        }
        initEncryptLog();
        if (!canWriteLog(0)) {
            return;
        }
        try {
            if (null != args && args.length > 0) {
                msg = prefix + teaEncrypt(String.format(msg, args));
            } else {
                msg = prefix + teaEncrypt(msg);
            }
            if (logHandler != null)
                logHandler.logV(tag, msg, null);
        } catch (Exception ignore) {
        }
    }

    public static void w(String tag, String msg, Object... args) {
        warm(tag, msg, args);
    }


    /**
     * Same pipeline as debug, but gated at level 3 and sent through logW; w only delegates here.
     */
    public static void warm(String tag, String msg, Object... args) {
        if (isTestMock) {
            System.out.println(tag + " ... " + msg);
            return;
        }
        initEncryptLog();
        if (!canWriteLog(3)) {
            return;
        }
        try {
            if (null != args && args.length > 0) {
                msg = prefix + teaEncrypt(String.format(msg, args));
            } else {
                msg = prefix + teaEncrypt(msg);
            }
            if (logHandler != null)
                logHandler.logW(tag, msg, null);
        } catch (Exception e) {
            e.toString();
        }
    }

}
