package com.dalveren.app.container.web.api;

import android.content.Context;
import android.content.Intent;

/** Opens the app's web pages. */
public interface WebContainerService {
    /** An intent for the web page at url, with its navigation bar (JSON) and extra data (may be null). */
    Intent createWebPageIntent(Context context, String url, String navbar, String data);

    /** The plain web page screen, which takes "url" (and "navbar") from its push data. */
    Class<?> getSimpleWebPageActivityClass();
}
