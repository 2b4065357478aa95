/*
 * Wraps the inherited decryptString so that a null or empty argument and a null or empty result
 * are each logged at debug level. The argument still goes to the superclass unchanged, and its
 * result is returned as is, so the logging never alters the outcome.
 */
package com.dalveren.bke.biz.user.encypt;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.jni.CharacterCryptoManagerWrapper;

public class CharacterCryptoManagerDelegate extends CharacterCryptoManagerWrapper {

    @Override
    public String decryptString(String encryptedStr) {
        if(encryptedStr == null){
            AdapterCore.getLogHandler().d(TAG, "param is null");
        }else if("".equals(encryptedStr)){
            AdapterCore.getLogHandler().d(TAG, "param is empty");
        }

        // Decryption still runs after a null or empty argument has been logged; how that case is
        // treated is left to the superclass.
        String decryptedStr = super.decryptString(encryptedStr);

        if(decryptedStr == null){
            AdapterCore.getLogHandler().d(TAG, "result is null");
        }else if("".equals(decryptedStr)){
            AdapterCore.getLogHandler().d(TAG, "result is empty");
        }

        return decryptedStr;
    }


    private static final String TAG = "CharacterCryptoManagerDelegate";
}
