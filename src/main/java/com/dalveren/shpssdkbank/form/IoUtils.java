package com.dalveren.shpssdkbank.form;

import java.io.Closeable;

/** Closes streams without throwing. */
public final class IoUtils {
    private IoUtils() {
    }

    /** Closes each non-null stream; a failure to close one does not stop the others. */
    public static void closeQuietly(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable c : closeables) {
            if (c != null) {
                try {
                    c.close();
                } catch (Throwable ignored) {
                }
            }
        }
    }
}
