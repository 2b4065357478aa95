/*
 * Supplies access and secret keys for file upload and for reporting. Each getter returns the live
 * or the test constant depending on URLConfig.isLive().
 */
package com.dalveren.bke.sz.loguploader.net.continuedtransmission;

import com.dalveren.bke.loguploader.URLConfig;

public class LogSaltConfig {

    private static final String FILE_UPLOAD_ACCESS_KEY = "YOUR_FILE_UPLOAD_ACCESS_KEY";
    private static final String FILE_UPLOAD_SECRET_KEY = "YOUR_FILE_UPLOAD_SECRET_KEY";
    private static final String FILE_UPLOAD_ACCESS_KEY_TEST = "YOUR_FILE_UPLOAD_ACCESS_KEY_TEST";
    private static final String FILE_UPLOAD_SECRET_KEY_TEST = "YOUR_FILE_UPLOAD_SECRET_KEY_TEST";

    private static final String REPORT_ACCESS_KEY = "YOUR_REPORT_ACCESS_KEY";
    private static final String REPORT_SECRET_KEY = "YOUR_REPORT_SECRET_KEY";
    private static final String REPORT_ACCESS_KEY_TEST = "YOUR_REPORT_ACCESS_KEY_TEST";
    private static final String REPORT_SECRET_KEY_TEST = "YOUR_REPORT_SECRET_KEY_TEST";

    /**
     * URLConfig.isLive() is checked on every call, and nothing is cached here.
     */
    public static final String getFileUploadAccessKey() {
        return URLConfig.isLive() ? FILE_UPLOAD_ACCESS_KEY : FILE_UPLOAD_ACCESS_KEY_TEST;
    }

    public static final String getFileUploadSecretKey() {
        return URLConfig.isLive() ? FILE_UPLOAD_SECRET_KEY : FILE_UPLOAD_SECRET_KEY_TEST;
    }

    public static final String getReportAccessKey() {
        return URLConfig.isLive() ? REPORT_ACCESS_KEY : REPORT_ACCESS_KEY_TEST;
    }

    public static final String getReportSecretKey() {
        return URLConfig.isLive() ? REPORT_SECRET_KEY : REPORT_SECRET_KEY_TEST;
    }
}
