package com.dalveren.bke.lib.net;

/**
 * An answer of the bank's API whose code is not success.
 */
public class ApiV2Error extends RuntimeException {
    private final String code;
    private final String msg;

    public ApiV2Error(String code, String msg) {
        super(code + ": " + msg);
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
