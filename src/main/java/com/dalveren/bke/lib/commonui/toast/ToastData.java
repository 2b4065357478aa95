package com.dalveren.bke.lib.commonui.toast;

import androidx.annotation.StringRes;

/**
 * A toast's text (or string resource) and its type: "success", "failure", or none for plain.
 */
public class ToastData {
    public final String msg;
    @StringRes
    public final int msgRes;
    public final String type;

    public ToastData(String msg) {
        this(msg, null);
    }

    public ToastData(String msg, String type) {
        this.msg = msg;
        this.msgRes = 0;
        this.type = type;
    }

    public ToastData(@StringRes int msgRes, String type) {
        this.msg = null;
        this.msgRes = msgRes;
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }
}
