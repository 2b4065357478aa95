/* Stand-in for org.mediasoup (the mediasoup client for Android with its native code, not served here): only the members that the RTC engine calls; no media transports. */
package org.mediasoup;

import org.json.JSONException;
import org.json.JSONObject;

/** The SFU's capabilities as loaded from the room's configs. */
public class Device {
    private JSONObject routerRtpCapabilities;

    public void load(String routerRtpCapabilities, PeerConnection.Options options) throws JSONException {
        this.routerRtpCapabilities = new JSONObject(routerRtpCapabilities);
    }

    public boolean isLoaded() {
        return routerRtpCapabilities != null;
    }
}
