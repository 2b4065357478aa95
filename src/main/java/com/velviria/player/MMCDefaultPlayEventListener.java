package com.velviria.player;

import java.util.ArrayList;
import java.util.HashMap;

/** Receives every native play event and net status as it comes, for tracking. */
public interface MMCDefaultPlayEventListener {
    void onPlayEvent(int eventCode, MMCBundle info);

    void onNetStatus(HashMap<String, String> stats);

    void onTrackingData(ArrayList<HashMap<String, String>> fullPathMaps);
}
