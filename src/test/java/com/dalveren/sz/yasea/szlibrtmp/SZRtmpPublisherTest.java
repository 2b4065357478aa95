package com.dalveren.sz.yasea.szlibrtmp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.dalveren.sz.yasea.contract.monitor.SSZChannelMonitor;
import com.dalveren.sz.yasea.tracking.AudioTrackingDataHelper;
import com.dalveren.sz.yasea.tracking.VideoTrackingDataHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class SZRtmpPublisherTest {
    private static class Monitor implements SSZChannelMonitor {
        final List<String> events = new CopyOnWriteArrayList<>();
        @Override public void onChannelVideoEncodeFpsChanged(double fps) { }
        @Override public void onRtmpConnected(String url) { }
        @Override public void onRtmpDisconnected() { }
        @Override public void onChannelConnectFailure(String reason) { events.add("fail " + reason); }
        @Override public void onChannelBeginPush(String message, String serverIp) { events.add("push " + serverIp); }
        @Override public void onChannelStopped() { events.add("stopped"); }
    }

    /** Encoded frames published after start reach the push server as FLV tags, in order, with their timestamps and H.264 key/inter video headers. */
    @Test
    public void framesReachServerInOrder() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Monitor monitor = new Monitor();
            SZRtmpPublisher publisher = new SZRtmpPublisher(monitor, new VideoTrackingDataHelper(), new AudioTrackingDataHelper());
            publisher.url("rtmp://127.0.0.1:" + server.getLocalPort() + "/live/room1");
            publisher.videoSize(540, 960);
            publisher.start();
            try (Socket peer = server.accept()) {
                peer.setSoTimeout(5000);
                DataInputStream in = new DataInputStream(peer.getInputStream());
                byte[] header = new byte[13];
                in.readFully(header);
                assertEquals('F', header[0]);

                byte[] key = {0, 0, 0, 1, 0x65, 1, 2};
                byte[] audio = {0x21, 0x22};
                byte[] inter = {0, 0, 0, 1, 0x41, 3};
                publisher.publishVideoData(key, key.length, 0, 0, 0);
                publisher.publishAudioData(audio, audio.length, 0, 20, 0);
                publisher.publishVideoData(inter, inter.length, 0, 33, 0);

                assertArrayEquals(new byte[]{0x17, 1, 0, 0, 0, 0, 0, 0, 1, 0x65, 1, 2}, readTag(in, 9, 0));
                byte[] audioBody = readTag(in, 8, 20);
                assertEquals(audio.length + 1, audioBody.length);
                assertEquals(audio[1], audioBody[2]);
                assertArrayEquals(new byte[]{0x27, 1, 0, 0, 0, 0, 0, 0, 1, 0x41, 3}, readTag(in, 9, 33));
            }
            publisher.stop();
            assertEquals(List.of("push 127.0.0.1", "stopped"), monitor.events);
        }
    }

    private static byte[] readTag(DataInputStream in, int type, int dts) throws Exception {
        assertEquals(type, in.readUnsignedByte());
        int size = in.readUnsignedShort() << 8 | in.readUnsignedByte();
        assertEquals(dts, in.readUnsignedShort() << 8 | in.readUnsignedByte());
        in.readFully(new byte[4]);
        byte[] body = new byte[size];
        in.readFully(body);
        assertEquals(11 + size, in.readInt());
        return body;
    }
}
