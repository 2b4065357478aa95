package com.dalveren.sz.mediauicomponent.dialog;

import android.app.Dialog;
import android.content.Context;

/** The media pages' plain dialog. */
public class MediaDialog {
    protected final Dialog dialog;

    public MediaDialog(Context context) {
        dialog = new Dialog(context);
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
