package com.dalveren.protocol.shop;

/** The channel that a verification code is sent over. */
public enum VcodeActionType {
    SEND_SMS_OTP(1),
    SEND_VOICE_OTP(2),
    SEND_WHATS_APP_OTP(3);

    private final int value;

    VcodeActionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
