package com.dalveren.app.commonbiz.baseutils.react.protocol;

/** The data (JSON text, or "") that a React page is opened with. */
public class PushData {
    public final String data;

    public PushData(String data) {
        this.data = data;
    }
}
