package com.dalveren.app.infra.performance.api.lcp;

/** The LCP debug tool: whether it is on, and where it writes the recorded files. */
public interface LcpDebugService {
    boolean isEnabled();

    void writeFile(String content, String fileName);
}
