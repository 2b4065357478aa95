/*
 * Declares four getters: three returning String and one returning a Long user id.
 */
package com.dalveren.seabanktracker.interfaces;

public interface DeviceInfoProvider {
    public String getAbtestSignature();
    public String getRNVersion();
    public String getFingerPrint();
    public Long getUserId();
}
