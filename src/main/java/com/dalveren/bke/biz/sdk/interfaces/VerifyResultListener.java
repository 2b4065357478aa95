package com.dalveren.bke.biz.sdk.interfaces;

/** The listener of SeaBankSDK.startVerifyForDirectDebit (deprecated; it reports nothing). */
public interface VerifyResultListener {
}
