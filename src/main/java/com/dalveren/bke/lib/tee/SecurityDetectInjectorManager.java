/*
 * Singleton that forwards a key-store id to an ISecurityDetector installed through setDetector.
 * invokeDetect is the static entry point, and until a detector is set each call does nothing.
 */
package com.dalveren.bke.lib.tee;

import com.dalveren.bke.lib.processor.tee.api.interfaces.ISecurityDetector;

public class SecurityDetectInjectorManager {
    private static volatile SecurityDetectInjectorManager instance;
    private ISecurityDetector mDetector;


    private void detect(String keyStoreId) {
        if (mDetector != null) {
            mDetector.detect(keyStoreId);
        }
    }

    public static SecurityDetectInjectorManager get() {
        if (instance == null) {
            synchronized (SecurityDetectInjectorManager.class) {
                if (instance == null) {
                    instance = new SecurityDetectInjectorManager();
                }
            }
        }
        return instance;
    }

    public static void invokeDetect(String keyStoreId) {
        get().detect(keyStoreId);
    }

    /**
     * Replaces any earlier detector; passing null turns detection off again.
     */
    public void setDetector(ISecurityDetector interceptorInjector) {
        this.mDetector = interceptorInjector;
    }

}
