/*
 * Mutable per-session holder of four strings and a retry counter. The tag field is initialised, so
 * it is non-null from construction.
 */
package com.dalveren.seabanktracker.model;

import org.jetbrains.annotations.NotNull;

public final class SessionInfo {

    @NotNull
    public String tag = "";

    public String pageUrl;
    public String sessionId;
    public String errorMessage;
    public String advertisingId;

    public int retryCount;

}
