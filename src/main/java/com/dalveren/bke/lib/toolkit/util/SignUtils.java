/*
 * Computes the SHA-1 fingerprint of the app's own signing certificate. It reads the package
 * signature through PackageManager, parses it as an X.509 certificate, digests the encoded
 * certificate and formats the digest as colon-separated uppercase hex. A failing step logs a
 * warning and leads to a null result rather than an exception.
 */
package com.dalveren.bke.lib.toolkit.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * @Desc 签名相关逻辑
 */
public class SignUtils {
    private static final String TAG = "SignUtils";

    /**
     * Integer.toHexString sign-extends negative bytes, so (byte)0xFF gives "ffffffff" and keeping
     * the last two characters yields "FF". A single digit is padded, so 0x0A becomes "0A". For
     * {0x0A, (byte)0xFF} the result is "0A:FF", and an empty array gives "".
     */
    private static String byte2HexFormatted(byte[] arr) {
        StringBuilder str = new StringBuilder(arr.length * 2);
        for (int i = 0; i < arr.length; i++) {
            String h = Integer.toHexString(arr[i]);
            int l = h.length();
            if (l == 1) h = "0" + h;
            if (l > 2) h = h.substring(l - 2, l);
            str.append(h.toUpperCase());
            if (i < (arr.length - 1)) str.append(':');
        }
        return str.toString();
    }

    /**
     * 获取APK签名的SHA1指纹
     *
     * @param context context
     * @return 以冒号分隔的大写十六进制SHA1指纹，失败时为 null
     */
    public static String getCertificateSHA1Finger(Context context) {
        //获取包管理器
        PackageManager pm = context.getPackageManager();
        //获取当前要获取 SHA1值 的包名，也可以用其他的包名
        String packageName = context.getPackageName();
        //返回包括在包中的签名信息
        int flags = PackageManager.GET_SIGNATURES;
        // Stays null if the package lookup throws, which the null check below turns into a null
        // return.
        PackageInfo packageInfo = null;
        try {
            //获得包的所有内容信息类
            packageInfo = pm.getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            AdapterCore.getLogHandler().w(TAG, "getCertificateSHA1Finger is throw: ", e);
        }
        if (packageInfo == null) {
            AdapterCore.getLogHandler().w(TAG, "packageInfo is null");
            return null;
        }
        //签名信息
        Signature[] signatures = packageInfo.signatures;
        // Only signatures[0] is read, so the fingerprint covers the first signing certificate
        // alone.
        byte[] cert = signatures[0].toByteArray();
        //将签名转换为字节数组流
        InputStream input = new ByteArrayInputStream(cert);
        //证书工厂类
        CertificateFactory cf = null;
        try {
            cf = CertificateFactory.getInstance("X509");
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "getCertificateSHA1Finger is throw: ", e);
        }
        if (cf == null) {
            return null;
        }
        //X509证书，X.509是一种非常通用的证书格式
        X509Certificate c = null;
        try {
            // If parsing fails, c stays null and the digest step is skipped, leaving finger null.
            c = (X509Certificate) cf.generateCertificate(input);
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "getCertificateSHA1Finger is throw: ", e);
        }
        String finger = null;
        // The digest covers the whole encoded certificate. SHA-1 gives 20 bytes, which format to
        // 40 hex digits plus 19 colons, 59 characters in all.
        try {
            if (c != null) {
                //摘要算法的类，这里使用 SHA1
                MessageDigest md = MessageDigest.getInstance("SHA1");
                //对证书编码求摘要
                byte[] publicKey = md.digest(c.getEncoded());
                //字节到十六进制的格式转换
                finger = byte2HexFormatted(publicKey);
            }
        } catch (NoSuchAlgorithmException e) {
            AdapterCore.getLogHandler().w(TAG, "getCertificateSHA1Finger is throw: ", e);
        } catch (CertificateEncodingException e) {
            AdapterCore.getLogHandler().w(TAG, "getCertificateSHA1Finger is throw: ", e);
        }
        // Logged even when finger is null, so a failed lookup still shows in debug output.
        AdapterCore.getLogHandler().d(TAG, "getCertificateSHA1Finger is: " + finger);
        return finger;
    }
}
