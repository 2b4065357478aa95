package com.dalveren.sz.mediasdk.util;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/** MD5 of a file, in lower-case hex; "" when the file can't be read. */
public final class Md5Util {
    private Md5Util() {
    }

    public static String getFileMd5(String path) {
        if (path == null) {
            return "";
        }
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                md.update(buf, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
