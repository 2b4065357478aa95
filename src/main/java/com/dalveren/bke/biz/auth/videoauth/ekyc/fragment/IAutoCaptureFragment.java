/*
 * Settings an auto-capture screen supplies: region, card type codes, a debug photo flag, three
 * long durations and three log upload timeouts in milliseconds.
 */
package com.dalveren.bke.biz.auth.videoauth.ekyc.fragment;

public interface IAutoCaptureFragment {

    String getRegion();

    String getCardTypeCodes();

    boolean needDebugPhoto();

    long getResultInterval();

    long getTimeoutDuration();

    long getProcessingDuration();

    int getLogUploadConnectTimeoutMillis();

    int getLogUploadWriteTimeoutMillis();

    int getLogUploadReadTimeoutMillis();
}
