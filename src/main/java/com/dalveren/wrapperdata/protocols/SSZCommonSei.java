package com.dalveren.wrapperdata.protocols;

/** The SEI message sent with the stream as JSON: its type (1: the push's timestamp) and time. */
public class SSZCommonSei {
    private int type;
    private long ts;

    public void setType(int type) {
        this.type = type;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }
}
