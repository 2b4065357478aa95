/* Stand-in for ExoPlayer 2.11 (com.google.android.exoplayer2, not served on Maven Central): called members only. */
package com.google.android.exoplayer2.offline;

import android.net.Uri;

public final class DownloadRequest {
    public final String id;
    public final Uri uri;

    public DownloadRequest(String id, Uri uri) {
        this.id = id;
        this.uri = uri;
    }
}
