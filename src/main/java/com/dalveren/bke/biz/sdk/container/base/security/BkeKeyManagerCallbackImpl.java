/*
 * Reports AES key failures signalled through the key manager callback as log-uploader scenes, with
 * one scene name for each kind of failure.
 */
package com.dalveren.bke.biz.sdk.container.base.security;

import com.dalveren.bke.lib.jni.security.BkeKeyManager;
import com.dalveren.bke.loguploader.LiveLogManager;

public class BkeKeyManagerCallbackImpl implements BkeKeyManager.IBkeKeyManagerCallback {

    @Override
    public void descryAesKeyError() {
        LiveLogManager.triggeredScene("decrypt_aes_error");
    }

    @Override
    public void generateAesKeyError() {
        // Shares this scene name with the empty-key branch of BkeKeyManagerProxy.getAesKey.
        LiveLogManager.triggeredScene("aes_key_error");
    }
}
