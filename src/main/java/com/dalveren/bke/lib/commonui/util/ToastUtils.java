package com.dalveren.bke.lib.commonui.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.DeviceUtils;
import com.dalveren.bke.lib.toolkit.util.HandlerUtils;

/**
 * The bank's toasts, shown on the main thread one at a time: a new toast replaces the one on
 * screen.
 */
public final class ToastUtils {
    private static Toast sToast;

    private ToastUtils() {
    }

    public static void showToast(ToastData data) {
        if (data == null) {
            return;
        }
        Context context = AppProxy.getInstance().getContext();
        String msg = data.msg != null ? data.msg : (data.msgRes != 0 && context != null ? context.getString(data.msgRes) : null);
        show(0, msg);
    }

    /** A toast with the icon drawn before the text. */
    public static void showToast(int iconRes, String msg) {
        show(iconRes, msg);
    }

    /**
     * A dialog that reads like the toast: the toast's message with no title and no buttons, for
     * pages that hold it longer than a toast (the caller shows and dismisses it).
     */
    public static CommonDialog createToastLikeDialog(Activity activity, ToastData data) {
        CommonDialog dialog = new CommonDialog(activity);
        dialog.hashTitle(false);
        String msg = data == null ? null
                : data.msg != null ? data.msg : (data.msgRes != 0 ? activity.getString(data.msgRes) : null);
        dialog.setMsg(msg);
        return dialog;
    }

    public static void toastMsg(String msg) {
        show(0, msg);
    }

    /** A toast of a result that only a debug build shows. */
    public static void toastResultMessage(String msg) {
        if (AppProxy.getInstance().isDebug()) {
            show(0, msg);
        }
    }

    public static void cancel() {
        HandlerUtils.sMainBkeHandler.post(() -> {
            if (sToast != null) {
                sToast.cancel();
                sToast = null;
            }
        });
    }

    /** Huawei (EMUI) devices draw a system toast over the page; the bank's toast goes first. */
    public static void doHuaweiToastCovered(Activity activity) {
        if (DeviceUtils.isEmui()) {
            cancel();
        }
    }

    private static void show(final int iconRes, final String msg) {
        final Context context = AppProxy.getInstance().getContext();
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        HandlerUtils.sMainBkeHandler.post(() -> {
            if (sToast != null) {
                sToast.cancel();
            }
            TextView text = new TextView(context);
            text.setText(msg);
            if (iconRes != 0) {
                Drawable icon = ContextCompat.getDrawable(context, iconRes);
                text.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            }
            Toast toast = new Toast(context);
            toast.setView(text);
            toast.setDuration(Toast.LENGTH_SHORT);
            sToast = toast;
            toast.show();
        });
    }
}
