/*
 * Passes a dialog's show event on to the DialogLifecycleListener held by the given
 * DialogWindowCallback. The listener is looked up when the event fires.
 */
package com.dalveren.app.commonbiz.baseutils.ui.dialog;

import android.content.DialogInterface;

import com.dalveren.app.commonbiz.baseutils.ui.base.DialogLifecycleListener;

/**
 * A dialog show listener that triggers the callback
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final DialogManager.DialogWindowCallback callbacks;

    public DialogShowListener(DialogManager.DialogWindowCallback callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        // When lifecycleListenerRef yields null, the show event is dropped without error.
        DialogLifecycleListener lifecycleListener = this.callbacks.lifecycleListenerRef.get();
        if (lifecycleListener != null) {
            lifecycleListener.onDialogShown();
        }
    }
}
