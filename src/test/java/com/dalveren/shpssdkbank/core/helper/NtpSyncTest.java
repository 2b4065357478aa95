package com.dalveren.shpssdkbank.core.helper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dalveren.shpssdkbank.NativeBridge;
import com.dalveren.shpssdkbank.config.NetworkConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * The SDK's clock sync (NtpSyncManager with NtpClient) against a time server on loopback UDP (port
 * 123, the port the client asks), which runs a given number of milliseconds ahead.
 */
@RunWith(RobolectricTestRunner.class)
public class NtpSyncTest {
    private DatagramSocket server;

    @After
    public void tearDown() {
        if (server != null) {
            server.close();
        }
        System.setProperty("sps.ntp.hosts", "");
    }

    /** Answers each request as an NTP server of the given stratum whose clock is ahead by aheadMs. */
    private void startServer(long aheadMs, int stratum) throws Exception {
        server = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 123));
        Thread t = new Thread(() -> {
            byte[] buf = new byte[48];
            try {
                while (true) {
                    DatagramPacket p = new DatagramPacket(buf, buf.length);
                    server.receive(p);
                    long now = System.currentTimeMillis() + aheadMs;
                    byte[] reply = new byte[48];
                    reply[0] = 0x24; // version 4, mode 4 (server)
                    reply[1] = (byte) stratum;
                    System.arraycopy(buf, 40, reply, 24, 8); // originate = the client's transmit time
                    writeTime(reply, 32, now);
                    writeTime(reply, 40, now);
                    server.send(new DatagramPacket(reply, 48, p.getSocketAddress()));
                }
            } catch (Exception closed) {
            }
        });
        t.setDaemon(true);
        t.start();
    }

    private static void writeTime(byte[] b, int at, long ms) {
        long seconds = ms / 1000 + 2208988800L;
        long fraction = (ms % 1000) * 0x100000000L / 1000;
        for (int i = 0; i < 4; i++) {
            b[at + i] = (byte) (seconds >> (24 - 8 * i));
            b[at + 4 + i] = (byte) (fraction >> (24 - 8 * i));
        }
    }

    @Test
    public void syncTakesTheServersClock() throws Exception {
        startServer(5000, 2);
        System.setProperty("sps.ntp.hosts", "127.0.0.1");
        NtpSyncManager.getInstance().setConfig(new NetworkConfig.Builder().setMaxRetries(0).setTimeoutMs(2000).build());
        for (int i = 0; i < 100 && NtpSyncManager.syncedTimeString().isEmpty(); i++) {
            Thread.sleep(50);
        }
        long skew = NtpSyncManager.syncedTimeMillis() - System.currentTimeMillis();
        assertTrue("skew " + skew, Math.abs(skew - 5000) < 500);
        // The offset is handed to native code too.
        long handed = Long.parseLong(NativeBridge.invokeNative(64).token);
        assertTrue("handed " + handed, Math.abs(handed - 5000) < 500);
    }

    @Test
    public void aServerWithoutSyncIsRefused() throws Exception {
        startServer(0, 0);
        NtpClient client = new NtpClient();
        try {
            client.queryServer("127.0.0.1", 100f, 100f, 750, 2000);
            fail("stratum 0 accepted");
        } catch (Throwable expected) {
        }
        assertFalse(client.isSynced());
    }
}
