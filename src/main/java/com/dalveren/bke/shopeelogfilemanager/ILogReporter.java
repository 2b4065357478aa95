/*
 * Declares the file operations a log reporter needs: listing and counting files in a log
 * directory, picking files for a time window, compressing or merging them into one output file,
 * deleting files and uploading.
 */
package com.dalveren.bke.shopeelogfilemanager;

import java.io.File;
import java.util.List;

public interface ILogReporter {

    File[] existLogFileList(String mCurrentLoggerAbsDirectory);

    int getExistFilesNumber(String logPath);

    List<File> getUploadFiles(String logPath, String startTime, String enTime, String logSpecialType);

    boolean compressFiles(List<File> files, File outPutFile);

    void deleteLogZipFileAndCompressFiles(String logCompressZipPath, List<File> files, File outPutFile);

    void uploadFile();

    boolean deleteFile(String filePath);

    boolean mergeFiles(List<File> list, File outFile, String logSpecialType);


}
