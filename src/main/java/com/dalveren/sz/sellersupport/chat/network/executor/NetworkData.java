package com.dalveren.sz.sellersupport.chat.network.executor;

/** The seller-support server's answer: err_code 0 with data, or an error code and message. */
public class NetworkData<T> {
    public static final int ERROR_NETWORK = -1;
    public static final int ERROR_EMPTY = -2;

    public int err_code;
    public String err_msg;
    public T data;

    public boolean hasError() {
        return err_code != 0;
    }

    public static <T> NetworkData<T> error(int code, String message) {
        NetworkData<T> result = new NetworkData<>();
        result.err_code = code;
        result.err_msg = message;
        return result;
    }
}
