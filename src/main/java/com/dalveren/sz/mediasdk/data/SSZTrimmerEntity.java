package com.dalveren.sz.mediasdk.data;

import com.dalveren.sz.mediasdk.trim.data.TrimVideoParams;

/** The trimmer's result: where it was opened from (1: the album) and the trim. */
public class SSZTrimmerEntity {
    private final int fromSource;
    private final TrimVideoParams trimVideoParams;

    public SSZTrimmerEntity(int fromSource, TrimVideoParams trimVideoParams) {
        this.fromSource = fromSource;
        this.trimVideoParams = trimVideoParams;
    }

    public int getFromSource() {
        return fromSource;
    }

    public TrimVideoParams getTrimVideoParams() {
        return trimVideoParams;
    }
}
