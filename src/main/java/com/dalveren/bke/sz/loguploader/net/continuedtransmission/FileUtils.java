/*
 * Reads a block of a file starting at a byte offset, allocating buffers through a helper that
 * retries once after a garbage collection.
 */
package com.dalveren.bke.sz.loguploader.net.continuedtransmission;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FileUtils {
    /**
     * Returns up to blockSize bytes from offset, sized to what one read returned, or null on any
     * error. For example, a 10-byte file with offset 8 and blockSize 4 gives a 2-byte array. An
     * offset past the end gives a negative size; the resulting exception is caught and null is
     * returned.
     */
    public static byte[] getBlock(long offset, File file, int blockSize) {
        byte[] result = null;
        RandomAccessFile rabf = null;
        try {
            rabf = new RandomAccessFile(file, "r");
            rabf.seek(offset);
            byte[] bt = null;

            long remainlen = rabf.length() - offset;

            if (remainlen >= blockSize) {
                bt = newByteArray(blockSize);
            } else {
                bt = newByteArray((int) remainlen);
            }

            int filelen = rabf.read(bt);

            if (filelen == -1) {
                return null;
            }

            if (filelen == blockSize) {
                result = bt;
            } else {
                result = newByteArray(filelen);
                System.arraycopy(bt, 0, result, 0, filelen);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (rabf != null) {
                try {
                    rabf.close();
                } catch (IOException e) {
                }
            }
        }

        return result;
    }

    /**
     * Returns null if the retry after System.gc() also runs out of memory; getBlock then fails on
     * the read and returns null.
     */
    public static byte[] newByteArray(int byteSize) {
        byte[] bytes = null;
        try {
            bytes = new byte[byteSize];
        } catch (OutOfMemoryError e) {
            System.gc();
            try {
                bytes = new byte[byteSize];
            } catch (OutOfMemoryError ee) {
                ee.printStackTrace();
            }
        }
        return bytes;
    }
}
