/* Stand-in for ExoPlayer 2.11 (com.google.android.exoplayer2, not served on Maven Central): a cache evictor that evicts nothing. */
package com.google.android.exoplayer2.upstream.cache;

public final class NoOpCacheEvictor {
}
