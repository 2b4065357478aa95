package com.dalveren.sz.ssztransport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;

public class SSZTransportHttpDataSourceTest {
    /** A P2P source reads a video larger than its 1 MiB buffer from a server on this machine, chunk by chunk, into the caller's array at its offset. */
    @Test
    public void readsVideoThroughTransport() throws Exception {
        byte[] video = new byte[1536 * 1024];
        for (int i = 0; i < video.length; i++) video[i] = (byte) (i * 31 + i / 1000);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/v/1.mp4", exchange -> {
            exchange.sendResponseHeaders(200, video.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(video);
            }
        });
        server.start();
        try {
            SSZTransportHttpDataSource source = new SSZTransportHttpDataSource(
                    SSZAVTransport.DataSourceType.SOURCE_P2P, 3000, 3000, 64, "stun");
            assertEquals(video.length, source.open("http://127.0.0.1:" + server.getAddress().getPort() + "/v/1.mp4"));

            byte[] target = new byte[2 * 1024 * 1024 + 8];
            assertEquals(video.length, source.read(target, 8, 2 * 1024 * 1024));
            assertArrayEquals(video, Arrays.copyOfRange(target, 8, 8 + video.length));
            assertEquals(-1, source.read(target, 0, 2 * 1024 * 1024));
            assertEquals(-1, source.read(target, 0, 1024));
            source.close();
        } finally {
            server.stop(0);
        }
    }
}
