package com.dalveren.app.commonbiz.baseutils.ui.permissions;

import android.app.Activity;

import com.dalveren.addon.permissions.proto.PermissionResult;

/**
 * Hands the answer of one permission request to its callback, once (resultSent); a request whose
 * dialog is dismissed without an answer is sent PermissionResult.CANCEL (PermissionDismissListener).
 */
public class PermissionRequester {
    public interface Callback {
        void onResult(Activity activity, PermissionResult result);
    }

    public boolean resultSent;
    private final Callback callback;

    public PermissionRequester(Callback callback) {
        this.callback = callback;
    }

    public void sendResult(Activity activity, PermissionResult result) {
        if (resultSent) {
            return;
        }
        resultSent = true;
        callback.onResult(activity, result);
    }
}
