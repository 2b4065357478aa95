/* Stand-in for ExoPlayer 2.11 (com.google.android.exoplayer2, not served on Maven Central): called members only. */
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}
