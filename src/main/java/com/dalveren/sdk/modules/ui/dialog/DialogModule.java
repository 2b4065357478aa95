package com.dalveren.sdk.modules.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.dalveren.sdk.callback.ResultCallback;

/**
 * Shows the SDK's confirm dialog. The callback gets RESULT_CONFIRM when the user confirms and
 * RESULT_CANCEL when the user cancels or dismisses it; an activity that is finishing gets an error.
 */
public class DialogModule {
    public static final int RESULT_CANCEL = 0;
    public static final int RESULT_CONFIRM = 1;
    public static final int ERROR_NO_WINDOW = -1;

    public void showDialog(Activity activity, DialogConfig config, final ResultCallback<Integer> callback) {
        if (activity == null || activity.isFinishing()) {
            callback.onError(ERROR_NO_WINDOW, "no activity to show the dialog in");
            return;
        }
        final boolean[] answered = {false};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(config.content)
                .setPositiveButton(config.confirmText, (dialog, which) -> {
                    answered[0] = true;
                    callback.onSuccess(RESULT_CONFIRM);
                })
                .setNegativeButton(config.cancelText, (dialog, which) -> {
                    answered[0] = true;
                    callback.onSuccess(RESULT_CANCEL);
                });
        AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(d -> {
            if (!answered[0]) {
                answered[0] = true;
                callback.onSuccess(RESULT_CANCEL);
            }
        });
        dialog.show();
    }
}
