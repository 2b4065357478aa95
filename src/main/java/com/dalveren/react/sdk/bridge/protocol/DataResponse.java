package com.dalveren.react.sdk.bridge.protocol;

import com.dalveren.react.sdk.util.GsonUtil;

/**
 * The result that the React SDK modules answer with: error 0 is success, any other value a failure
 * with its message; data is the payload.
 */
public class DataResponse<T> {

    public static final int SUCCESS = 0;
    public static final int ERROR = 1;

    private final int error;
    private final String errorMessage;
    private final T data;

    public DataResponse(int error, String errorMessage, T data) {
        this.error = error;
        this.errorMessage = errorMessage;
        this.data = data;
    }

    public static <T> DataResponse<T> success() {
        return new DataResponse<>(SUCCESS, null, null);
    }

    public static <T> DataResponse<T> success(T data) {
        return new DataResponse<>(SUCCESS, null, data);
    }

    public static <T> DataResponse<T> error() {
        return new DataResponse<>(ERROR, null, null);
    }

    public static <T> DataResponse<T> error(String message) {
        return new DataResponse<>(ERROR, message, null);
    }

    public static <T> DataResponse<T> error(int code, String message) {
        return new DataResponse<>(code, message, null);
    }

    public static <T> DataResponse<T> error(int code, T data) {
        return new DataResponse<>(code, null, data);
    }

    public int getError() {
        return error;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public T getData() {
        return data;
    }

    public String toJson() {
        return GsonUtil.GSON.toJson(this);
    }
}
