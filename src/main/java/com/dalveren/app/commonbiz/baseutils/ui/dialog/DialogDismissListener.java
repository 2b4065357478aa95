/*
 * Passes a dialog's dismiss event on to the DialogLifecycleListener held by the given
 * DialogWindowCallback. The listener is looked up at dismiss time, not when this object is
 * created.
 */
package com.dalveren.app.commonbiz.baseutils.ui.dialog;

import android.content.DialogInterface;

import com.dalveren.app.commonbiz.baseutils.ui.base.DialogLifecycleListener;

/**
 * A dialog dismiss listener that triggers the callback
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    public final DialogManager.DialogWindowCallback callbacks;

    public DialogDismissListener(DialogManager.DialogWindowCallback callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // The listener comes from lifecycleListenerRef at event time. When it yields null, the
        // dismiss is simply not reported.
        DialogLifecycleListener lifecycleListener = this.callbacks.lifecycleListenerRef.get();
        if (lifecycleListener != null) {
            lifecycleListener.onDialogDismissed();
        }
    }
}
