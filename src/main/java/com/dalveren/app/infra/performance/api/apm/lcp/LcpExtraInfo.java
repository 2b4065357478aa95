package com.dalveren.app.infra.performance.api.apm.lcp;

/** What a provider adds to a page's LCP or full-load report: JSON strings and its create time. */
public class LcpExtraInfo {
    public final String metrics;
    public final String traces;
    public final String extras;
    public final long onCreateTime;

    public LcpExtraInfo(String metrics, String traces, String extras, long onCreateTime) {
        this.metrics = metrics;
        this.traces = traces;
        this.extras = extras;
        this.onCreateTime = onCreateTime;
    }
}
