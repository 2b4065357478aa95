/*
 * Holds page-name strings for tracking the EKYC video-call connection, the screen after it
 * connects, and the KTP camera upload.
 */
package com.dalveren.bke.biz.auth.videoauth.tracker;

public class TrackerConstants {
    public interface PAGE {
        /**
         * 音视频建联
         */
        String EKYC_CONNECTED = "ekyc_vc_connected";
        /**
         * 音视频建联成功之后页面
         */
        String EKYC_VC_DUDUDU = "ekyc_vc_dududu";
        /**
         * 证件识别，KTP拍照
         */
        String EKYC_CAMERA_UPLOAD_ID = "ekyc_upload_id_camera";
    }
}
