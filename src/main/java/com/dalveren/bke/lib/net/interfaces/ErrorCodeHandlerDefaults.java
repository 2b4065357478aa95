package com.dalveren.bke.lib.net.interfaces;

/**
 * The shared behaviour of IErrorCodeHandler: a code is intercepted when the handler handles it.
 */
public final class ErrorCodeHandlerDefaults {
    private ErrorCodeHandlerDefaults() {
    }

    public static boolean intercept(IErrorCodeHandler handler, String errorCode, String errorMsg, IBizDataProvider dataProvider) {
        return handler.handleErrorCode(errorCode, errorMsg, dataProvider);
    }
}
