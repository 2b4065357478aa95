package com.dalveren.bke.lib.processor.tee.api.interfaces;

/**
 * Checks a keystore entry for tampering, by its id.
 */
public interface ISecurityDetector {
    void detect(String keyId);
}
