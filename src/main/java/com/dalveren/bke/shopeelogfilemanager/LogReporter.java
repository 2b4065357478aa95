/*
 * Implements ILogReporter by passing calls straight to LogReportUtils for listing and selection
 * and to LogFileUtils for zipping, merging and deletion; it keeps no state of its own.
 */
package com.dalveren.bke.shopeelogfilemanager;

import java.io.File;
import java.util.List;

public class LogReporter implements ILogReporter {
    private static final String TAG = LogReporter.class.getSimpleName();

    @Override
    public File[] existLogFileList(String mCurrentLoggerAbsDirectory) {
        return LogReportUtils.existLogFileList(mCurrentLoggerAbsDirectory);
    }


    @Override
    public int getExistFilesNumber(String logDirPathStr) {
        return LogReportUtils.getExistFilesNumber(logDirPathStr);
    }

    /**
     * Returns null rather than an empty list when either time is empty or unparsable, or when the
     * directory has no regular files.
     */
    @Override
    public List<File> getUploadFiles(String logPath, String startTime, String endTime, String logSpecialType) {
        return LogReportUtils.getUploadFiles(logPath, startTime, endTime, logSpecialType);
    }

    @Override
    public boolean compressFiles(List<File> files, File destFilePath) {
        return LogFileUtils.compressFiles(files, destFilePath);
    }

    /**
     * The zip path is deleted only when non-empty, and whether compression succeeded is not
     * reported back.
     */
    @Override
    public void deleteLogZipFileAndCompressFiles(String logCompressZipPath, List<File> files, File outPutFile) {
        LogFileUtils.deleteZipFileBeforeCompressFiles(logCompressZipPath, files, outPutFile);
    }

    @Override
    public void uploadFile() {

    }

    @Override
    public boolean deleteFile(String logCompressZipPath) {
        return LogFileUtils.deleteFile(logCompressZipPath);
    }

    /**
     * logSpecialType is passed on as destName, so an input file whose name equals it is left out
     * of the merge.
     */
    @Override
    public boolean mergeFiles(List<File> fromList, File outFile, String logSpecialType) {
        return LogFileUtils.mergeFiles(fromList, outFile, logSpecialType);
    }

}
