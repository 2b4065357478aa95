/*
 * Identifier source for a bound service that is sent the caller's own identity. isSupported
 * requires a given package to be installed with a version code of at least 1. The request parcel
 * carries an interface token followed by three strings in a fixed order: this app's package name,
 * a hex digest of its first signing certificate, and a constant key. Either of the first two
 * strings may be null when its lookup fails.
 */
package com.dalveren.shpssdkbank.core.service.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Parcel;

import com.dalveren.shpssdkbank.util.HexCodec;
import com.dalveren.shpssdkbank.support.AppLogger;

import java.security.MessageDigest;

public class SignatureInfoProvider extends BaseRemoteService {
    public SignatureInfoProvider(Context context) {
        super(context);
    }

    @Override
    public boolean isSupported() {
        try {
            Context context = this.context;
            if (context != null) {
                PackageManager packageManager = context.getPackageManager();
                PackageInfo packageInfo = packageManager
                        .getPackageInfo(HexCodec.xorHexDecode("14191A581F120F03160758180612191F13", "wvwvwwvww"), 0);
                // getLongVersionCode exists from API 28 (P); earlier releases read the int
                // versionCode field instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    long version = packageInfo.getLongVersionCode();
                    return (version >= 1L);
                }
                int version = packageInfo.versionCode;
                return (version >= 1);
            }
        } catch (Throwable e) {
            AppLogger.logWarnStack(e);
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public Parcel createRequestParcel() {
        Parcel request = super.createRequestParcel();
        request.writeInterfaceToken(
                HexCodec.xorHexDecode("16191B591D130E01140558190710181E115B3C3906121B3F33", "uvvwuvwuu"));
        // Parcel data is read back sequentially, so changing the order of these three writes
        // changes which value the receiver sees in each position.
        request.writeString(this.getPackageName());
        request.writeString(this.getSignatureHash());
        request.writeString(this.getConstantKey());
        return request;
    }

    /**
     * Returns the same decoded constant on every call.
     */
    private String getConstantKey() {
        // hardcode
        return HexCodec.xorHexDecode("3A203E33", "uuwwwuwww");
    }

    private String getPackageName() {
        // Returns null when no context is set.
        return this.context != null ? this.context.getPackageName() : null;
    }

    private String getSignatureHash() {
        Signature[] signs = null;
        String hexString = null;
        try {
            // GET_SIGNATURES returns the signing certificates and only the first one is hashed; a
            // failed lookup leaves the hash null.
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            signs = packageInfo.signatures;
        } catch (Throwable e) {
            AppLogger.logWarnStack(e);
            e.printStackTrace();
        }
        if ((signs != null) && (signs.length > 0)) {
            byte[] signBytes = signs[0].toByteArray();
            MessageDigest digest = null;
            try {
                // The algorithm name comes from a decoded string; getInstance throws if the
                // platform lacks that algorithm, and the catch then leaves the result null.
                digest = MessageDigest.getInstance(HexCodec.xorHexDecode("263E3747", "uvvvwuvwu"));
                byte[] digestBytes = digest.digest(signBytes);
                StringBuilder stringBuilder = new StringBuilder();
                for (byte b : digestBytes) {
                    // OR-ing in 0x100 forces three hex digits, so substring(1, 3) keeps two digits
                    // with any leading zero: byte 0x0A becomes 0x10A, then "10a", then "0a"; byte
                    // -1 masks to 0xFF, becomes "1ff", then "ff".
                    String s = Integer.toHexString(b & 0xff | 0x100);
                    stringBuilder.append(s.substring(1, 3));
                }
                hexString = stringBuilder.toString();
            } catch (Throwable e1) {
                AppLogger.logWarnStack(e1);
                e1.printStackTrace();
            }
        }
        return hexString;
    }

    @Override
    public Intent createBindIntent() {
        // The bind intent gets both an explicit component and an action.
        Intent intent = new Intent();
        ComponentName component = new ComponentName(
                HexCodec.xorHexDecode("15181B591E100C021606591907131B1C12", "vwvwvuuvw"),
                HexCodec.xorHexDecode("161A1A591F100F0314055B1807121B1F135B3C111219031C100E261007011E1410", "uuwwwuvwu"));
        intent.setComponent(component);
        String action = HexCodec.xorHexDecode("1416011E181B581619185B1D120E011705581A0510191E11583A26303B2A3E332A253024233C3632",
                "uuuwwuvuv");
        intent.setAction(action);
        return intent;
    }
}
