package com.dalveren.szpushwrapper;

import android.os.Bundle;

/** Gets RtcLiveManager's push events (codes such as 1001 connected, 5003 connection lost), on the main thread. */
public interface IRtcLiveManagerListener {
    void onPushEvent(int event, Bundle extra);
}
