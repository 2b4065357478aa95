package com.velviria.player.analyze;

/** Told by a player view when the first video frame reaches its surface. */
public interface MMCAnalysisListener {
    void onFirstFrameRendered();
}
