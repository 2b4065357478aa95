package com.dalveren.feeds.feedlibrary.data.api;

/**
 * Where the feeds API is: the app server's address (system property "app.server.url", set when
 * the server runs on this machine), else the feeds host.
 */
public final class ApiHost {
    private static final String DEFAULT_HOST = "https://feeds.example";
    /** The region this build of the app serves. */
    private static final String COUNTRY = "PH";

    private ApiHost() {
    }

    /** The base URL, ending in "/". */
    public static String getBaseUrl() {
        String host = System.getProperty("app.server.url", DEFAULT_HOST);
        return host.endsWith("/") ? host : host + "/";
    }

    /** The app's region code, e.g. for per-region configs. */
    public static String getCountry() {
        return COUNTRY;
    }
}
