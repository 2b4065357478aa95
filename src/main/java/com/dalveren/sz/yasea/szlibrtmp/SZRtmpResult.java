package com.dalveren.sz.yasea.szlibrtmp;

/** Result codes of the native muxer: above 0 success, below 0 the failure's kind. */
public final class SZRtmpResult {
    public static final int CONNECT_FAIL = -3;
    public static final int DNS_ERROR = -6;
    public static final int HANDSHAKE_FAIL = -12;
    public static final int SEND_ERROR = -20;
    public static final int ILLEGAL_URL = -22;

    private SZRtmpResult() {
    }

    public static String getName(int result) {
        switch (result) {
            case CONNECT_FAIL:
                return "CONNECT_FAIL";
            case DNS_ERROR:
                return "DNS_ERROR";
            case HANDSHAKE_FAIL:
                return "HANDSHAKE_FAIL";
            case SEND_ERROR:
                return "SEND_ERROR";
            case ILLEGAL_URL:
                return "ILLEGAL_URL";
            default:
                return result > 0 ? "SUCCESS" : "ERROR_" + result;
        }
    }
}
