/*
 * Runnable wrapper so the CDN certificate zip check runs on a background thread.
 */
package com.dalveren.bke.biz.sdk.cer;

public final class CdnZipDownloadTask implements Runnable {
    @Override
    public final void run() {
        CertVerifyUtils.runSureCdnZipDownloaded();
    }
}
