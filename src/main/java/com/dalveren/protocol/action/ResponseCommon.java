package com.dalveren.protocol.action;

import java.util.Collections;
import java.util.List;

/**
 * The common answer of the account server: the error code, the request it answers, the signed-in
 * user, and for a login that needs a one-time code the token and the code's channels.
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
}
