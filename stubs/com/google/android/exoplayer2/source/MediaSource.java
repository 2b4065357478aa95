/* Stand-in for ExoPlayer 2.11 (com.google.android.exoplayer2, not served on Maven Central): called members only. */
package com.google.android.exoplayer2.source;

import java.io.IOException;

public interface MediaSource {
    /** Opens the source's data once and closes it: the stand-in player's check that it can be read. */
    void openAndClose() throws IOException;
}
