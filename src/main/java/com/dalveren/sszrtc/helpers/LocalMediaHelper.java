package com.dalveren.sszrtc.helpers;

import android.content.Context;

import com.dalveren.sszrtc.helpers.proto.logstream.MediaLogStream;
import com.dalveren.sszrtc.helpers.proto.logstream.SdkLogStream;
import com.dalveren.sszrtc.interfaces.ResultCallback;
import com.dalveren.sszrtc.utils.dispatchers.EventDispatcher;
import com.dalveren.sszrtc.video.LocalRenderer;
import com.dalveren.sszrtc.video.VideoEncoderConfiguration;
import com.dalveren.sszrtc.view.RtcVideoView;

import org.webrtc.AudioTrack;
import org.webrtc.EglBase;
import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

import java.util.UUID;

/**
 * The local media: the audio and video tracks, the video source that the camera or the app's
 * own frames ("external") feed, the preview and the capture state.
 */
public class LocalMediaHelper {
    public final String sessionId = UUID.randomUUID().toString();
    public final VideoSource videoSource;
    public boolean previewStarted;
    public boolean capturing;
    public boolean externalVideoSource;
    public String cameraFace = "front";
    private final PeerConnectionFactory factory;
    private final SdkLogStream sdkLogStream;
    private LocalRenderer localRenderer;
    private AudioTrack audioTrack;
    private VideoTrack videoTrack;

    public LocalMediaHelper(Context context, EglBase eglBase, PeerConnectionFactory factory,
                            EventDispatcher eventDispatcher, MediaLogStream mediaLogStream, SdkLogStream sdkLogStream) {
        this.factory = factory;
        this.sdkLogStream = sdkLogStream;
        this.videoSource = factory.createVideoSource(false);
    }

    public void setLocalRenderer(LocalRenderer renderer) {
        localRenderer = renderer;
    }

    public void setLocalVideoView(RtcVideoView view) {
    }

    public void setVideoEncoderConfiguration(VideoEncoderConfiguration configuration) {
    }

    public void setupExternalVideoSource() {
        externalVideoSource = true;
    }

    public void setPreferCameraFace(String face) {
        cameraFace = face;
    }

    /** Switches to the camera "front" or "back"; the app's own frames have no camera to switch. */
    public void setVideoSourceDevice(String device, ResultCallback<String> callback) {
        if (externalVideoSource) {
            if (callback != null) {
                callback.onFailure(-1, "external video source");
            }
            return;
        }
        cameraFace = device;
        sdkLogStream.recordEvent("sdkSetVideoSourceDevice:" + device);
        if (callback != null) {
            callback.onSuccess(device);
        }
    }

    /** Starts the preview; with muteCamera the source is ready but does not capture yet. */
    public boolean startPreview(boolean muteCamera) {
        previewStarted = true;
        if (!muteCamera) {
            startCapture();
        }
        return true;
    }

    public void startCapture() {
        if (previewStarted && !capturing) {
            capturing = true;
            videoSource.getCapturerObserver().onCapturerStarted(true);
        }
    }

    public void stopCapture() {
        if (capturing) {
            capturing = false;
            videoSource.getCapturerObserver().onCapturerStopped();
        }
    }

    /** A frame of the app's own: to the renderer, and to the source while it captures. */
    public void pushVideoFrame(VideoFrame frame) {
        if (localRenderer != null) {
            localRenderer.onFrame(frame);
        }
        if (capturing) {
            videoSource.getCapturerObserver().onFrameCaptured(frame);
        }
    }

    public AudioTrack getAudioTrack() {
        if (audioTrack == null) {
            audioTrack = factory.createAudioTrack("audio", factory.createAudioSource(new MediaConstraints()));
        }
        return audioTrack;
    }

    public VideoTrack getVideoTrack() {
        if (videoTrack == null) {
            videoTrack = factory.createVideoTrack("video", videoSource);
        }
        return videoTrack;
    }
}
