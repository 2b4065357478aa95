/* Stand-in for ExoPlayer 2.11 (com.google.android.exoplayer2, not served on Maven Central): called members only. */
package com.google.android.exoplayer2.upstream;

/** Told of a data source's transfers. */
public interface TransferListener {
    void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork);

    void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork);

    void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork, int bytesTransferred);

    void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork);
}
