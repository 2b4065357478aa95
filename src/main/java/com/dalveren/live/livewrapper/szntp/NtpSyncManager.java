package com.dalveren.live.livewrapper.szntp;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.dalveren.live.livewrapper.LiveSdkModules;
import com.dalveren.live.livewrapper.LiveWrapper;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * The server clock that live countdowns use: an SNTP query to the time server of the live config
 * ("live_ntp_server") gives the offset from the device clock. Without a server or an answer the
 * device clock is used.
 */
public final class NtpSyncManager {
    private static final NtpSyncManager INSTANCE = new NtpSyncManager();
    private static final int NTP_PORT = 123;
    private static final long SECONDS_1900_TO_1970 = 2208988800L;

    private volatile long offsetMs;
    private volatile boolean synced;
    private Context context;

    public static NtpSyncManager getInstance() {
        return INSTANCE;
    }

    /** Keeps the context and syncs, on a background thread when async is true. */
    public void init(Context context, boolean async) {
        this.context = context.getApplicationContext();
        if (async) {
            new Thread(this::sync, "live-ntp").start();
        } else {
            sync();
        }
    }

    /** Queries the configured time server once; true when the offset was updated. */
    public boolean sync() {
        LiveSdkModules modules = LiveWrapper.getSdkModules();
        String host = modules == null ? null : modules.getConfigModule().getString("live_ntp_server");
        if (host == null || host.isEmpty()) {
            return false;
        }
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(5000);
            byte[] buffer = new byte[48];
            buffer[0] = 0x1B; // version 3, client mode
            InetAddress address = InetAddress.getByName(host);
            long sentAt = System.currentTimeMillis();
            long sentElapsed = SystemClock.elapsedRealtime();
            socket.send(new DatagramPacket(buffer, buffer.length, address, NTP_PORT));
            DatagramPacket answer = new DatagramPacket(buffer, buffer.length);
            socket.receive(answer);
            long roundTrip = SystemClock.elapsedRealtime() - sentElapsed;
            long serverTime = readTimestamp(buffer, 40);
            offsetMs = serverTime + roundTrip / 2 - (sentAt + roundTrip);
            synced = true;
            return true;
        } catch (Exception e) {
            Log.w("NtpSyncManager", "time server " + host + " not reached", e);
            return false;
        }
    }

    /** The server's time now: the device clock plus the last measured offset. */
    public long currentTimeMillis() {
        return System.currentTimeMillis() + (synced ? offsetMs : 0);
    }

    private static long readTimestamp(byte[] buffer, int at) {
        long seconds = 0;
        long fraction = 0;
        for (int i = 0; i < 4; i++) {
            seconds = (seconds << 8) | (buffer[at + i] & 0xFF);
            fraction = (fraction << 8) | (buffer[at + 4 + i] & 0xFF);
        }
        return (seconds - SECONDS_1900_TO_1970) * 1000 + fraction * 1000 / 0x100000000L;
    }
}
