package com.dalveren.bke.lib.reactframework.api.callbacks;

/**
 * Version-neutral React Native API; the build's React Native implements it in impl.
 */
public interface IDevBundleDownloadListener {
    void onFailure(Exception cause);
    void onProgress(String status, Integer done, Integer total);
    void onSuccess();
}
