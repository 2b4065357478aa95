/*
 * Queries one NTP server over UDP and turns the reply into a time correction for the device clock.
 * queryServer builds a 48-byte client request stamped with the local wall time, sends it, reads
 * the reply into the same buffer and fills an eight-slot sample array. It rejects replies whose
 * root delay, root dispersion, mode, stratum, leap indicator, round trip or clock difference fall
 * outside the limits. On success it marks the client synced, stores the corrected time and
 * elapsed-realtime tick through recordSample, and then updateSystemOffset derives systemOffset
 * from them, so these three steps must run in that order.
 */
package com.dalveren.shpssdkbank.core.helper;

import android.os.SystemClock;

import com.dalveren.shpssdkbank.NativeBridge;
import com.dalveren.shpssdkbank.support.AppLogger;
import com.dalveren.shpssdkbank.util.HexCodec;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

class NtpClient {

    // Offset of 1970 since 1900
    private static final long NTP_EPOCH_OFFSET = 2208988800L;

    private static final int PACKET_SIZE = 48;
    private static final int NTP_PORT = 123;

    /**
     * Slot numbers in the eight-element sample array filled by queryServer: 0 timestamp from byte
     * 24, 1 timestamp from byte 32, 2 (a literal) timestamp from byte 40, 3 local receive wall
     * time, 4 raw root delay, 5 raw dispersion, 6 stratum, 7 elapsed-realtime tick of the reply;
     * SERVER_TIME_INDEX and CLIENT_RECV_INDEX both name slot 3.
     */
    public static final int STRATUM_INDEX = 6;
    private static final int ORIGIN_TIME_INDEX = 0;
    public static final int RECEIVE_TIME_INDEX = 1;
    private static final int SERVER_TIME_INDEX = 3;
    private static final int CLIENT_RECV_INDEX = 3;
    private static final int LOCAL_RECV_INDEX = 8;
    public static final int LOCAL_SYNC_INDEX = 7;
    public static final int SAMPLE_COUNT = 8;

    public static final int ROOT_DELAY_INDEX = 0;
    public static final int ROOT_DISP_INDEX = 3;

    public static final int DISPERSION_INDEX = 5;

    public static final int SYMMETRIC_PASSIVE_MODE = 2;

    // NTP Offsets
    private static final int ORIGINATE_OFFSET = 24;
    /**
     * Byte positions of the three 8-byte timestamps in the 48-byte header, each a 32-bit seconds
     * field followed by a 32-bit fraction.
     */
    private static final int RECEIVE_OFFSET = 32;
    private static final int TRANSMIT_OFFSET = 40;

    /**
     * Root delay is read from byte 4; root dispersion is read from byte 8 through a literal in
     * queryServer.
     */
    private static final int ROOT_DELAY_OFFSET = 4;
    public static final int DISPERSION_OFFSET = 4;

    /**
     * Elapsed-realtime tick at which the last accepted reply arrived, paired with offset so the
     * stored server time can be advanced by the ticks since then.
     */
    private final AtomicLong lastSyncElapsed = new AtomicLong();
    /**
     * Holds the absolute server-based time in milliseconds at the moment of that reply, as
     * returned by correctedTime, not a difference between clocks.
     */
    private final AtomicLong offset = new AtomicLong();

    private final AtomicBoolean synced = new AtomicBoolean(false);
    /**
     * Milliseconds to add to System.currentTimeMillis to get server time; written by
     * updateSystemOffset and read through getSystemOffset.
     */
    long systemOffset = 0;


    private int toUnsigned(byte b) {
        return b & 0xFF;
    }

    /**
     * Big-endian unsigned 32-bit read; masking each byte stops sign extension, so bytes FF FF FF
     * FF give 4294967295 rather than -1.
     */
    private long readUint32(byte[] buffer, int index) {
        int b0 = buffer[index];
        int b1 = buffer[index + 1];
        int b2 = buffer[index + 2];
        int b3 = buffer[index + 3];

        return ((long) toUnsigned((byte) b0) << 24) +
                ((long) toUnsigned((byte) b1) << 16) +
                ((long) toUnsigned((byte) b2) << 8) +
                ((long) toUnsigned((byte) b3));
    }

    /**
     * Treats the value as 16.16 fixed-point seconds and returns milliseconds, e.g. raw 65536 (1.0
     * s) / 65.536 = 1000.0.
     */
    private double fixedToDouble(long value) {
        return value / 65.536;
    }

    private long readTimestamp(byte[] buffer, int index) {
        long seconds = readUint32(buffer, index);

        long fraction = readUint32(buffer, index + 4);

        // Seconds minus the 1900-to-1970 offset become Unix milliseconds, and the fraction is
        // scaled from 1/2^32 units to milliseconds, e.g. fraction 0x80000000 adds 500 ms.
        return ((seconds - NTP_EPOCH_OFFSET) * 1000) + ((fraction * 1000) / 0x100000000L);
    }

    /**
     * Computes ((t1 - t0) + (t2 - t3)) / 2 over slots 0 to 3, e.g. t0=1000, t1=1060, t2=1070,
     * t3=1030 gives (60 + 40) / 2 = 50 ms.
     */
    public static long computeOffset(long[] timeStamps) {
        return ((timeStamps[RECEIVE_TIME_INDEX] - timeStamps[ORIGIN_TIME_INDEX]) + (timeStamps[2] - timeStamps[CLIENT_RECV_INDEX])) / 2;
    }

    /**
     * Computes (t3 - t0) - (t2 - t1); with the numbers above, 30 - 10 = 20 ms of network round
     * trip.
     */
    public static long computeDelay(long[] timeStamps) {
        return (timeStamps[CLIENT_RECV_INDEX] - timeStamps[ORIGIN_TIME_INDEX]) - (timeStamps[2] - timeStamps[RECEIVE_TIME_INDEX]);
    }

    private void writeRequestHeader(byte[] bytes) {
        // 0x1B packs leap indicator 0, version 3 and mode 3 (client) into the first header byte;
        // the rest of the request stays zero apart from the transmit timestamp.
        bytes[0] = 0x1B;
    }

    /**
     * Inverse of readTimestamp: whole seconds get the 1900 offset added and the millisecond
     * remainder is scaled to 1/2^32 units, e.g. 250 ms becomes 0x40000000; the lowest fraction
     * byte is filled from Math.random.
     */
    private void writeTimestamp(byte[] buffer, int index, long time) {
        long seconds = time / 1000L;
        long fraction = time - seconds * 1000L;
        seconds += NTP_EPOCH_OFFSET;
        buffer[index++] = (byte) (seconds >> 24);
        buffer[index++] = (byte) (seconds >> 16);
        buffer[index++] = (byte) (seconds >> 8);
        buffer[index++] = (byte) (seconds >> 0);
        long fractionValue = fraction * 0x100000000L / 1000L;

        buffer[index++] = (byte) (fractionValue >> 24);
        buffer[index++] = (byte) (fractionValue >> 16);
        buffer[index++] = (byte) (fractionValue >> 8);
        buffer[index] = (byte) (Math.random() * 255.0);
    }

    // Checks that an expected class declares an expected field
    private boolean isEnvironmentValid() {
        boolean valid = false;
        try {
            // Any Throwable, such as the class or field not being found, leaves the result false.
            Class.forName(HexCodec.xorHexDecode("161B1104181C115B1F14005B02120D015B380218171305331A071B160151301E101911",
                    "wuuvwuuuv")).getDeclaredField(HexCodec.xorHexDecode("36202727303B352C", "uuuuuuvuu"));
            valid = true;
        } catch (Throwable ignored) {
        }
        return valid;
    }

    // Checks that an expected class can be loaded
    private boolean hasRequiredClass() {
        boolean present = false;
        try {
            Class.forName(HexCodec.xorHexDecode("060218581812035B241004190304141238171B16111304", "uwvvvwwuv"));
            present = true;
        } catch (Throwable ignored) {
        }
        return present;
    }

    public NtpClient() {
    }

    public long getOffset() {
        return offset.get();
    }

    public boolean isSynced() {
        return synced.get();
    }

    /**
     * Adds the computed offset to slot 3, which queryServer fills with the local receive time,
     * giving the server-side time at the moment the reply arrived.
     */
    public long correctedTime(long[] sample) {
        long offset = computeOffset(sample);
        return sample[SERVER_TIME_INDEX] + offset;
    }

    /**
     * Projects the stored server time forward by the ticks elapsed since the reply and subtracts
     * the current wall clock, e.g. offset 5000, 200 ticks since sync and wall clock 5100 give
     * systemOffset 100.
     */
    public void updateSystemOffset(String host) {
        // 获取服务器同步的时间和系统时间的偏差
        long offset = getOffset();
        long now = android.os.SystemClock.elapsedRealtime();
        long lastElapsed = getLastSyncElapsed();
        long localTime = System.currentTimeMillis();
        systemOffset = offset + (now - lastElapsed) - localTime;

        // Passes the new offset as a decimal string, together with the constant 64, to
        // NativeBridge.createResultWithString.
        NativeBridge.createResultWithString(64, "" + systemOffset);
    }

    /**
     * Synchronized, so one instance never runs two queries at once. Every failure, including
     * timeouts and limit violations, is rethrown as a plain Exception that carries only the
     * original message, or an empty one when that is null.
     */
    public synchronized long[] queryServer(String host, float maxAllowedRootDelayMs, float maxAllowedRootDispMs, int maxAllowedDelayMs, int timeoutMs) throws Throwable {

        DatagramSocket socket = null;
        try {
            byte[] request = new byte[PACKET_SIZE];
            InetAddress serverAddress = InetAddress.getByName(host);
            DatagramPacket requestPacket = new DatagramPacket(request, request.length, serverAddress, NTP_PORT);

            writeRequestHeader(request);
            // Wall time and elapsed-realtime tick are taken together, so the local receive time
            // can later be derived from elapsed ticks and is unaffected by wall-clock changes
            // during the exchange.
            long currentTime = System.currentTimeMillis();
            long currentTick = android.os.SystemClock.elapsedRealtime();
            writeTimestamp(request, TRANSMIT_OFFSET, currentTime);

            // The environment check runs before any socket is opened; if it fails the query throws
            // and no packet is sent.
            boolean valid = isEnvironmentValid();
            if (!valid) {
                AppLogger.logError(HexCodec.xorHexDecode("1D1405352327253239362C4B", "uuvvvuwww") + valid);
                throw new Exception(HexCodec.xorHexDecode("391A2403161E331E101B114D56362327253039362E", "wuwvuvuwu"));
            }

            socket = new DatagramSocket();
            // receive waits at most timeoutMs and then throws SocketTimeoutException, which the
            // catch turns into a plain Exception.
            socket.setSoTimeout(timeoutMs);
            socket.send(requestPacket);

            long[] sample = new long[SAMPLE_COUNT];

            // The reply overwrites the request buffer, so every later read sees the server's
            // packet.
            DatagramPacket responsePacket = new DatagramPacket(request, PACKET_SIZE);

            socket.receive(responsePacket);

            int index = LOCAL_SYNC_INDEX;
            long localReceive = SystemClock.elapsedRealtime();
            sample[index] = localReceive;

            long originTime = readTimestamp(request, ORIGINATE_OFFSET);
            long clientReceivedTime = readTimestamp(request, RECEIVE_OFFSET);
            long clientSentTime = readTimestamp(request, TRANSMIT_OFFSET);

            // Converts the receive tick to wall time, e.g. sent at wall 10000 with tick 500 and
            // reply at tick 540 gives 10040.
            long localTime = currentTime + (localReceive - currentTick);

            sample[ORIGIN_TIME_INDEX] = originTime;
            sample[RECEIVE_TIME_INDEX] = clientReceivedTime;

            sample[2] = clientSentTime;
            sample[CLIENT_RECV_INDEX] = localTime;

            // Slot 4 keeps the raw root delay; the converted millisecond value is what gets
            // compared with maxAllowedRootDelayMs.
            double rootDelay = fixedToDouble(sample[4] = readUint32(request, ROOT_DELAY_OFFSET));

            if (rootDelay > maxAllowedRootDelayMs)
                throw new Exception(HexCodec.xorHexDecode("3E1801141B1E1157071205071A190410571305191A553923255706120401100557170E5505191801331219160C5F",
                        "wvwuwwuwu") + rootDelay
                        + HexCodec.xorHexDecode("5E574855051A180231121B170C3A140F5E", "wwvuwuwvu") + maxAllowedRootDelayMs
                        + HexCodec.xorHexDecode("5C59", "uwvwuwwwu"));

            double rootDisp = fixedToDouble(sample[DISPERSION_INDEX] = readUint32(request, 8));

            if (rootDisp > maxAllowedRootDispMs)
                throw new Exception(HexCodec.xorHexDecode("3C1B00161A1F125705100606181805135711071A1B573822265704100700120456140E57071A1903321F05071207061F18185E",
                        "uuvwvvvww") + rootDisp
                        + HexCodec.xorHexDecode("5C564B5705191903331C05051205051F181938170D5F", "uvuwwvvww") + maxAllowedRootDispMs
                        + HexCodec.xorHexDecode("5F5B", "vuvuwvwuv"));

            byte not_sync = request[0];

            // The low three bits are the mode; only 4 (server) and 5 (broadcast) are accepted.
            byte mode = (byte) (not_sync & 7);

            if (mode != 0x4 && mode != 5) {
                throw new Exception(HexCodec.xorHexDecode("021B0207020401131357181911125703171B0210561318055522050210221C1A124F56",
                        "wuvuwwuvw") + (int) mode);
            }

            int stratum = request[1] & 0xFF;
            sample[STRATUM_INDEX] = stratum; //stratum

            // Only strata 1 to 15 pass; 0 and anything above 15 throw.
            if (stratum < 1 || stratum > 15) {
                throw new Exception(HexCodec.xorHexDecode("001802070206011311550502071601001B5503171A0012551319075522040012211C1B104F56",
                        "uvvuwuuvu") + stratum);
            }

            // The top two bits are the leap indicator, and 3 marks the server clock as
            // unsynchronized.
            byte leap = (byte) ((not_sync >> 6) & 3);

            if (leap == 3) {
                throw new Exception(HexCodec.xorHexDecode("031B040C19141E0718181C0D10135705100500100555051205051818111211571119075722070210231E1B10",
                        "vuwuwwvuw"));
            }

            // Uses the same formula as computeDelay, made absolute; a value equal to
            // maxAllowedDelayMs is already rejected.
            double roundtrip = Math.abs((localTime - originTime) - (clientSentTime - clientReceivedTime));

            if (roundtrip >= maxAllowedDelayMs) {
                throw new Exception(HexCodec.xorHexDecode("3F1B01161A1F115507130607181805105513041A1A573822255506130701120456170C5512101B160F5E",
                        "vuwwvvuuu") + roundtrip
                        + HexCodec.xorHexDecode("5E554848570512050312072410040618190612311319160F3A160D5F",
                        "wuvuwvwwu") + maxAllowedDelayMs + HexCodec.xorHexDecode("5E59", "wwwwuvvuw"));
            }

            long serverLocalReference = originTime;
            long clientLocalReference = System.currentTimeMillis();
            long timeDiff = Math.abs(serverLocalReference - clientLocalReference);

            // The originate field, which an NTP server copies from the request's transmit
            // timestamp, must lie within 10 seconds of the current wall clock.
            if (timeDiff >= 10000) {
                throw new Exception(HexCodec.xorHexDecode("27130603120601560114055705121B01561B1A041256031D1418564446570512161A181206561517141E55",
                        "uvwvwuuvv") + timeDiff);
            }

            // recordSample must store offset and tick before updateSystemOffset reads them.
            synced.set(true);
            recordSample(sample);

            updateSystemOffset(host);

            return sample;
        } catch (Throwable e) {
            throw new Exception(e.getMessage() == null ? "" : e.getMessage());
        } finally {
            // Closed on success and failure alike; the socket stays null when the query fails
            // before it is created.
            if (socket != null) {
                socket.close();
            }
        }
    }

    public long getLastSyncElapsed() {
        return lastSyncElapsed.get();
    }

    /**
     * Both values come from the same sample, which updateSystemOffset relies on when it combines
     * them.
     */
    public void recordSample(long[] sample) {
        offset.set(correctedTime(sample));
        lastSyncElapsed.set(sample[LOCAL_SYNC_INDEX]);
    }

    public long getSystemOffset() {
        return systemOffset;
    }
}
