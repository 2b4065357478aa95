package com.dalveren.bke.lib.net.resp;

/**
 * The envelope of every answer of the bank's API: a code ("0" is success), a message and the
 * data.
 */
public class BaseV2Resp<T> {
    public static final String SUCCESS = "0";

    public String code;
    public String msg;
    public T data;

    public boolean isSuccess() {
        return SUCCESS.equals(code);
    }
}
