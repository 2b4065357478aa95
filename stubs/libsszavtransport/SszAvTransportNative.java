/*
 * Stand-in for the native P2P transport library behind SSZAVTransport (a JNI library that a JVM
 * can't load): it has no peers, STUN or slice server, so every context reads over plain HTTP
 * whatever its data source type; the P2P settings are kept and not used. open answers the
 * resource's length (-1 when the server names none, or on failure); read answers the bytes put at
 * the start of the buffer, or -1 at the end or on failure.
 */
package libsszavtransport;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class SszAvTransportNative {
    private static final AtomicLong NEXT_CONTEXT = new AtomicLong();
    private static final Map<Long, Session> SESSIONS = new ConcurrentHashMap<>();

    /** One transport context: its settings and the open HTTP stream. */
    private static final class Session {
        final int dataSourceType;
        final String extraParams;
        int http2P2PCacheTime;
        int p2P2HttpCacheTime;
        int quickOffset;
        String stunServer;
        String sliceUrl;
        long playTimeSeconds;
        HttpURLConnection connection;
        InputStream in;

        Session(int dataSourceType, String extraParams) {
            this.dataSourceType = dataSourceType;
            this.extraParams = extraParams;
        }
    }

    private SszAvTransportNative() {
    }

    public static long createContext(int dataSourceType, String extraParams) {
        long context = NEXT_CONTEXT.incrementAndGet();
        SESSIONS.put(context, new Session(dataSourceType, extraParams));
        return context;
    }

    public static long open(long context, String url) {
        Session session = SESSIONS.get(context);
        if (session == null) return -1;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(10_000);
            if (connection.getResponseCode() / 100 != 2) {
                connection.disconnect();
                return -1;
            }
            session.connection = connection;
            session.in = connection.getInputStream();
            return connection.getContentLengthLong();
        } catch (IOException | IllegalArgumentException e) {
            return -1;
        }
    }

    public static long read(long context, ByteBuffer buffer, int offset, int length) {
        Session session = SESSIONS.get(context);
        if (session == null || session.in == null) return -1;
        byte[] chunk = new byte[Math.min(length, buffer.capacity())];
        try {
            int n = session.in.read(chunk, 0, chunk.length);
            if (n > 0) buffer.put(0, chunk, 0, n);
            return n;
        } catch (IOException e) {
            return -1;
        }
    }

    public static void setSliceUrl(long context, String url) {
        Session session = SESSIONS.get(context);
        if (session != null) session.sliceUrl = url;
    }

    public static void updateVideoPlayTime(long context, long playTimeSeconds) {
        Session session = SESSIONS.get(context);
        if (session != null) session.playTimeSeconds = playTimeSeconds;
    }

    public static void close(long context) {
        Session session = SESSIONS.remove(context);
        if (session != null && session.connection != null) {
            session.connection.disconnect();
        }
    }

    public static void setHttpToP2PCacheTime(long context, int http2P2PCacheTime, int p2P2HttpCacheTime) {
        Session session = SESSIONS.get(context);
        if (session == null) return;
        session.http2P2PCacheTime = http2P2PCacheTime;
        session.p2P2HttpCacheTime = p2P2HttpCacheTime;
    }

    public static void setP2pQuickOffset(long context, int quickOffset) {
        Session session = SESSIONS.get(context);
        if (session != null) session.quickOffset = quickOffset;
    }

    public static void setStunServer(long context, String stunServer) {
        Session session = SESSIONS.get(context);
        if (session != null) session.stunServer = stunServer;
    }
}
