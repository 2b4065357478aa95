package com.dalveren.shpssdkbank;

import java.util.Map;

/**
 * An SPSCallback that also takes the extended poll results (by extended type). With this kind of
 * callback the SDK watches displays and audio and polls the extended risks too.
 */
public abstract class SPSExtCallbackAdapter implements SPSCallback {
    public void pollResult(Map<Integer, SPSExtType> result) {
    }

    public void pollGrayResult(Map<Integer, SPSExtType> result) {
    }
}
