/*
 * Exposes device security data: the three fingerprint getters delegate to SecurityAdapterUtils
 * with this object and their flags, while the setter and cache clearing do no work and getRisk
 * returns a fresh empty list on each call.
 */
package com.dalveren.bke.lib.abstractcore;

import com.dalveren.bke.lib.abstractcore.adapter.ISecurityAdapterHandler;
import com.dalveren.bke.lib.abstractcore.adapter.SecurityAdapterUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Security  Adapter 适配器类
 */
class SecurityAdapterHandlerImpl implements ISecurityAdapterHandler {
    @Override
    public String getDeviceFingerPrint() {
        return SecurityAdapterUtils.getDeviceFingerPrint(this);
    }

    @Override
    public String getDeviceFingerPrint(boolean fromCache) {
        return SecurityAdapterUtils.getDeviceFingerPrint(this, fromCache);
    }

    /**
     * The supplied value is discarded, so later getter calls are unaffected by it.
     */
    @Override
    public void setDeviceFingerPrint(String deviceFingerPrint) {

    }

    @Override
    public String getDeviceFingerPrint(boolean fromCache, boolean fullVersion) {
        return SecurityAdapterUtils.getDeviceFingerPrint(this, fromCache, fullVersion);
    }

    @Override
    public List<Object> getRisk() {
        return new ArrayList<>();
    }

    @Override
    public void cleanCache() {

    }
}
