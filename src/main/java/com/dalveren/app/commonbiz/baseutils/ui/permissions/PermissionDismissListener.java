/*
 * When a permission dialog is dismissed, this makes sure the requester still reports a result. If
 * none was sent yet, it sends CANCEL for the stored activity.
 */
package com.dalveren.app.commonbiz.baseutils.ui.permissions;

import android.app.Activity;
import android.content.DialogInterface;

import com.dalveren.addon.permissions.proto.PermissionResult;

public final class PermissionDismissListener implements DialogInterface.OnDismissListener {
    public final PermissionRequester requester;
    public final Activity activity;
    public PermissionDismissListener(PermissionRequester requester, Activity activity){
        this.activity = activity;
        this.requester = requester;
    }
    @Override
    public final void onDismiss(DialogInterface dialog) {
        PermissionRequester requester = this.requester;
        // The resultSent check stops a second result from being sent when one already went out
        // before the dismissal.
        if (!requester.resultSent) {
            requester.sendResult(this.activity, PermissionResult.CANCEL);
        }
    }
}
