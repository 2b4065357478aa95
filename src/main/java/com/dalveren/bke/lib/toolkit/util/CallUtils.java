package com.dalveren.bke.lib.toolkit.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dalveren.bke.lib.log.SLog;

/**
 * Phone calls.
 */
public final class CallUtils {
    private static final String TAG = "CallUtils";

    private CallUtils() {
    }

    /** Opens the dialer with the "tel:" uri; the user places the call. */
    public static void makeCall(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            SLog.e(TAG, "no dialer for " + uri);
        }
    }
}
