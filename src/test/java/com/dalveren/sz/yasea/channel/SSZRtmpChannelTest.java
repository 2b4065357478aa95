package com.dalveren.sz.yasea.channel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.dalveren.sz.yasea.contract.SSZChannel;
import com.dalveren.sz.yasea.contract.monitor.SSZChannelMonitor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;

@RunWith(RobolectricTestRunner.class)
public class SSZRtmpChannelTest {
    private static class Monitor implements SSZChannelMonitor {
        String connected;
        @Override public void onChannelVideoEncodeFpsChanged(double fps) { }
        @Override public void onRtmpConnected(String url) { connected = url; }
        @Override public void onRtmpDisconnected() { }
    }

    /** An encoded video sample sent into the channel reaches the publisher's server as a video tag. */
    @Test
    public void videoSampleReachesServer() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Monitor monitor = new Monitor();
            SSZRtmpChannel channel = new SSZRtmpChannel(monitor);
            String url = "rtmp://127.0.0.1:" + server.getLocalPort() + "/live/room1";
            channel.setChannelUri(url);
            assertTrue(channel.startConnect());
            assertEquals(url, monitor.connected);
            assertTrue(channel.start());

            MediaFormat format = MediaFormat.createVideoFormat("video/avc", 320, 240);
            int track = channel.addTrack(format);
            byte[] sample = {0, 0, 0, 1, 0x65, 7, 8};
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            info.set(0, sample.length, 40_000, 0);
            channel.sendIntoChannel(new SSZChannel.SSZChannelInputPacket(track, ByteBuffer.wrap(sample), info));

            try (Socket peer = server.accept()) {
                peer.setSoTimeout(5000);
                DataInputStream in = new DataInputStream(peer.getInputStream());
                assertEquals(9, in.readByte());
                assertEquals(sample.length, in.readInt());
                assertEquals(40, in.readInt());
                byte[] got = new byte[sample.length];
                in.readFully(got);
                assertArrayEquals(sample, got);
            }
            channel.stop();
            assertTrue(channel.stopConnect());
            assertFalse(channel.sentOut(null));
        }
    }
}
