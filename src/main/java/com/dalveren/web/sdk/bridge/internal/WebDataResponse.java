package com.dalveren.web.sdk.bridge.internal;

/** The usual answer of a bridge: error 0 with data, or error 1 with none. */
public class WebDataResponse<T> {
    public final int error;
    public final T data;

    public WebDataResponse(int error, T data) {
        this.error = error;
        this.data = data;
    }

    public static <T> WebDataResponse<T> success(T data) {
        return new WebDataResponse<>(0, data);
    }

    public static <T> WebDataResponse<T> error() {
        return new WebDataResponse<>(1, null);
    }
}
