package com.dalveren.sz.yasea.encode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.dalveren.sz.yasea.contract.SSZAVFrame;
import com.dalveren.sz.yasea.contract.SSZEncoder;
import com.dalveren.sz.yasea.contract.SSZVideoConfig;
import com.dalveren.sz.yasea.contract.SSZVideoStream;
import com.dalveren.sz.yasea.contract.monitor.SSZEncodeMonitor;
import com.dalveren.sz.yasea.tracking.VideoTrackingDataHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SSZVideoEncoderTest {
    private static class Monitor implements SSZEncodeMonitor {
        final List<String> events = new ArrayList<>();
        @Override public void onEncoderSetupSucc(int type, int encoderType, String codec) { events.add("setup " + encoderType + " " + codec); }
        @Override public void onEncoderSetupFail(int type, int encoderType, String codec) { events.add("fail " + encoderType); }
        @Override public void onVideoSoftEncoderSetupSucc(int encoderType) { events.add("soft"); }
        @Override public void onVideoHWEncoderFailed(int encoderType) { }
        @Override public void onVideoSW2HWEncoder() { }
        @Override public void onEncoderStart(int type) { events.add("start"); }
        @Override public void onEncodeFail(int type) { events.add("encode fail"); }
    }

    /**
     * With a device H.264 encoder the push encoder sets it up (the soft x264 stand-in opens
     * nothing), reports its format, and a frame sent in comes out as an encoded sample.
     */
    @Test
    public void hardwareEncoderTurnsFramesIntoSamples() {
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("OMX.test.avc.encoder").setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setIsEncoder(true)
                        .setMediaFormat(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 64, 64))
                        .setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar})
                        .build())
                .build());
        ShadowMediaCodec.CodecConfig passThrough = new ShadowMediaCodec.CodecConfig(8192, 8192, (in, out) -> out.put(in));
        ShadowMediaCodec.addEncoder("OMX.test.avc.encoder", passThrough);
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, passThrough);

        SSZVideoConfig config = new SSZVideoConfig();
        config.width = config.realWidth = 64;
        config.height = config.realHeight = 64;
        config.bitrate = 500_000;
        config.profile = 1;
        config.level = 1;
        List<MediaFormat> formats = new ArrayList<>();
        List<byte[]> samples = new ArrayList<>();
        List<String> failures = new ArrayList<>();
        SSZEncoder.SSZEncodeCallback callback = new SSZEncoder.SSZEncodeCallback() {
            @Override public void onVideoEncodeReady(MediaFormat format) { formats.add(format); }
            @Override public void onEncodeSuccess(SSZEncoder encoder, SSZVideoStream stream) {
                ByteBuffer es = stream.es.duplicate();
                es.position(stream.bi.offset);
                es.limit(stream.bi.offset + stream.bi.size);
                byte[] bytes = new byte[es.remaining()];
                es.get(bytes);
                if (bytes.length > 0) samples.add(bytes);
            }
            @Override public void onEncodeFail(SSZEncoder encoder, String reason) { failures.add(reason); }
        };
        Monitor monitor = new Monitor();
        VideoTrackingDataHelper tracking = new VideoTrackingDataHelper();
        SSZVideoEncoder encoder = new SSZVideoEncoder(config, callback, monitor, tracking);

        encoder.init();
        assertTrue(encoder.start());
        assertTrue(encoder.canHardEncode());
        assertFalse(encoder.isSoftEncoder());
        assertEquals(MediaFormat.MIMETYPE_VIDEO_AVC, formats.get(0).getString(MediaFormat.KEY_MIME));
        assertEquals(10, tracking.getCodeType());
        assertTrue(monitor.events.contains("setup 1 H264"));

        byte[] frame = new byte[64 * 64 * 3 / 2];
        for (int i = 0; i < frame.length; i++) frame[i] = (byte) (i * 7);
        SSZAVFrame.SSZVideoFrame videoFrame = new SSZAVFrame.SSZVideoFrame();
        videoFrame.avData = frame;
        videoFrame.width = 64;
        videoFrame.height = 64;
        for (int i = 0; i < 3 && samples.isEmpty(); i++) {
            assertTrue(encoder.encode(videoFrame, i == 0));
        }
        encoder.stop();

        assertArrayEquals(frame, samples.get(0));
        assertTrue(failures.isEmpty());

        // once stopped, a frame cannot be encoded and the callback hears of it
        assertFalse(encoder.encode(videoFrame, false));
        assertEquals(1, failures.size());
    }
}
