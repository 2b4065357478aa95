package com.dalveren.bke.lib.net.interfaces;

/**
 * Handles the error codes of the bank's API that a business does not handle itself.
 */
public interface IErrorCodeHandler {
    /** Returns true when it handled the code. */
    boolean handleErrorCode(String errorCode, String errorMsg, IBizDataProvider dataProvider);

    /** Returns true when the code must go no further. */
    default boolean intercept(String errorCode, String errorMsg, IBizDataProvider dataProvider) {
        return ErrorCodeHandlerDefaults.intercept(this, errorCode, errorMsg, dataProvider);
    }

    String getName();
}
