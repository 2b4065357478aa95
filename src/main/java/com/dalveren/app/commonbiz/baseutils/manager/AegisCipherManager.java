/*
 * Maps integer mode codes to Aegis modes and runs the input through the chosen one. Codes 1 to 3
 * need an IV string, which is built on each call from the bundled raw resource. Codes 0 and 4 to 6
 * call the single-argument form of Aegis.fire. Any other code returns null.
 */
package com.dalveren.app.commonbiz.baseutils.manager;

import android.content.Context;
import android.util.Base64;
import android.util.SparseArray;

import com.dalveren.ph.R;
import com.dalveren.sz.reinforce.Aegis;
import com.dalveren.sz.reinforce.AegisMode;

import java.io.InputStream;

import kotlin.io.ByteStreamsKt;

import org.jetbrains.annotations.NotNull;

public final class AegisCipherManager {

    @NotNull
    public final Context context;

    @NotNull
    public final SparseArray<AegisMode> encryptModes;

    @NotNull
    public final SparseArray<AegisMode> hashModes;

    public AegisCipherManager(@NotNull Context context) {
        this.context = context;
        encryptModes = new SparseArray<>();
        hashModes = new SparseArray<>();
        encryptModes.put(1, AegisMode.AEGIS_AES_CBC);
        encryptModes.put(2, AegisMode.AEGIS_AES_CBC_B64);
        encryptModes.put(3, AegisMode.AEGIS_IV_AES_CBC_B64);
        hashModes.put(0, AegisMode.AEGIS_B64);
        hashModes.put(4, AegisMode.AEGIS_MD5);
        hashModes.put(5, AegisMode.AEGIS_SHA256);
        hashModes.put(6, AegisMode.AEGIS_SHA512);
    }

    public final String transform(
        int encryptMode,
        @NotNull String inputString
    ) {
        // indexOfKey returns a negative value for absent keys, so this branch runs only for codes
        // 1, 2 and 3.
        if (encryptModes.indexOfKey(encryptMode) >= 0) {
            InputStream inputStream = context.getResources().openRawResource(R.raw.shopee);
            byte[] keyMaterial = ByteStreamsKt.readBytes(inputStream);
            // The resource is split into 16 equal slices, and any bytes past 16 × slice are
            // ignored. With 64 bytes, slice is 4 and byte i uses positions 4i and 4i + 3. The
            // resource must be at least 16 bytes long, or slice is 0 and the index becomes -1.
            int slice = keyMaterial.length / 16;
            byte[] tmpByte = new byte[16];
            // Each key byte is the inverted AND of the first and last byte of one slice
            for (int i = 0, j = 0; i < 16; ++i, j += slice) {
                tmpByte[i] = (byte) ~(keyMaterial[j] & keyMaterial[j + slice - 1]);
            }
            // Encoding 16 bytes with NO_WRAP gives a 24-character string with no line breaks.
            String base = Base64.encodeToString(tmpByte, Base64.NO_WRAP);
            // Interleave characters taken from the start and the end of the encoded string
            char[] iv = new char[16];
            // Because i advances twice per pass, eight passes fill all 16 characters. They take
            // characters 0 to 7 from the front and 23 down to 16 from the back, so the IV reads
            // b0, b23, b1, b22 and so on up to b7, b16.
            for (int i = 0, j = 0, k = base.length() - 1;
                 i < 16; ++i, ++j, --k) {
                iv[i] = base.charAt(j);
                if ((i + 1) < 16) iv[++i] = base.charAt(k);
            }
            String ivString = new String(iv);
            return Aegis.fire(encryptModes.get(encryptMode), inputString, ivString);
        } else if (hashModes.indexOfKey(encryptMode) >= 0) {
            return Aegis.fire(hashModes.get(encryptMode), inputString);
        } else {
            // A code in neither table gives null, not an exception.
            return null;
        }
    }
}
