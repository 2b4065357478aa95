package com.dalveren.sz.mediauicomponent.dialog;

import android.content.Context;

/** The progress dialog of the newer one-clip flow. */
public class ConfirmDialog extends ProgressDialog {
    public ConfirmDialog(Context context) {
        super(context);
    }
}
