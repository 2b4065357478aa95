/*
 * Background task that makes sure CDN certificate data is present. Outside the live environment it
 * first whitelists an extra storage prefix for downloads. It then makes sure the CDN zip is
 * downloaded and, when needed, runs a silent certificate download. Last, it checks for missing
 * certificate data. Its fail, success and cancel callbacks are empty, and it returns null.
 */
package com.dalveren.bke.biz.sdk.task;

import android.text.TextUtils;

import com.dalveren.bke.biz.base.cer.CerManager;
import com.dalveren.bke.biz.sdk.cer.CertVerifyUtils;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.net.download.DownLoadManager;
import com.dalveren.bke.lib.toolkit.util.ThreadUtils;

public class CdnCheckTask extends ThreadUtils.Task {
    private static final String TAG = "CdnCheckTask";

    @Override
    public Object doInBackground() {
        // cdn 能下载
        if (!AdapterCore.getAppEnvHandler().isLive()) {
            // The whitelist is added before any of the download calls below, so it already applies
            // to them.
            DownLoadManager.getDownInstance().addWhitePrefix("banking-aka-storage");
        }
        CertVerifyUtils.sureCdnZipDownloaded();
        // A silent download runs when no client certificate is stored for the current env, or when
        // the stored one fails the validity check.
        if (TextUtils.isEmpty(CerManager.get().getClientCer(AdapterCore.getAppEnvHandler().getEnv()))
                || !CerManager.get().hasVailedCdnClientCer()) {
            CertVerifyUtils.silentCdnDownload();
        }
        CertVerifyUtils.checkNoCertificateDataError();
        return null;
    }

    @Override
    public void onFail(Throwable t) {

    }

    @Override
    public void onSuccess(Object result) {

    }

    @Override
    public void onCancel() {

    }
}
