/*
 * Finds log files on disk and picks the ones to upload by time. existLogFileList returns the
 * regular files directly inside a directory, and getUploadFiles keeps those whose modification
 * time falls within a parsed window. The time-suffix helpers read a timestamp from a file name
 * after a fixed-length prefix. Times use the pattern yyyy-MM-dd-HH-mm-ss in the default time zone
 * and are compared in whole seconds.
 */
package com.dalveren.bke.shopeelogfilemanager;

import android.text.TextUtils;

import java.io.File;
import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LogReportUtils {
    private static final String TAG = "LogReportUtils";

    /**
     * 获取存在的log文件列表
     *
     * @param logDirPathStr
     * @return
     */
    public static File[] existLogFileList(String logDirPathStr) {
        // Returns null rather than an empty array in three cases: an empty path, a path that
        // cannot be listed (such as a missing directory), and a directory with no regular files.
        // Subdirectories are never returned.
        if (TextUtils.isEmpty(logDirPathStr)) {
            return null;
        }

        File file = new File(logDirPathStr);
        File[] files = file.listFiles();
        if (null == files) {
            return null;
        }

        // Lists the directory a second time only to detect the case of zero regular files.
        int fileNumber = getExistFilesNumber(logDirPathStr);
        if (fileNumber == 0) {
            return null;
        }

        // Collected from the same listing the loop below walks, applying the same isFile filter.
        List<File> mergeFiles = new ArrayList<>();
        for (int j = 0; j < files.length; j++) {
            if (files[j].isFile()) {
                mergeFiles.add(files[j]);
            }
        }
        return mergeFiles.toArray(new File[0]);
    }

    /**
     * 获取文件数量
     *
     * @param logDirPathStr
     * @return
     */
    public static int getExistFilesNumber(String logDirPathStr) {

        if (TextUtils.isEmpty(logDirPathStr)) {
            return 0;
        }

        File file = new File(logDirPathStr);
        File[] files = file.listFiles();
        if (null == files) {
            return 0;
        }

        int fileLength = 0;
        for (int j = 0; j < files.length; j++) {
            if (files[j].isFile()) {
                fileLength++;
            }
        }
        return fileLength;
    }

    /**
     * 获取log文件的时间戳
     *
     * @param fileName
     * @return 10位时间戳
     */
    public static long getLogFileTimeSuffix(String fileName, String logSpecialType) {
        String timeStr = getLogFileTimeSuffixString(fileName, logSpecialType);
        if (TextUtils.isEmpty(timeStr)) {
            return 0;
        }
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        // The ParsePosition form returns null instead of throwing on bad text, and it stops after
        // the pattern, so trailing characters are ignored; both empty text and failed parsing give
        // 0.
        Date date = df.parse(timeStr, new ParsePosition(0));
        if (date == null) {
            return 0;
        }
        long times = date.getTime();
        // Milliseconds are cut to whole seconds, so 1500 ms gives 1.
        return times / 1000;
    }

    /**
     * 获取log文件名中的时间后缀
     *
     * @param fileName
     * @return
     */
    public static String getLogFileTimeSuffixString(String fileName, String logSpecialType) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        // logSpecialType must be non-null, and fileName must be at least as long as it plus the
        // extension. For prefix "sdk_" and "sdk_T.xlog", index 4 and suffix ".xlog" give
        // substring(4, 5) = "T". A name with no dot keeps everything after the prefix.
        int index = logSpecialType.length();
        String suffix = fileName.lastIndexOf(".") < 0 ? "" : fileName.substring(fileName.lastIndexOf("."));
        return fileName.substring(index, (fileName.length() - suffix.length()));
    }

    /**
     * 获取需要上传的文件
     *
     * @param logPath
     * @param upTimeStart 需要上传的起始
     * @param upTimeEnd   需要上传的结束
     * @return
     */
    public static List<File> getUploadFiles(String logPath, String upTimeStart, String upTimeEnd, String logSpecialType) {
        // The time check comes first, so empty times return null even when logPath is empty; only
        // an empty logPath with both times set throws.
        if (TextUtils.isEmpty(upTimeStart) || TextUtils.isEmpty(upTimeEnd)) {
            return null;
        }
        if (TextUtils.isEmpty(logPath)) {
            throw new NullPointerException("logPath must be not empty");
        }
        File[] files = LogReportUtils.existLogFileList(logPath);

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        Date startDate = df.parse(upTimeStart, new ParsePosition(0));
        Date endDate = df.parse(upTimeEnd, new ParsePosition(0));
        if (startDate == null || endDate == null) {
            return null;
        }
        long upLoadStartTime = startDate.getTime();
        long upLoadEndTime = endDate.getTime();

        upLoadStartTime = upLoadStartTime / 1000;
        upLoadEndTime = upLoadEndTime / 1000;
        List<File> uploadList = new ArrayList<>();
        if (null == files) {
            return null;
        }
        for (int i = 0; i < files.length; i++) {
            // Selection uses lastModified, not the name timestamp, and logSpecialType plays no
            // part. Both bounds are inclusive after cutting to seconds: if the end parses to E
            // seconds, a file changed at E*1000+999 ms gives E and is kept.
            long fileTime = files[i].lastModified() / 1000;
            if (fileTime >= upLoadStartTime && fileTime <= upLoadEndTime) {
                uploadList.add(files[i]);
            }
        }

        return uploadList;
    }
}
