package com.dalveren.sszrtc;

/** The remote user's volume, kept for the peers of later joins too. */
final class SetRemoteAudioVolumeRunnable implements Runnable {
    private final RtcEngineSrtn engine;
    private final float volume;

    SetRemoteAudioVolumeRunnable(RtcEngineSrtn engine, float volume) {
        this.engine = engine;
        this.volume = volume;
    }

    @Override
    public void run() {
        engine.remoteAudioVolume = volume;
        if (engine.peerManager.getRemotePeer() != null) {
            engine.peerManager.getRemotePeer().setVolume(volume);
        }
    }
}
