package com.dalveren.bke.lib.commonui.util;

import com.dalveren.bke.lib.jni.CharacterCryptoManagerWrapper;

/** The one character crypto manager that the bank's inputs and keyboards share. */
public final class CharacterCryptoUtils {
    private static final CharacterCryptoManagerWrapper MANAGER = new CharacterCryptoManagerWrapper();

    private CharacterCryptoUtils() {
    }

    public static CharacterCryptoManagerWrapper getCharacterCryptoManager() {
        return MANAGER;
    }
}
