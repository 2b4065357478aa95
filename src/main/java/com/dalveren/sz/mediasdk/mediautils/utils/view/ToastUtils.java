package com.dalveren.sz.mediasdk.mediautils.utils.view;

import android.content.Context;
import android.widget.Toast;

/** Short toasts of the media pages. */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
