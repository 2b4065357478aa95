package com.dalveren.app.commonbiz.baseutils.ui.dialog;

import android.app.Dialog;

import com.dalveren.app.commonbiz.baseutils.ui.base.DialogLifecycleListener;

import java.lang.ref.WeakReference;

/** Shows dialogs and tells a weakly held lifecycle listener when each is shown and dismissed. */
public final class DialogManager {
    private DialogManager() {
    }

    /** Binds the show and dismiss listeners of a dialog to the lifecycle listener. */
    public static void bind(Dialog dialog, DialogLifecycleListener listener) {
        DialogWindowCallback callback = new DialogWindowCallback(listener);
        dialog.setOnShowListener(new DialogShowListener(callback));
        dialog.setOnDismissListener(new DialogDismissListener(callback));
    }

    /** The listener of one dialog, held weakly so a dialog does not keep its screen alive. */
    public static final class DialogWindowCallback {
        public final WeakReference<DialogLifecycleListener> lifecycleListenerRef;

        public DialogWindowCallback(DialogLifecycleListener listener) {
            this.lifecycleListenerRef = new WeakReference<>(listener);
        }
    }
}
