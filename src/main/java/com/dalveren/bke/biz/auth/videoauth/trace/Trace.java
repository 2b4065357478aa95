/*
 * Holds the string constants for the trace scene and trace actions of the EKYC flow: queueing for
 * an agent, the video call, KTP and identification file uploads, KTP recognition, retakes, network
 * speed tests and anti-fraud reports.
 */
package com.dalveren.bke.biz.auth.videoauth.trace;

public interface Trace {
    interface TRACE_SCENE {
        String EKYC = "EKYC";
    }

    interface TRACE_ACTION {
        /**
         * 人工排队，提交排队
         */
        String ENQUEUE = "ENQUEUE";
        /**
         * 人工排队，提交排队失败
         */
        String ENQUEUE_FAIL = "ENQUEUE_FAIL";
        /**
         * 人工排队，排队状态查询
         */
        String QUERY_QUEUE_STATUS = "QUERY_QUEUE_STATUS";
        /**
         * 进入坐席坐在等待界面，等待座席音视频建联
         */
        String WAIT_REMOTE = "WAIT_REMOTE";
        /**
         * 坐席接听
         */
        String ACCEPT = "ACCEPT";
        /**
         * 正在排队
         */
        String QUEUEING = "QUEUEING";
        /**
         * 音视频结束
         */
        String END_VIDEOCALL = "END_VIDEOCALL";
        /**
         * 查询预约情况
         */
        String QUERY_APPOINT = "QUERY_APPOINT";
        /**
         * 上传ktp
         */
        String UPLOAD_KTP_FAIL = "UPLOAD_KTP_FAIL";
        /**
         * Success counterpart of UPLOAD_KTP_FAIL for the same KTP upload step.
         */
        String UPLOAD_KTP_SUCCESS = "UPLOAD_KTP_SUCCESS";
        /**
         * 上传认证文件
         */
        String UPLOAD_IDENTIFICATION_FILE_FAIL = "UPLOAD_IDENTIFICATION_FILE_FAIL";
        /**
         * Success counterpart of UPLOAD_IDENTIFICATION_FILE_FAIL for the same upload step.
         */
        String UPLOAD_IDENTIFICATION_FILE_SUCCESS = "UPLOAD_IDENTIFICATION_FILE_SUCCESS";
        /**
         * KTP识别
         */
        String IDENTIFY_KTP_FAIL = "IDENTIFY_KTP_FAIL";
        /**
         * Success counterpart of IDENTIFY_KTP_FAIL for the same recognition step.
         */
        String IDENTIFY_KTP_SUCCESS = "IDENTIFY_KTP_SUCCESS";
        /**
         * 重新拍照
         */
        String RETAKE_KTP = "RETAKE_KTP";
        /**
         * 挂断电话
         */
        String HANG_UP = "HANG_UP";
        /**
         * 测速
         */
        String TEST_NETWORK = "TEST_NETWORK";
        /**
         * ktp校正上报
         */
        String UPLOAD_KTP_ANTIFRAUD = "UPLOAD_KTP_ANTIFRAUD";
        /**
         * KTP识别过程上报
         */
        String IDENTIFY_KTP_ANTIFRAUD = "IDENTIFY_KTP_ANTIFRAUD";
    }
}
