package com.dalveren.shpssdkbank.model;

import com.dalveren.shpssdkbank.SPSRiskTokenCallback;
import com.dalveren.shpssdkbank.support.ErrorLogger;

import java.util.UUID;

/**
 * Class Token session
 */
public class TokenSession {

    /** Constant <code>TOKEN_TIME_OUT=1000</code> */
    private static final int TOKEN_TIME_OUT = 1000;
    /** Constant <code>TOKEN_MAX_TIME_OUT=10000</code> */
    private static final int TOKEN_MAX_TIME_OUT = 10000;
    private String sessionId; // Unique Id.

    private int timeout; // Timeout of result generation.

    private SPSRiskTokenCallback callback; // callback for the token result.

    private ErrorLogger.ReasonCodes state = ErrorLogger.ReasonCodes.INITIAL; // Initial state of the session.


    /**
     * <p>Constructor for Token Session.</p>
     *
     * @param callback  object callback a {@link SPSRiskTokenCallback} object.
     * @param ms1 a int.
     */
    public TokenSession(SPSRiskTokenCallback callback, int ms1) {
        // The timeout is clamped to 1000..10000. Example: 500 becomes 1000, 5000 stays 5000, and
        // 20000 becomes 10000.
        timeout = ms1 >= TOKEN_TIME_OUT ? Math.min(ms1, TOKEN_MAX_TIME_OUT) : TOKEN_TIME_OUT;
        this.callback = callback;
        // Each instance gets a fresh random UUID, so two sessions built with the same callback
        // still have different ids.
        sessionId = UUID.randomUUID().toString();
    }


    /**
     * get Callback return a instance of SPSRiskTokenCallback
     *
     * @return a {@link SPSRiskTokenCallback} object.
     */
    public SPSRiskTokenCallback getCallback() {
        return callback;
    }

    /**
     * Return a session ID. which is unique.
     *
     * @return a {@link String} object.
     */
    public String getSessionId() {
        return sessionId;
    }

    /**
     * Return timeout
     *
     * @return a int.
     */
    public int getTimeout() {
        return timeout;
    }
}
