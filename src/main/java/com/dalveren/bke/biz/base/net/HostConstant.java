/*
 * Groups fixed tracking and APM upload host strings, one live and one non-live for each, plus a
 * nested scene key for uploads.
 */
package com.dalveren.bke.biz.base.net;

public interface HostConstant {

    /**
     * uat 环境
     */
    String TRACKING_UAT = "https://tracking-uat1.uat.bank.example";
    /**
     *   生产环境
     */
    String TRACKING_LIVE = "https://tracking.bank.example";
    String APM_UPLOAD_LIVE = "https://apm.bank.example/";
    String APM_UPLOAD_NON_LIVE = "https://apm-uat1.uat.bank.example/";
    

    interface Scene {
        String AURORA_UPLOAD = "aurora_upload";
    }
}
