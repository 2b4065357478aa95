/*
 * Wraps one native transport handle as a pull-style data source. The constructor creates and
 * configures the handle, open starts the connection, read pulls bytes into the caller's array
 * through a reused direct buffer, and close hands the handle back to native code. Each native call
 * goes through sszavTransporter with mNativeContext, and any Throwable is passed to
 * dropStackTrace, after which open and read return -1 and the other methods do nothing. All public
 * methods but dropStackTrace first check perfEntry's hook and return the hook's result when it is
 * on.
 */
package com.dalveren.sz.ssztransport;

import android.annotation.SuppressLint;

import com.appsflyer.internal.interfaces.IAFz3z;
import com.appsflyer.internal.model.AFz2aModel;
import com.dalveren.perf.ShPerfA;
import com.dalveren.perf.ShPerfB;
import com.dalveren.perf.ShPerfC;
import com.dalveren.sz.country.CountryHosts;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * SDK数据源
 */
public class SSZTransportHttpDataSource {
    public static IAFz3z perfEntry;

    /**
     * Stays 0 if createContext throws; it is never reassigned after the constructor, and close
     * does not reset it.
     */
    private long mNativeContext;

    public SSZAVTransport sszavTransporter = new SSZAVTransport();

    /**
     * Set to wall-clock time by open and reset to 0 by the next read that does not throw first.
     */
    public long startOpenTime = 0;
    /**
     * Size of the single direct buffer reused by every read; longer requests are split into chunks
     * of at most this many bytes.
     */
    private static final int readBufferDefaultLength = 1024 * 1024;
    private ByteBuffer readBuffer = null;

    /**
     * @param nDataSourceType 数据来源类型
     *                        DataSourceType SOURCE_NONE = -1; DataSourceType SOURCE_HTTP = 0;  DataSourceType SOURCE_P2P = 1; SOURCE_FILE = 2;
     * @param nHttp2P2PTime   http切换p2p的缓存时长
     * @param nP2P2HttpTime   p2p切换http的缓存时长
     * @param nQuickOffset    p2p quick_offset 容错范围
     * @param byteBodyStr     传给 setStunServer 的协议数据
     */
    public SSZTransportHttpDataSource(int nDataSourceType, int nHttp2P2PTime, int nP2P2HttpTime, int nQuickOffset, String byteBodyStr) {
        try {
            // The http or https scheme prefix is removed and the websocket path is appended with
            // no separator added.
            String activeHost = CountryHosts.serviceHost("wss://livetech");
            activeHost = activeHost.replace("https://", "");
            activeHost = activeHost.replace("http://", "");
            String wssAddress = activeHost + "p2papi/v1/websocket";

            // The three setters below need the handle that createContext returns, so this call has
            // to come first.
            mNativeContext = sszavTransporter.createContext(nDataSourceType, wssAddress);
            sszavTransporter.setHttpToP2PCacheTime(mNativeContext, nHttp2P2PTime, nP2P2HttpTime);
            sszavTransporter.setP2pQuickOffset(mNativeContext, nQuickOffset);
            sszavTransporter.setStunServer(mNativeContext, byteBodyStr);

            // Allocated last, so a throw in any earlier step leaves readBuffer null.
            readBuffer = ByteBuffer.allocateDirect(readBufferDefaultLength);
        } catch (Throwable t) {
            dropStackTrace(t);
        }
    }

    public void close() {
        if (perfEntry != null && (boolean) ShPerfB.perf(new Object[]{}, this, perfEntry, false, 1, new Class[]{}, void.class)[0]) {
            return;
        }

        try {
            sszavTransporter.nativeClose(mNativeContext);
        } catch (Throwable t) {
            dropStackTrace(t);
        }
    }

    public long open(String tkCode) {
        AFz2aModel result = ShPerfA.perf(new Object[]{tkCode}, this, perfEntry, false, 3, new Class[]{String.class}, long.class);
        if (result.on) {
            return (long) result.result;
        }

        try {
            startOpenTime = System.currentTimeMillis();
            return sszavTransporter.nativeOpen(mNativeContext, tkCode);
        } catch (Throwable t) {
            dropStackTrace(t);
        }
        return -1;
    }

    @SuppressLint("LongLogTag")
    public int read(byte[] value, int offset, int length) {
        if (perfEntry != null) {
            Object[] result = ShPerfB.perf(new Object[]{value, offset, length}, this, perfEntry, false, 4, new Class[]{byte[].class, int.class, int.class}, int.class);
            if ((boolean) result[0]) {
                return (int) result[1];
            }
        }

        try {
            // Example: a 2.5 MiB request reads chunks of 1 MiB, 1 MiB and 0.5 MiB, each copied
            // into value at offset plus the bytes written so far. A short read simply advances
            // writeOffset and the loop asks again.
            if (length > readBufferDefaultLength) {
                int writeOffset = 0;
                int readLength = readBufferDefaultLength;

                while (writeOffset < length) {
                    int leftLength = length - writeOffset;
                    if (leftLength < readLength) {
                        readLength = leftLength;
                    }

                    long r = sszavTransporter.nativeRead(mNativeContext, readBuffer, offset, readLength);

                    // A non-positive result ends the loop, and the bytes already copied are still
                    // returned. On the first chunk, the native result is returned as is.
                    if (r <= 0) {
                        if (writeOffset == 0) {
                            writeOffset = (int) r;
                        }
                        break;
                    }

                    ((Buffer) readBuffer).position(0);
                    // get advances the buffer's position, so the position is reset to 0 before
                    // each copy, which takes the chunk from the start of the buffer.
                    readBuffer.get(value, offset + writeOffset, (int) r);

                    writeOffset += r;

                }

                if (startOpenTime != 0) {
                    long currnetTime = System.currentTimeMillis();
                    startOpenTime = 0;
                }
                return writeOffset;
            } else {
                // A request of at most 1 MiB takes one native read; a non-positive result is
                // returned as is, with nothing copied.
                long r = sszavTransporter.nativeRead(mNativeContext, readBuffer, offset, length);
                if (r > 0) {
                    ((Buffer) readBuffer).position(0);
                    readBuffer.get(value, offset, (int) r);
                }
                if (startOpenTime != 0) {
                    long currnetTime = System.currentTimeMillis();
                    startOpenTime = 0;
                }
                return (int) r;
            }
        } catch (Throwable t) {
            dropStackTrace(t);
        }
        return -1;
    }

    public void setDataSourceType(int nDataSourceType) {
        if (ShPerfC.checkNotNull(perfEntry)) {
            if (ShPerfC.on(new Object[]{nDataSourceType}, this, perfEntry, false, 5, new Class[]{int.class}, void.class)) {
                ShPerfC.perf(new Object[]{nDataSourceType}, this, perfEntry, false, 5, new Class[]{int.class}, void.class);
                return;
            }
        }

        try {
            // mNativeContext is not passed here: this reaches only SSZAVTransport's static
            // reporting setter.
            SSZAVTransport.setDataSourceType(nDataSourceType);
        } catch (Throwable t) {
            dropStackTrace(t);
        }
    }

    public void setSliceUrl(String url) {
        AFz2aModel result = ShPerfA.perf(new Object[]{url}, this, perfEntry, false, 6, new Class[]{String.class}, void.class);
        if (result.on) {
            return;
        }

        try {
            sszavTransporter.nativeSetSliceUrl(mNativeContext, url);
        } catch (Throwable t) {
            dropStackTrace(t);
        }
    }

    public static boolean isIsLoadSoWin() {
        if (ShPerfC.checkNotNull(perfEntry)) {
            if (ShPerfC.on(new Object[]{}, null, perfEntry, true, 2, new Class[]{}, boolean.class)) {
                return (boolean) ShPerfC.perf(new Object[]{}, null, perfEntry, true, 2, new Class[]{}, boolean.class);
            }
        }
        // Reached only when this class's hook is off.
        return SSZAVTransport.isIsLoadSoWin();
    }

    @SuppressLint("LongLogTag")
    public void updateVideoPlayTime(long playTime) {
        if (perfEntry != null && (boolean) ShPerfB.perf(new Object[]{playTime}, this, perfEntry, false, 7, new Class[]{long.class}, void.class)[0]) {
            return;
        }
        try {
            // Integer division truncates, so 2999 becomes 2.
            sszavTransporter.updateVideoPlayTime(mNativeContext, playTime / 1000);
        } catch (Throwable t) {
            dropStackTrace(t);
        }
    }

    public static void dropStackTrace(Throwable e) {
    }
}
