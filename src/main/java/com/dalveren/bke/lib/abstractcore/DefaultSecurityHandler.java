/*
 * Default security handler: risk lookup yields an empty list, and cache cleaning and fingerprint
 * storage are ignored. The three final getDeviceFingerPrint forms pass this handler and their
 * flags to SecurityFingerprintHelper.
 */
package com.dalveren.bke.lib.abstractcore;

import com.dalveren.bke.lib.abstractcore.adapter.ISecurityAdapterHandler;
import com.dalveren.bke.lib.abstractcore.adapter.SecurityFingerprintHelper;

import java.util.ArrayList;
import java.util.List;

class DefaultSecurityHandler implements ISecurityAdapterHandler {

    @Override
    public List<Object> getRisk() {
        //empty implement
        return new ArrayList<>();
    }

    @Override
    public void cleanCache() {
        //empty implement
    }

    /**
     * The given fingerprint is not stored anywhere in this class.
     */
    @Override
    public void setDeviceFingerPrint(String fingerPrint) {
        //empty implement
    }

    @Override
    public final String getDeviceFingerPrint() {
        return SecurityFingerprintHelper.getDeviceFingerPrint(this);
    }

    @Override
    public final String getDeviceFingerPrint(boolean isCache) {
        return SecurityFingerprintHelper.getDeviceFingerPrint(this, isCache);
    }

    @Override
    public final String getDeviceFingerPrint(boolean isGenerate, boolean isCache) {
        return SecurityFingerprintHelper.getDeviceFingerPrint(this, isGenerate, isCache);
    }
}
