package com.dalveren.sz.loadtask.bandwidth;

import android.os.SystemClock;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

/** Hands each network transfer's bytes and time to the bandwidth meter when it ends. */
public final class BandwidthTransferListener implements TransferListener {
    private final BandwidthMeterManager manager;
    private long startMs;
    private long bytes;

    public BandwidthTransferListener(BandwidthMeterManager manager) {
        this.manager = manager;
    }

    @Override
    public void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork) {
    }

    @Override
    public synchronized void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        startMs = SystemClock.elapsedRealtime();
        bytes = 0;
    }

    @Override
    public synchronized void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork, int bytesTransferred) {
        bytes += bytesTransferred;
    }

    @Override
    public synchronized void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        if (isNetwork) manager.addSample(bytes, SystemClock.elapsedRealtime() - startMs);
    }
}
