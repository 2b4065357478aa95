package com.dalveren.live.livestreaming.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Opens the system share sheet with the session's page: the end page url with the session and the sharer's role (the cover is not sent). */
public final class ShareHelper {
    private ShareHelper() {
    }

    public static void openShare(Activity activity, String pageUrl, long sessionId, String role, String coverPic) {
        String base = pageUrl == null ? "" : pageUrl;
        Uri.Builder link = Uri.parse(base).buildUpon()
                .appendQueryParameter("session_id", String.valueOf(sessionId))
                .appendQueryParameter("role", role);
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, link.build().toString());
        activity.startActivity(Intent.createChooser(send, null));
    }
}
