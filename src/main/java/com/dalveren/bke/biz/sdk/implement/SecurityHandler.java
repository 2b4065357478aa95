/*
 * Routes device fingerprint calls to the SecurityHelper singleton. The getters return its
 * fingerprint, forced or not, and setDeviceFingerPrint updates it through setDfp and then saves it
 * with saveDfpToMMKV.
 */
package com.dalveren.bke.biz.sdk.implement;

import com.dalveren.bke.biz.sdk.security.SecurityHelper;
import com.dalveren.bke.lib.abstractcore.adapter.ISecurityAdapterHandler;

import java.util.List;

public class SecurityHandler implements ISecurityAdapterHandler
{
    @Override
    public String getDeviceFingerPrint()
    {
        return SecurityHelper.getInstance().getDeviceFingerPrint();
    }

    @Override
    public void setDeviceFingerPrint(String dfp) {
        SecurityHelper.getInstance().setDfp(dfp);
        SecurityHelper.getInstance().saveDfpToMMKV(dfp);
    }

    @Override
    public String getDeviceFingerPrint(boolean isForce)
    {
        // Delegates with isRecord false, so both overloads end in
        // SecurityHelper.getDeviceFingerPrint(isForce).
        return getDeviceFingerPrint(isForce, false);
    }

    @Override
    public String getDeviceFingerPrint(boolean isForce, boolean isRecord)
    {
        return SecurityHelper.getInstance().getDeviceFingerPrint(isForce);
    }

    @Override
    public void cleanCache()
    {


    }

    @Override
    public List<Object> getRisk()
    {
        return null;
    }
}
