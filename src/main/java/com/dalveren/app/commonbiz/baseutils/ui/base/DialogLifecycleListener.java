package com.dalveren.app.commonbiz.baseutils.ui.base;

/**
 * Accept callbacks on when the dialog gets shown or dismissed.
 */
public interface DialogLifecycleListener {
    void onDialogShown();
    void onDialogDismissed();
}
