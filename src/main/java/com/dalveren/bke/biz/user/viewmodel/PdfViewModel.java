/*
 * Turns a PDF request from screen arguments into something the view can show, either by
 * downloading it through ExtraUserBiz or by using a file already on the device. In both cases it
 * publishes a display name and a path through the single-shot events in uc. A finished download
 * also stores fileName and filePath, which share and copyApkAndFiles read later. So those two
 * calls only work after a download has completed; the local-file branch leaves filePath unchanged.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.dalveren.bke.biz.base.mvvm.BaseModel;
import com.dalveren.bke.biz.base.mvvm.BaseViewModel;
import com.dalveren.bke.biz.base.mvvm.bus.event.SingleLiveEvent;
import com.dalveren.bke.biz.user.base.net.ExtraUserBiz;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.net.download.DownloadInfo;
import com.dalveren.bke.lib.net.download.DownloadObserver;
import com.dalveren.bke.lib.toolkit.executor.ThreadManager;
import com.dalveren.bke.lib.toolkit.util.FileUtils;
import com.dalveren.bke.lib.toolkit.util.TrackingUtils;
import com.dalveren.bke.sdk.combine.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URI;
import java.util.List;

public class PdfViewModel extends BaseViewModel<BaseModel> {
    private static final String TAG = "PdfViewModel";
    /**
     * Events observed by the view; title gets the display name and webview gets the path or URL to
     * load.
     */
    public UIChangeObservable uc = new UIChangeObservable();
    /**
     * Set on the UI thread when a download completes; it is the title when one was given,
     * otherwise the downloaded file's own name.
     */
    private String fileName;
    private String filePath;
    /**
     * Subdirectory created under the app-specific external files directory as the copy target.
     */
    private static final String subDirName = "Download";

    public class UIChangeObservable {
        public SingleLiveEvent<String> title = new SingleLiveEvent();
        public SingleLiveEvent<String> webview = new SingleLiveEvent();
    }

    /**
     * The copy keeps the source file's name, but both the log and the success toast append
     * fileName, which is the title when one was supplied.
     */
    private void copyApkAndFiles(final Context context) {
        File file = new File(context.getExternalFilesDir(null), subDirName);
        if (!file.exists()) {
            file.mkdirs();
        }
        if (copyFolder(filePath, file.getAbsolutePath())) {
            AdapterCore.getLogHandler().d(TAG, "copy success:" + file.getAbsolutePath() + File.separator + fileName);
            ToastUtils.showToast(new ToastData(getApplication().getResources().getString(R.string.bke_desc_estatement_copy_success) + " " + file.getAbsolutePath() + File.separator + fileName, "success"));
        } else {
            AdapterCore.getLogHandler().d(TAG, "copy failed:" + file.getAbsolutePath() + File.separator + fileName);
            ToastUtils.showToast(new ToastData(getApplication().getResources().getString(R.string.bke_desc_estatement_copy_failed), "failure"));
        }
    }

    /**
     * Copies one file, not a directory: srcPath "/a/x.pdf" with destPath "/ext/Download" writes
     * "/ext/Download/x.pdf". It returns false when the target directory cannot be created, the
     * source is missing, or any exception occurs.
     */
    public boolean copyFolder(String srcPath, String destPath) {
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            File oldFile = null;
            File file = new File(destPath);
            if (!file.exists() && !file.mkdirs()) {
                return false;
            } else {
                oldFile = new File(srcPath);
                File newFile = new File(destPath + File.separator + oldFile.getName());
                // An earlier copy with the same name is removed so the new copy replaces it rather
                // than being appended to.
                if (newFile.exists()) {
                    newFile.delete();
                }
                if (oldFile.exists()) {
                    fileInputStream = new FileInputStream(oldFile);
                    fileOutputStream = new FileOutputStream(destPath + File.separator + oldFile.getName());
                    byte[] buffer = new byte[1024];
                    int byteRead;
                    while ((byteRead = fileInputStream.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, byteRead);
                    }
                    fileOutputStream.flush();
                    // The finally block still closes both streams after this return.
                    return true;
                }
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "" + Log.getStackTraceString(e));
        } finally {
            FileUtils.safeClose(fileInputStream);
            FileUtils.safeClose(fileOutputStream);
        }
        return false;
    }

    /**
     * Missing keys fall back to "", "" and false, so a bundle without isLocal always takes the
     * download branch.
     */
    public void setBundle(Bundle bundle) {
        if (bundle != null) {
            String pdfTitle = bundle.getString("title", "");
            String pdfUrl = bundle.getString("url", "");
            boolean isLocalPath = bundle.getBoolean("isLocal", false);
            downloadPdf(pdfTitle, pdfUrl, isLocalPath);
        } else {
            AdapterCore.getLogHandler().w(TAG, "Can not set a empty bundle!");
            ToastUtils.showToast(new ToastData(getApplication().getResources().getString(R.string.bke_desc_estatement_copy_failed), "failure"));
        }
    }

    /**
     * Needs filePath from a completed download; after a local-file load or before any load, it
     * only logs and returns.
     */
    public void share(Context activityContext) {
        if (TextUtils.isEmpty(filePath)) {
            AdapterCore.getLogHandler().e(TAG, "pdf filePath isEmpty");
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            ToastUtils.toastMsg("filePath is not exists");
            AdapterCore.getLogHandler().e(TAG, "pdf:" + filePath + " is not exists");
            return;
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("application/pdf");
        try {
            // The authority must match a FileProvider declared in the manifest. getUriForFile
            // throws if the file lies outside that provider's configured paths, and the catch
            // below logs it.
            Uri shareUri = FileProvider.getUriForFile(activityContext, activityContext.getApplicationContext().getPackageName() + ".provider", file);
            share.putExtra(Intent.EXTRA_STREAM, shareUri);
            // setFlags replaces any flags already on the intent rather than adding to them.
            share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // grant read access to every app that can handle the share intent
            List<ResolveInfo> resInfoList = activityContext.getPackageManager().queryIntentActivities(share, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                activityContext.grantUriPermission(resolveInfo.activityInfo.packageName, shareUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            activityContext.startActivity(Intent.createChooser(share, "Share"));
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "share pdf:" + filePath + " Exception", e);
        }
    }

    private void downloadPdf(String pdfTitle, String pdfUrl, boolean isLocalPath) {
        // An http or https URL is downloaded even when isLocal is true; the local branch runs only
        // for isLocal true with no web scheme.
        if (pdfUrl.startsWith("http://") || pdfUrl.startsWith("https://") || !isLocalPath) {
            AdapterCore.getLogHandler().d(TAG, "will call downloadPdf pdfTitle:" + pdfTitle + " pdfUrl:" + pdfUrl);
            // Reached with an empty URL only when isLocal is false, since "" starts with neither
            // scheme.
            if (TextUtils.isEmpty(pdfUrl)) {
                ToastUtils.showToast(new ToastData(getApplication().getResources().getString(R.string.bke_desc_estatement_copy_failed), "failure"));
                return;
            }
            // The loading indicator stays up through states 0 to 3 and 6 and is hidden only by
            // states 4, 5 or an unlisted state.
            showLoading();
            ExtraUserBiz.downloadPdf(pdfTitle, pdfUrl, new DownloadObserver() {
                @Override
                public void onDownloadStateProgressed(final DownloadInfo downloadInfo) {
                    switch (downloadInfo.downloadState) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 6:
                            break;
                        case 5:
                            // The callback's thread is not fixed here, so UI work and event
                            // updates are posted to the UI thread.
                            ThreadManager.runOnUiThread(() -> {
                                hideLoading();
                                ToastUtils.showToast(new ToastData(getApplication().getResources().getString(R.string.bke_desc_estatement_copy_failed), "failure"));
                            });
                            break;
                        case 4:
                            // State 4 is treated as completion: it reads the file name and path
                            // from downloadInfo and publishes them.
                            ThreadManager.runOnUiThread(() -> {
                                hideLoading();
                                if (TextUtils.isEmpty(pdfTitle)) {
                                    fileName = downloadInfo.getFileName();
                                } else {
                                    fileName = pdfTitle;
                                }
                                filePath = downloadInfo.getFilePath(getApplication());
                                AdapterCore.getLogHandler().d(TAG, "download fileName:" + fileName);
                                AdapterCore.getLogHandler().d(TAG, "download filePath:" + filePath);
                                uc.title.setValue(fileName);
                                uc.webview.setValue(filePath);
                            });
                            break;
                        default:
                            // Unlike the other branches, this one calls hideLoading directly on
                            // the callback thread.
                            hideLoading();
                            break;
                    }
                }
            });
        } else {
            File file = null;
            // file:// input is converted through java.net.URI. Anything else is treated as a
            // plain file path.
            if (pdfUrl.startsWith("file://")) {
                // URI.create and this constructor throw for malformed or non-absolute file URIs,
                // and nothing here catches that.
                file = new File(URI.create(pdfUrl));
            } else {
                file = new File(pdfUrl);
            }
            // A missing file publishes nothing and shows no toast, so the view keeps its earlier
            // state.
            if (file.exists()) {
                if (TextUtils.isEmpty(pdfTitle)) {
                    fileName = file.getName();
                } else {
                    fileName = pdfTitle;
                }
                uc.title.setValue(fileName);
                uc.webview.setValue(pdfUrl);
            }
        }
    }

    public void copyPdf() {
    }

    /**
     * Sends a click event for the download button under the e_statement_report page, with the user
     * id map attached.
     */
    public void trackingDownloadClick() {
        AdapterCore.getTrackingHandler().customPost("e_statement_report", "", "download_btn", "click", TrackingUtils.getMapWithUid());
    }

    /**
     * Same page key as the download click but with an empty element and a view action.
     */
    public void trackingViewPdf() {
        AdapterCore.getTrackingHandler().customPost("e_statement_report", "", "", "view", TrackingUtils.getMapWithUid());
    }
}
