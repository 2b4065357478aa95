package com.dalveren.sz.yasea.szlibrtmp;

/** Told by the native muxer how its connection goes: connected, handshake done, stream open, bytes sent. */
public interface IRtmpListener {
    void onBytesTransferred(int byteCount);

    void onConnected();

    void onHandShaked();

    void onStreamOpened();
}
