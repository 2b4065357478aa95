/* Stand-in for org.webrtc (the WebRTC Android library with its native code, not served here): only the members that the RTC engine calls; no media flows. */
package org.webrtc;

import org.webrtc.audio.JavaAudioDeviceModule;

/** Makes the sources and tracks; keeps the audio settings that the engine gives it. */
public class PeerConnectionFactory {
    public String localAudioConfig;
    public int recordingSource = -1;
    public int noiseSuppressionMethod = -1;
    private int nextTrack;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public Builder setAudioDeviceModule(JavaAudioDeviceModule module) {
            return this;
        }

        public Builder setVideoEncoderFactory(DefaultVideoEncoderFactory factory) {
            return this;
        }

        public Builder setVideoDecoderFactory(DefaultVideoDecoderFactory factory) {
            return this;
        }

        public PeerConnectionFactory createPeerConnectionFactory() {
            return new PeerConnectionFactory();
        }
    }

    public void restartRecording(int audioSource) {
        recordingSource = audioSource;
    }

    public void setLocalAudioConfig(String config) {
        localAudioConfig = config;
    }

    public void setNoiseSuppressionMethod(int method) {
        noiseSuppressionMethod = method;
    }

    public AudioSource createAudioSource(MediaConstraints constraints) {
        return new AudioSource();
    }

    public VideoSource createVideoSource(boolean isScreencast) {
        return new VideoSource();
    }

    public AudioTrack createAudioTrack(String id, AudioSource source) {
        return new AudioTrack(id + nextTrack++);
    }

    public VideoTrack createVideoTrack(String id, VideoSource source) {
        return new VideoTrack(id + nextTrack++);
    }

    public void dispose() {
    }
}
