package com.dalveren.sszrtc.interfaces;

/** All of the engine's callbacks in one: connection, local media and remote users. */
public interface RtcEngineEventListener extends ConnectionListener, MediaListener, RemoteUserListener {
}
