package com.dalveren.shpssdkbank.aidl;

import android.text.TextUtils;

import com.dalveren.shpssdkbank.util.HexCodec;

/**
 * Error codes are grouped in ranges by their first three digits, so new codes belong in the
 * matching range.
 */
public final class ErrorUtil {

    public static final int ERR_BAD_REQUEST             = 101001;

    // 102xxx - Binder reply parsing
    public static final int ERR_REPLY_FAILED            = 102001;
    public static final int ERR_NULL_DATA               = 102002;
    public static final int ERR_DATA_TOO_SHORT          = 102003;
    public static final int ERR_DATA_TOO_LARGE          = 102004;
    public static final int ERR_DATA_TRUNCATED          = 102005;

    // 103xxx - Certificate extension
    public static final int ERR_MISSING_CERTIFICATE     = 103001;

    /** Throws a checked exception whose message is the code. */
    public static void throwCode(int code) {
        // The return type lets callers write throw sneakyThrow(...). sneakyThrow itself always
        // throws, so the outer throw never runs.
        throw sneakyThrow(new Exception(Integer.toString(code)));
    }

    /** Throws a checked exception with the code and message joined by a separator, or only the code when the message is empty. */
    public static void throwWithMessage(int code, String message) {
        if (!TextUtils.isEmpty(message)) {
            throw sneakyThrow(new Exception(code + HexCodec.xorHexDecode("5B", "wuwuvvuuv") + message));
        }
        // throwCode always throws, so this method never returns normally with either input.
        throwCode(code);
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased at runtime, so the checked exception reaches callers
        // without a throws clause.
        throw (T) thrown;
    }
}
