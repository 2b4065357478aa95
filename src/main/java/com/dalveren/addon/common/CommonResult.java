package com.dalveren.addon.common;

import com.dalveren.react.sdk.util.GsonUtil;

/**
 * The result that the add-on bridges answer with: error 0 is success, any other value a failure
 * with its message; data is the payload.
 */
public class CommonResult<T> {

    public static final int SUCCESS = 0;
    public static final int ERROR = 1;
    public static final int UNKNOWN_ERROR = 2;
    public static final int UNSUPPORTED = 3;
    public static final int UNAVAILABLE = 4;
    public static final int NO_DATA = 5;

    private final int error;
    private final String errorMessage;
    private final T data;

    public CommonResult(int error, String errorMessage, T data) {
        this.error = error;
        this.errorMessage = errorMessage;
        this.data = data;
    }

    public static <T> CommonResult<T> create(int code, String message) {
        return new CommonResult<>(code, message, null);
    }

    public static <T> CommonResult<T> success() {
        return new CommonResult<>(SUCCESS, null, null);
    }

    public static <T> CommonResult<T> success(T data) {
        return new CommonResult<>(SUCCESS, null, data);
    }

    public static <T> CommonResult<T> ok() {
        return success();
    }

    public static <T> CommonResult<T> ok(T data) {
        return success(data);
    }

    public static <T> CommonResult<T> successWithData(T data) {
        return success(data);
    }

    public static <T> CommonResult<T> error(String message) {
        return create(ERROR, message);
    }

    public static <T> CommonResult<T> error(int code, String message) {
        return create(code, message);
    }

    public static <T> CommonResult<T> errorWithCode(int code, String message) {
        return create(code, message);
    }

    public static <T> CommonResult<T> result(int code, String message) {
        return create(code, message);
    }

    public static <T> CommonResult<T> errorWithMessage(String message) {
        return create(ERROR, message);
    }

    public static <T> CommonResult<T> fail(String message) {
        return create(ERROR, message);
    }

    public static <T> CommonResult<T> failure(String message) {
        return create(ERROR, message);
    }

    public static <T> CommonResult<T> exception(String message) {
        return create(ERROR, message);
    }

    public static <T> CommonResult<T> unknownError() {
        return create(UNKNOWN_ERROR, "Unknown error");
    }

    public static <T> CommonResult<T> unknownError(String message) {
        return create(UNKNOWN_ERROR, message);
    }

    public static <T> CommonResult<T> unsupported() {
        return create(UNSUPPORTED, "Not supported");
    }

    public static <T> CommonResult<T> unavailable() {
        return create(UNAVAILABLE, "Not available");
    }

    public static <T> CommonResult<T> noData() {
        return create(NO_DATA, "No data");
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

    public boolean isSuccess() {
        return error == SUCCESS;
    }

    public String toJson() {
        return GsonUtil.GSON.toJson(this);
    }
}
