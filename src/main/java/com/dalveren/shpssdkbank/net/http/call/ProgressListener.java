/*
 * Receives transfer progress as a percentage plus bytes read and total.
 */
package com.dalveren.shpssdkbank.net.http.call;

public interface ProgressListener {
    void onProgress(int progressPercentage, long bytesRead, long totalBytes);
}
