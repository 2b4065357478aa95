/*
 * Caches certificate store files downloaded from URLs in a "cer" folder under the app's files
 * directory, each named by the MD5 of its URL plus ".bks". downloadCer starts a download only when
 * that file is absent, and getCerFile returns the cached file or null. Both methods derive the
 * path the same way, so changing the naming in one breaks lookups in the other.
 */
package com.dalveren.bke.lib.config.util;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.net.download.DownLoadManager;
import com.dalveren.bke.lib.net.download.DownloadInfo;
import com.dalveren.bke.lib.net.download.DownloadObserver;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.EncryptUtils;

import java.io.File;

public class CertificateUtil {
    private static final String TAG = "CertificateUtil";
    private static final String BKS = ".bks";

    public static void downloadCer(String url) {
        AdapterCore.getLogHandler().d(TAG, "call downloadCer:" + url);
        String fileName = EncryptUtils.getMD5(url) + BKS;
        String fileSavePathRoot = AppProxy.getInstance().getApplication().getFilesDir() + "/cer";
        String path = fileSavePathRoot + "/" + fileName;
        File file = new File(path);
        // Only existence is checked, so this method never downloads a URL again once a file is at
        // its path.
        if (file.exists()) {
            // 文件已经存在，不再下载
            AdapterCore.getLogHandler().d(TAG, "cer文件已经存在缓存，downloadCer does not continue !");
            return;
        }
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.downloadUrl(url);
        downloadInfo.method("GET");
        downloadInfo.fileSavePathRoot(fileSavePathRoot);
        downloadInfo.fileName(fileName);

        // The observer only logs, so callers learn of a success only when getCerFile later finds
        // the file.
        DownLoadManager.getDownInstance().startDownload(downloadInfo, new DownloadObserver() {
            @Override
            public void onDownloadStateProgressed(DownloadInfo info) {
                // States other than 3, 4 and 5 are ignored.
                switch (info.downloadState) {
                    case 4:
                        AdapterCore.getLogHandler().d(TAG, "cer download success:" + info.getFileSavePathRoot()
                                + "   url:" + info.getDownloadUrl());
                        /*文件下载成功*/
                        break;
                    case 5:
                        AdapterCore.getLogHandler().e(TAG, "cer download error:" + info.getFileSavePathRoot()
                                + "   url:" + info.getDownloadUrl());
                        break;
                    case 3: {
                        AdapterCore.getLogHandler().w(TAG, "cer download STATE_PAUSED ??");
                        break;
                    }
                }
            }
        });
    }

    public static File getCerFile(String url) {
        String fileName = EncryptUtils.getMD5(url) + BKS;
        String fileSavePathRoot = AppProxy.getInstance().getApplication().getFilesDir() + "/cer";
        String path = fileSavePathRoot + "/" + fileName;
        File file = new File(path);
        // Returns null when no file exists at the derived path for this URL.
        if (file.exists()) {
            return file;
        }
        return null;
    }

}
