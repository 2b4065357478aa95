/* Stand-in for yasea's simplertmp RtmpHandler (com.github.faucamp.simplertmp, not served on Maven Central): told when the publisher connects and disconnects. */
package com.github.faucamp.simplertmp;

public interface RtmpHandler {
    void onRtmpConnected(String url);

    void onRtmpDisconnected();
}
