/*
 * Packs or joins log files: compressFiles writes a list of files into one zip, and mergeFiles
 * appends their raw bytes into one file. deleteZipFileBeforeCompressFiles removes an old zip path
 * before compressing. Failures while compressing or merging are caught and returned as false, and
 * streams are closed in finally blocks.
 */
package com.dalveren.bke.shopeelogfilemanager;

import android.text.TextUtils;

import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.toolkit.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class LogFileUtils {
    private static final String TAG = LogFileUtils.class.getSimpleName();

    public static final String UPLOAD_FILE_NAME = "sdk_Log.xlog";

    /**
     * 压缩文件到指定路径底下
     *
     * @param files
     * @param destFilePath
     */
    public static boolean compressFiles(List<File> files, File destFilePath) {
        // files.size() is read before the try, so a null list throws to the caller instead of
        // returning false; an empty list yields an empty zip and true.
        Set<String> nameSet = new HashSet<>(files.size());
        byte[] bytes = new byte[1024];
        ZipOutputStream zipOut = null;
        FileInputStream fis = null;
        try {
            zipOut = new ZipOutputStream(new FileOutputStream(destFilePath));
            for (int i = 0; i < files.size(); i++) {
                File tempFile = files.get(i);
                fis = new FileInputStream(tempFile);
                String tempFileName = tempFile.getName();

                // 重名时在文件名前加递增的数字前缀
                int prefix = i;
                while (!nameSet.add(tempFileName)) {
                    prefix += 100;
                    tempFileName = prefix + "_" + tempFile.getName();
                }

                zipOut.putNextEntry(new ZipEntry(tempFileName));
                int length;
                while ((length = fis.read(bytes)) > 0) {
                    zipOut.write(bytes, 0, length);
                }
                zipOut.closeEntry();
                // Each input is closed before the next one opens; the finally block only covers
                // the last one opened.
                fis.close();
            }
            zipOut.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            FileUtils.safeClose(fis);
            FileUtils.safeClose(zipOut);
        }
    }

    /**
     * 删除Zip文件并压缩文件
     *
     * @param zipFilePath
     * @param files
     * @param destFilePath
     */
    public static void deleteZipFileBeforeCompressFiles(String zipFilePath, List<File> files, File destFilePath) {
        if (!TextUtils.isEmpty(zipFilePath)) {
            LogFileUtils.deleteFile(zipFilePath);
        }
        // The compression result is discarded, so a failed zip goes unreported here.
        LogFileUtils.compressFiles(files, destFilePath);
    }

    /**
     * 删除文件
     *
     * @param path
     * @return
     */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        // Returns true for any existing regular file even if delete() fails; directories and
        // missing paths give false.
        if (file.isFile() && file.exists()) {
            file.delete();
            return true;
        }
        return false;
    }

    public static boolean mergeFiles(List<File> fromList, File toFile, String destName) {
        SLog.d(TAG, "call mergeFiles to " + toFile);
        FileOutputStream fos = null;
        FileChannel inChannel = null;
        try {
            // Opening toFile truncates it, and the inputs are then appended in list order.
            fos = new FileOutputStream(toFile);
            FileChannel outChannel = fos.getChannel();
            //分别读取各个小文件
            for (File file : fromList) {
                // Skips any input whose name equals destName; every other input is copied whole
                // from offset 0.
                if (TextUtils.equals(file.getName(), destName)) {
                    SLog.d(TAG, "get file name equals " + destName);
                    continue;
                }
                SLog.d(TAG, "begin merge:" + file.getName());
                inChannel = new FileInputStream(file).getChannel();
                //使用NIO的channel操作进行文件合并
                inChannel.transferTo(0, inChannel.size(), outChannel);
                inChannel.close();
            }
            fos.close();
            outChannel.close();
            return true;
        } catch (Exception e) {
            SLog.e(TAG, "mergeFiles Exception:", e);
            return false;
        } finally {
            FileUtils.safeClose(inChannel);
            FileUtils.safeClose(fos);
        }
    }
}
