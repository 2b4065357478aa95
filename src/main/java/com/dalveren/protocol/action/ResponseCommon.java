package com.dalveren.protocol.action;

import java.util.Collections;
import java.util.List;

/**
 * The common answer of the account server: the error code, the request it answers, the signed-in
 * user with its session token (m_token), for a login that needs a one-time code the code's token
 * (m_token) and channels, and a requested login nonce.
 */
public final class ResponseCommon {
    public static final Integer DEFAULT_OTP_DELIVERY_CHANNEL = 1;
    public static final List<Integer> DEFAULT_OTP_AVAILABLE_CHANNELS = Collections.emptyList();

    public Integer error;
    public String requestid;
    public Long userid;
    public String m_token;
    public Integer otp_delivery_channel;
    public List<Integer> otp_available_channels;
    public String nonce;
}
