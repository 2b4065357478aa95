package com.dalveren.sszrtc.protoo;

/** How the engine authenticates to the signalling server. */
public interface ClientAuthentication {
}
