/*
 * Default certificate handler whose lookup methods return null or false, while checkServerCerList
 * is final and hands this handler and the key to CerValidationHelper.
 */
package com.dalveren.bke.lib.abstractcore;

import com.dalveren.bke.lib.abstractcore.adapter.ICerHandler;
import com.dalveren.bke.lib.abstractcore.adapter.CerValidationHelper;

class DefaultCerHandler implements ICerHandler {

    @Override
    public String getPublicKeyHash(byte[] cerBytes) {
        //empty implement
        return null;
    }

    /**
     * Reports no cached library for any name and version pair.
     */
    @Override
    public boolean checkSoCache(String soName, int rVersion, int iVersion) {
        //empty implement
        return false;
    }

    @Override
    public String getSceneServerCer(int scene, int index) {
        //empty implement
        return null;
    }

    @Override
    public String getSceneClientCer(int scene) {
        //empty implement
        return null;
    }

    @Override
    public final boolean checkServerCerList(String publicKey) {
        return CerValidationHelper.checkServerCerList(this, publicKey);
    }
}
