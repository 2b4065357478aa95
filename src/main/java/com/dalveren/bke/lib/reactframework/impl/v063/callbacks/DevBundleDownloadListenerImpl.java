/*
 * Wraps a library-side bundle download listener so it can be registered where React Native expects
 * a DevBundleDownloadListener; each callback passes straight through with its arguments unchanged.
 */
package com.dalveren.bke.lib.reactframework.impl.v063.callbacks;

import androidx.annotation.NonNull;

import com.facebook.react.devsupport.interfaces.DevBundleDownloadListener;
import com.dalveren.bke.lib.reactframework.api.callbacks.IDevBundleDownloadListener;

public class DevBundleDownloadListenerImpl implements IDevBundleDownloadListener, DevBundleDownloadListener {

    private final IDevBundleDownloadListener mListener;

    public DevBundleDownloadListenerImpl(@NonNull IDevBundleDownloadListener listener) {
        mListener = listener;
    }

    @Override
    public void onFailure(Exception cause) {
        mListener.onFailure(cause);
    }

    @Override
    public void onProgress(String status, Integer done, Integer total) {
        // Progress counts arrive as boxed Integers and are forwarded as they are, so a null done
        // or total reaches the wrapped listener untouched.
        mListener.onProgress(status, done, total);
    }

    @Override
    public void onSuccess() {
        mListener.onSuccess();
    }
}
