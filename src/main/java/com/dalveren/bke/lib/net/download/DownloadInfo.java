package com.dalveren.bke.lib.net.download;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.Map;

import okhttp3.Headers;

/**
 * One download: what to fetch and where to keep it (set through the fluent setters or the
 * constructor), and its state as DownLoadManager reports it (public fields).
 */
public class DownloadInfo implements Cloneable {
    public int downloadState = DownLoadManager.STATE_NONE;
    public long progress;
    public long totalLength;
    public int downloadCode;
    public String downloadMsg;
    /** False makes a second request for a URL that is already loading start its own task. */
    public boolean userCacheReq = true;

    private String downloadUrl;
    private String fileName;
    private String fileSavePathRoot;
    private String method = "GET";
    private Map<String, String> headers;
    private Map<String, String> params;
    private String jsonData;
    private boolean postJson;
    private boolean resumePoint;
    private Headers respHeaders;

    public DownloadInfo() {
    }

    public DownloadInfo(String downloadUrl, String fileName, boolean resumePoint) {
        this.downloadUrl = downloadUrl;
        this.fileName = fileName;
        this.resumePoint = resumePoint;
    }

    public DownloadInfo downloadUrl(String url) {
        this.downloadUrl = url;
        return this;
    }

    public DownloadInfo fileName(String name) {
        this.fileName = name;
        return this;
    }

    public DownloadInfo fileSavePathRoot(String root) {
        this.fileSavePathRoot = root;
        return this;
    }

    public DownloadInfo method(String method) {
        this.method = method;
        return this;
    }

    public DownloadInfo headers(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public DownloadInfo params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public DownloadInfo jsonData(String json) {
        this.jsonData = json;
        this.postJson = json != null;
        return this;
    }

    public DownloadInfo resumePoint(boolean resumePoint) {
        this.resumePoint = resumePoint;
        return this;
    }

    public void respHeaders(Headers headers) {
        this.respHeaders = headers;
    }

    public Headers getRespHeaders() {
        return respHeaders;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /** The file name given, else the last path segment of the URL. */
    public String getFileName() {
        if (TextUtils.isEmpty(fileName) && downloadUrl != null) {
            String path = downloadUrl.split("\\?")[0];
            return path.substring(path.lastIndexOf('/') + 1);
        }
        return fileName;
    }

    public String getFileSavePathRoot() {
        return fileSavePathRoot;
    }

    public String getMethod() {
        return method;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public String getJsonData() {
        return jsonData;
    }

    public boolean isPostJson() {
        return postJson;
    }

    public boolean isResumePoint() {
        return resumePoint;
    }

    /** Where the finished file is kept: the save root (or the default folder) and the file name. */
    public String getFilePath(Context context) {
        String root = TextUtils.isEmpty(fileSavePathRoot) ? DownloadFileUtils.defaultSavePath(context) : fileSavePathRoot;
        return new File(root, getFileName()).getAbsolutePath();
    }

    /** Progress in percent, 0 while the length is unknown. */
    public int getPercent() {
        return totalLength > 0 ? (int) (progress * 100 / totalLength) : 0;
    }

    @Override
    public DownloadInfo clone() {
        try {
            return (DownloadInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
