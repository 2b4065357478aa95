package com.dalveren.bke.biz.user.user.spi;

/**
 * The answer of a user request. onSpecialFail gets the server's special errors; intercept says
 * whether the bank's global error handling may still take the code (true by default).
 */
public interface ResultCallBack<T> {
    void onSuccess(T data);

    void onFail(String code, String msg);

    default void onSpecialFail(String code, String msg) {
    }

    default boolean intercept(String code, String msg) {
        return true;
    }
}
