package com.dalveren.bke.biz.base.cer;

import android.content.res.AssetManager;

import com.dalveren.bke.lib.toolkit.AppProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/** Where the client certificate downloaded from the CDN is kept, and the MD5 of a certificate file. */
public final class CerUtils {
    static final String CER_DIR = "bke_cer";
    static final String CER_FILE = "client_cer.bks";

    private CerUtils() {
    }

    public static String getCerFilePath() {
        File dir = new File(AppProxy.getInstance().getContext().getFilesDir(), CER_DIR);
        return new File(dir, CER_FILE).getAbsolutePath();
    }

    public static String getMD5(File file) {
        if (file == null || !file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            return md5(in);
        } catch (Exception e) {
            return "";
        }
    }

    /** The MD5 of an asset file. */
    public static String getMD5(String assetPath, AssetManager assetManager) {
        try (InputStream in = assetManager.open(assetPath)) {
            return md5(in);
        } catch (Exception e) {
            return "";
        }
    }

    static String md5(InputStream in) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            digest.update(buffer, 0, n);
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : digest.digest()) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
