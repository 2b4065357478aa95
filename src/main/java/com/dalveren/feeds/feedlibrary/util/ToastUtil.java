package com.dalveren.feeds.feedlibrary.util;

import android.content.Context;
import android.widget.Toast;

/** Short toasts of the feeds screens. */
public final class ToastUtil {
    private ToastUtil() {
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToastRes(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
