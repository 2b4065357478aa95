package com.dalveren.app.commonbiz.baseutils.ui.dialog;

import com.dalveren.app.commonbiz.baseutils.ui.base.DialogLifecycleListener;

import java.lang.ref.WeakReference;

/** The dialog listeners' link to a weakly held lifecycle listener, told when a dialog is shown and dismissed. */
public final class DialogManager {
    private DialogManager() {
    }

    /** The listener of one dialog, held weakly so a dialog does not keep its screen alive. */
    public static final class DialogWindowCallback {
        public final WeakReference<DialogLifecycleListener> lifecycleListenerRef;

        public DialogWindowCallback(DialogLifecycleListener listener) {
            this.lifecycleListenerRef = new WeakReference<>(listener);
        }
    }
}
