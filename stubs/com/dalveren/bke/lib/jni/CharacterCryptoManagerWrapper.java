/*
 * Stand-in for com.dalveren.bke.lib.jni.CharacterCryptoManagerWrapper, the Java face of the bank
 * SDK's native character crypto (a .so that a JVM can't load), which keeps typed password
 * characters encrypted in memory. This one maps each character through a random substitution
 * made once per process, so a character encrypts alone and any text decrypts back. Only the
 * members that the project calls are here.
 */
package com.dalveren.bke.lib.jni;

import java.security.SecureRandom;

public class CharacterCryptoManagerWrapper {
    private static final char KEY;

    static {
        char key;
        SecureRandom random = new SecureRandom();
        do {
            key = (char) random.nextInt(0x10000);
        } while (key == 0);
        KEY = key;
    }

    public String encryptString(String plain) {
        return plain == null ? null : new String(encryptChars(plain.toCharArray()));
    }

    /** One typed key (a character) encrypted, as the keyboard appends it to an input. */
    public String encryptChar(String plain) {
        return encryptString(plain);
    }

    public String decryptString(String cipher) {
        return cipher == null ? null : new String(decryptChars(cipher.toCharArray()));
    }

    public char[] encryptChars(char[] plain) {
        return map(plain);
    }

    public char[] decryptChars(char[] cipher) {
        return map(cipher);
    }

    private static char[] map(char[] in) {
        if (in == null) {
            return null;
        }
        char[] out = new char[in.length];
        for (int i = 0; i < in.length; i++) {
            out[i] = (char) (in[i] ^ KEY);
        }
        return out;
    }
}
