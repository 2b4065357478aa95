package com.beetalklib.network.tcp;

/**
 * Stand-in for the maker's TCP client library (not served): one packet of the app's TCP protocol,
 * a command number and its protobuf payload.
 */
public class NetworkPacket {
    private final int command;
    private final byte[] data;

    public NetworkPacket(int command, byte[] data) {
        this.command = command;
        this.data = data;
    }

    public int getCommand() {
        return command;
    }

    public byte[] getData() {
        return data;
    }
}
