package com.dalveren.shopeenetwork.common.tcp;

/**
 * A type of the TcpClient interface; no code in the app builds one yet.
 */
public final class TcpConnectRequest {
}
