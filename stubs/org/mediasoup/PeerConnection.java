/* Stand-in for org.mediasoup (the mediasoup client for Android with its native code, not served here): only the members that the RTC engine calls; no media transports. */
package org.mediasoup;

import org.webrtc.PeerConnectionFactory;

public class PeerConnection {
    /** The webrtc settings of the client's peer connections. */
    public static class Options {
        public org.webrtc.PeerConnection.RTCConfiguration rtcConfig;
        public PeerConnectionFactory factory;

        public void setRTCConfig(org.webrtc.PeerConnection.RTCConfiguration config) {
            rtcConfig = config;
        }

        public void setFactory(PeerConnectionFactory peerConnectionFactory) {
            factory = peerConnectionFactory;
        }
    }
}
