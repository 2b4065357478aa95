/*
 * Stand-in for the native szrtmp muxer library (libszrtmp, a JNI library that a JVM can't load),
 * in the newer form that SZRtmpPublisher calls. It sends FLV tags over a plain TCP connection to
 * the URL's host and port (1935 by default): no RTMP handshake, chunking or SRT. open() answers
 * above 0 on success, or SZRtmpResult's code: illegal URL, DNS error, connect failure; a write that
 * fails answers the send error and drops the connection.
 */
package libszrtmp;

import com.dalveren.sz.yasea.szlibrtmp.IRtmpListener;
import com.dalveren.sz.yasea.szlibrtmp.NetworkStatistic;
import com.dalveren.sz.yasea.szlibrtmp.SZRtmpResult;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.net.UnknownHostException;

public class SzRtmpNative {
    private static final int TAG_AUDIO = 8;
    private static final int TAG_VIDEO = 9;
    private static final int CONNECT_TIMEOUT_MS = 5000;

    private final IRtmpListener listener;
    private Socket socket;
    private DataOutputStream out;
    private volatile boolean connected;
    private long sentBytes;
    private long sentPackets;
    private int sampleRate;
    private int channels;

    public SzRtmpNative(IRtmpListener listener) {
        this.listener = listener;
    }

    public synchronized int open(String url, int width, int height, int socketType, String config) {
        URI uri;
        try {
            uri = new URI(url);
        } catch (Exception e) {
            return SZRtmpResult.ILLEGAL_URL;
        }
        if (!"rtmp".equals(uri.getScheme()) || uri.getHost() == null) {
            return SZRtmpResult.ILLEGAL_URL;
        }
        InetAddress address;
        try {
            address = InetAddress.getByName(uri.getHost());
        } catch (UnknownHostException e) {
            return SZRtmpResult.DNS_ERROR;
        }
        try {
            Socket s = new Socket();
            s.connect(new InetSocketAddress(address, uri.getPort() > 0 ? uri.getPort() : 1935), CONNECT_TIMEOUT_MS);
            socket = s;
            out = new DataOutputStream(s.getOutputStream());
        } catch (IOException e) {
            return SZRtmpResult.CONNECT_FAIL;
        }
        connected = true;
        if (listener != null) listener.onConnected();
        try {
            // FLV file header: signature, version 1, audio and video present, header size 9, then
            // the first previous-tag size 0.
            out.write(new byte[]{'F', 'L', 'V', 1, 5, 0, 0, 0, 9, 0, 0, 0, 0});
            out.flush();
        } catch (IOException e) {
            connected = false;
            return SZRtmpResult.HANDSHAKE_FAIL;
        }
        if (listener != null) {
            listener.onHandShaked();
            listener.onStreamOpened();
        }
        return 1;
    }

    /**
     * A video tag: the FLV video header (frame type 1 key or 2 inter, codec id 7 H.264 or 12 H.265
     * for codecType 1, packet type 1 NALU, composition time 0), then the SEI unit if any, then the frame.
     */
    public int writeVideo(byte[] data, int offset, int size, long dts, byte[] sei, int seiOffset, int seiSize, int codecType) {
        boolean hevc = codecType == 1;
        int start = offset + 4 <= data.length && data[offset] == 0 && data[offset + 1] == 0
                ? (data[offset + 2] == 1 ? offset + 3 : offset + 4) : offset;
        int nal = start < data.length ? (hevc ? data[start] >> 1 & 0x3f : data[start] & 0x1f) : 0;
        boolean key = hevc ? nal >= 16 && nal <= 23 || nal >= 32 && nal <= 34 : nal == 5 || nal == 7 || nal == 8;
        int seiLength = sei == null ? 0 : Math.max(0, Math.min(seiSize, sei.length - seiOffset));
        byte[] head = new byte[5 + seiLength];
        head[0] = (byte) ((key ? 0x10 : 0x20) | (hevc ? 12 : 7));
        head[1] = 1;
        if (seiLength > 0) System.arraycopy(sei, seiOffset, head, 5, seiLength);
        return writeTag(TAG_VIDEO, dts, head, 0, head.length, data, offset, size);
    }

    /** Kept for the audio tags' header byte (AAC, rate class, 16 bit, mono or stereo). */
    public void initAudioFormat(int sampleRate, int channels) {
        this.sampleRate = sampleRate;
        this.channels = channels;
    }

    public int writeAudio(byte[] data, int offset, int size, long dts) {
        int rate = sampleRate >= 44100 ? 3 : sampleRate >= 22050 ? 2 : sampleRate >= 11025 ? 1 : 0;
        byte[] header = {(byte) (0xA0 | rate << 2 | 0x02 | (channels > 1 ? 1 : 0))};
        return writeTag(TAG_AUDIO, dts, header, 0, 1, data, offset, size);
    }

    /** One FLV tag: type, 24-bit body size, 24-bit timestamp and its high byte, stream id 0, body, tag size. */
    private synchronized int writeTag(int type, long dts, byte[] head, int headOffset, int headSize,
                                      byte[] body, int bodyOffset, int bodySize) {
        if (!connected) {
            return SZRtmpResult.SEND_ERROR;
        }
        int headLength = head == null ? 0 : Math.min(headSize, head.length - headOffset);
        int bodyLength = Math.min(bodySize, body.length - bodyOffset);
        int length = headLength + bodyLength;
        try {
            out.writeByte(type);
            write24(out, length);
            write24(out, (int) dts);
            out.writeByte((int) (dts >>> 24));
            write24(out, 0);
            if (headLength > 0) out.write(head, headOffset, headLength);
            out.write(body, bodyOffset, bodyLength);
            out.writeInt(11 + length);
            out.flush();
        } catch (IOException e) {
            connected = false;
            return SZRtmpResult.SEND_ERROR;
        }
        sentBytes += 15 + length;
        sentPackets++;
        if (listener != null) listener.onBytesTransferred(15 + length);
        return length;
    }

    private static void write24(OutputStream out, int value) throws IOException {
        out.write(value >>> 16);
        out.write(value >>> 8);
        out.write(value);
    }

    public String getServerIp() {
        Socket s = socket;
        return s == null || s.getInetAddress() == null ? "" : s.getInetAddress().getHostAddress();
    }

    public boolean isConnected() {
        return connected;
    }

    public int stop() {
        connected = false;
        return 0;
    }

    public synchronized int close() {
        connected = false;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            socket = null;
        }
        return 0;
    }

    public synchronized void fill(NetworkStatistic statistic, int socketType) {
        statistic.socketType = socketType;
        statistic.sentBytes = sentBytes;
        statistic.sentPackets = sentPackets;
    }
}
