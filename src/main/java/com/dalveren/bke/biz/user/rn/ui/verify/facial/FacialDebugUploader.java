/*
 * Uploads a facial-verification debug zip as a multipart form to a log endpoint on the tracking
 * host. It can also extract up to five top-level JPEG or PNG images from the same zip, compress
 * them and upload them under a separately supplied uuid. The caller first registers the zip with
 * setDebugFile and sets the result, transaction id and id number, then calls upload and
 * uploadALCPhotos. Two static flags record when each upload path has ended. cleanRealZipFile
 * deletes the zip only once every flag the current configuration requires is set, so whichever
 * path ends last removes it.
 */
package com.dalveren.bke.biz.user.rn.ui.verify.facial;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.dalveren.bke.biz.user.base.net.FacialUserBiz;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.net.ApiGenerator;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.net.resp.VoidObject;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.toolkit.executor.ThreadManager;
import com.dalveren.bke.lib.toolkit.util.EncryptUtils;
import com.dalveren.react_lib.core.CompressListener;
import com.dalveren.react_lib.core.CompressSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.Retrofit;
import top.zibin.luban.d;
import top.zibin.luban.e;
import top.zibin.luban.f;
import top.zibin.luban.g;

/**
 * Instance fields hold one session's zip and metadata, while the two completion flags are static
 * and so are shared by every instance.
 */
public class FacialDebugUploader {
    private static final String TAG = "FacialDebugUploader";
    /**
     * Appended to the scheme and host taken from the tracking URL in upload to form the full
     * request URL.
     */
    public static final String auroraUploadUrl = "/aurora/api/v3/log/upload";
    private static final long CONNECT_TIMEOUT = 120000;
    private static final long READ_TIMEOUT = 120000;
    private static final long WRITE_TIMEOUT = 120000;
    private static final String DEBUG_IMAGE_UPLOAD_DIR_PREFIX = "facial_debug_images_";
    /**
     * Upper bound for selectALCPhotoFiles; any further extracted images stay on disk until the
     * whole temp directory is deleted.
     */
    private static final int MAX_ALC_PHOTOS = 5;
    /**
     * Set by the first compression error of a batch, so later success or error callbacks of that
     * batch are ignored and only one fallback upload of the originals starts.
     */
    private volatile boolean isCompressOnErrorHandled;
    /**
     * Set true when the log-zip upload ends, whether it succeeded or failed; cleared by
     * setDebugFile and after the zip is deleted.
     */
    private static volatile boolean isDebugFileUpload = false;
    /**
     * Set true when the image path ends, whether it was skipped by config, aborted early, failed
     * or succeeded.
     */
    private static volatile boolean isALCPhotosUpload = false;
    private File debugFile;
    private String debugFileName;
    public static final String KEY_PRODUCT_LINE = "banking";
    private String result;
    private String transactionId;
    private String alcUuid;
    private String idNumber;
    /**
     * Image upload parked by uploadALCPhotos while no uuid is known; guarded by this object's
     * monitor and taken at most once by setUuidForALCPhotos or cleared by cleanALCPhotoFiles.
     */
    private Runnable onUuidReadyCallback;
    private IFacailVerify facailVerifyImpl = SPIManager.get().getService(IFacailVerify.class);

    /**
     * Deletion and the reset of both flags and the file fields run on a light background thread,
     * so the fields are still set when this method returns.
     */
    public void cleanRealZipFile() {
        AdapterCore.getLogHandler().d(TAG, "Clean Aurora zip log file~~");
        // With image upload enabled both flags must be set; otherwise only the log flag counts.
        // For example, with images enabled, a finished log upload alone (true, false) leaves the
        // zip for the image path to delete later.
        boolean needCleanFile = facailVerifyImpl != null && facailVerifyImpl.isNeedUploadALCPhotos() ? isDebugFileUpload && isALCPhotosUpload : isDebugFileUpload;
        if (needCleanFile) {
            ThreadManager.runOnLightThread(() -> {
                try {
                    if (debugFile != null && debugFile.exists()) {
                        AdapterCore.getLogHandler().d(TAG, "Remove debugfile " + debugFile.delete());
                    }
                    isDebugFileUpload = false;
                    isALCPhotosUpload = false;
                    this.debugFile = null;
                    this.debugFileName = null;
                } catch (Exception e) {
                    AdapterCore.getLogHandler().d(TAG, "Remove debugfile exception " + e);
                }
            });
        } else {
            AdapterCore.getLogHandler().d(TAG, "Don't Clean Aurora zip log file~~, isDebugFileUpload:" + isDebugFileUpload + ", isALCPhotosUpload:" + isALCPhotosUpload);
        }
    }

    /**
     * Runs when the log upload ends on either outcome; it marks that path done before trying the
     * shared cleanup.
     */
    public void cleanZipFile() {
        isDebugFileUpload = true;
        cleanRealZipFile();

    }

    /**
     * Starts a new session: both completion flags and the compression-error latch are reset, so
     * flags left from an earlier session do not let cleanup delete this zip early.
     */
    public void setDebugFile(@NotNull File debugFile, @NotNull String fileName) {
        this.debugFile = debugFile;
        this.debugFileName = fileName;
        isDebugFileUpload = false;
        isALCPhotosUpload = false;
        isCompressOnErrorHandled = false;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * Empty uuids are ignored. The uuid is stored and any parked callback is taken under the same
     * lock, so a concurrent uploadALCPhotos either sees the uuid or has its callback picked up
     * here. The callback then runs outside the lock on an IO thread.
     */
    public void setUuidForALCPhotos(String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            return;
        }
        Runnable callback;
        synchronized (this) {
            this.alcUuid = uuid;
            callback = onUuidReadyCallback;
            if (callback != null) {
                onUuidReadyCallback = null;
            }
        }
        if (callback != null) {
            ThreadManager.executeByIo(callback);
        }
    }

    /**
     * Returns without sending anything unless result, file name and zip are all set; in that case
     * neither flag changes. Otherwise it builds the form fields, derives the user identifier and
     * base URL, and sends one multipart request whose outcome, success or error, ends in
     * cleanZipFile.
     */
    public void upload() {
        if (TextUtils.isEmpty(result) || TextUtils.isEmpty(debugFileName) || debugFile == null) {
            AdapterCore.getLogHandler().d(TAG, "result or debugFileName or debugFile is empty ~ ");
            return;
        }
        AdapterCore.getLogHandler().d(TAG, "upload Log:" + debugFile);

        String env = AdapterCore.getAppEnvHandler().isLive() ? "live" : "test";
        RequestBody platform = RequestBody.create(MultipartBody.FORM, "android");
        RequestBody os_version = RequestBody.create(MultipartBody.FORM, "" + Build.VERSION.RELEASE);
        RequestBody device_brand = RequestBody.create(MultipartBody.FORM, "" + Build.MODEL);
        RequestBody transaction_id = RequestBody.create(MultipartBody.FORM, "" + transactionId);
        // This local shadows the result field, hence the explicit this.result.
        RequestBody result = RequestBody.create(MultipartBody.FORM, "" + this.result);
        RequestBody region = RequestBody.create(MultipartBody.FORM, facailVerifyImpl.getRegion());
        RequestBody environment = RequestBody.create(MultipartBody.FORM, env);
        // The same constant fills both the product and the product_line fields.
        RequestBody product = RequestBody.create(MultipartBody.FORM, KEY_PRODUCT_LINE);
        RequestBody product_line = RequestBody.create(MultipartBody.FORM, KEY_PRODUCT_LINE);

        MultipartBody.Part file = null;
        if (debugFile != null) {
            AdapterCore.getLogHandler().i(TAG, "debugFile is:" + debugFile.getAbsolutePath());
            RequestBody body = RequestBody.create(MediaType.parse("*/*"), debugFile);
            file = MultipartBody.Part.createFormData("file", debugFileName, body);
        }

        String userId = "";
        String userIdType = "";

        // Identifier priority: the logged-in user id as is; otherwise an MD5 of the id number if
        // one was set; otherwise an MD5 of the phone number, where a null number is hashed as the
        // text "null".
        if (SPIManager.get().getService(IUserManager.class).isLogin()) {
            userId = SPIManager.get().getService(IUserManager.class).getUserId();
            userIdType = "USER_ID";
        } else {
            if (!TextUtils.isEmpty(idNumber)) {
                userId = EncryptUtils.getMD5(idNumber);
                userIdType = "KTP";
            } else {
                userId = EncryptUtils.getMD5("" + SPIManager.get().getService(IUserManager.class).getPhoneNo());
                userIdType = "PHONE";
            }
        }

        AdapterCore.getLogHandler().d(TAG, "userIdType: " + userIdType + ", userId:" + userId);

        // Only the scheme and host are kept, so any port and path in the tracking URL are dropped.
        // If parsing fails, the raw tracking URL stays as the base.
        String baseUrl = AdapterCore.getAppEnvHandler().getTrackingUrl();
        try {
            URL url = new URL(AdapterCore.getAppEnvHandler().getTrackingUrl());
            String host = url.getHost();
            baseUrl = url.getProtocol() + "://" + host;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        String urlPath = baseUrl + auroraUploadUrl;

        // Each timeout defaults to 60 seconds in milliseconds and is replaced only by a positive
        // configured value, so zero or a negative value keeps the default.
        int CONNECT_TIME_OUT = 60 * 1000, READ_TIME_OUT = 60 * 1000, WRITE_TIME_OUT = 60 * 1000;
        if (facailVerifyImpl.getAuroraConnectTimeoutMillis() > 0) {
            CONNECT_TIME_OUT = (int) facailVerifyImpl.getAuroraConnectTimeoutMillis();
        }
        if (facailVerifyImpl.getAuroraReadTimeoutMillis() > 0) {
            READ_TIME_OUT = (int) facailVerifyImpl.getAuroraReadTimeoutMillis();
        }
        if (facailVerifyImpl.getAuroraWriteTimeoutMillis() > 0) {
            WRITE_TIME_OUT = (int) facailVerifyImpl.getAuroraWriteTimeoutMillis();
        }
        // A Retrofit instance is built on every call from the base URL and a client using these
        // timeouts; the full URL is also passed to the request itself.
        Retrofit retrofit = ApiGenerator.getsRetrofit(baseUrl,
                AdapterCore.getNetAdapterHandler().adaptOkHttpClient(CONNECT_TIME_OUT, READ_TIME_OUT, WRITE_TIME_OUT));
        FacialUserBiz.facialZipUpload(userId, userIdType, platform,
                        os_version, device_brand, result,
                        transaction_id, region, environment,
                        product, product_line, file, urlPath, retrofit)
                .subscribe(new BaseRespV2Observer<VoidObject>() {
                    @Override
                    public void onError(Throwable e) {
                        AdapterCore.getLogHandler().d(TAG, "Aurora upload failed:" + Log.getStackTraceString(e));
                        cleanZipFile();
                    }

                    @Override
                    public void onSuccess(VoidObject object) {
                        AdapterCore.getLogHandler().d(TAG, "Aurora upload success");
                        cleanZipFile();
                    }
                });
    }

    /**
     * Entry point of the image path. When the feature is off or the zip is missing, the path is
     * marked done at once so zip cleanup can proceed. Otherwise it uploads now if a uuid is known,
     * or parks a callback for setUuidForALCPhotos to fire later.
     */
    public void uploadALCPhotos(Context context) {
        if (facailVerifyImpl == null || !facailVerifyImpl.isNeedUploadALCPhotos()) {
            AdapterCore.getLogHandler().d(TAG, "skip ALC photos upload by config");
            isALCPhotosUpload = true;
            cleanRealZipFile();
            return;
        }
        if (debugFile == null || !debugFile.exists()) {
            AdapterCore.getLogHandler().d(TAG, "skip ALC photos upload: debug file not ready");
            isALCPhotosUpload = true;
            cleanRealZipFile();
            return;
        }
        String uuid;
        synchronized (this) {
            uuid = alcUuid;
            if (TextUtils.isEmpty(uuid)) {
                AdapterCore.getLogHandler().d(TAG, "wait ALC photos uuid before upload");
                // The lambda reads the alcUuid field when it runs, not the empty local, so it sees
                // the value stored just before setUuidForALCPhotos dispatches it.
                onUuidReadyCallback = () -> doUploadALCPhotos(context, alcUuid);
                return;
            }
        }
        doUploadALCPhotos(context, uuid);
    }

    /**
     * Extracts images into a new timestamped directory under the app cache, or beside the zip when
     * no context is given, selects at most five and hands them to compression. Failures before the
     * directory exists mark the path done directly; later failures go through cleanALCPhotoFiles,
     * so the directory is deleted too.
     */
    private void doUploadALCPhotos(Context context, String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            AdapterCore.getLogHandler().d(TAG, "skip ALC photos upload: uuid empty");
            isALCPhotosUpload = true;
            cleanRealZipFile();
            return;
        }
        Context appContext = context == null ? null : context.getApplicationContext();
        File cacheRoot = appContext == null ? debugFile.getParentFile() : appContext.getCacheDir();
        File tempDir = new File(cacheRoot, DEBUG_IMAGE_UPLOAD_DIR_PREFIX + System.currentTimeMillis());
        // mkdirs returns false when the directory already exists, so existence is checked before
        // giving up.
        if (!tempDir.mkdirs() && !tempDir.exists()) {
            AdapterCore.getLogHandler().d(TAG, "ALC photos temp dir create failed");
            isALCPhotosUpload = true;
            cleanRealZipFile();
            return;
        }
        try {
            unzipFirstLevelImages(debugFile, tempDir);
            List<File> selectedFiles = selectALCPhotoFiles(tempDir);
            if (selectedFiles.isEmpty()) {
                AdapterCore.getLogHandler().d(TAG, "ALC photos upload skipped: no image selected");
                cleanALCPhotoFiles(tempDir);
                return;
            }
            compressALCPhotos(context, selectedFiles, uuid, tempDir);
        } catch (Exception e) {
            AdapterCore.getLogHandler().d(TAG, "ALC photos upload exception:" + e.getMessage());
            cleanALCPhotoFiles(tempDir);
        }
    }

    /**
     * Without an application context, or when the compressed subdirectory cannot be made, the
     * uncompressed files are uploaded instead. Otherwise each file becomes a compression source.
     * The upload fires once the number of results equals the number of inputs; the first error
     * uploads the originals instead.
     */
    private void compressALCPhotos(Context context, List<File> selectedFiles, String uuid, File tempDir) {
        Context appContext = context == null ? null : context.getApplicationContext();
        if (appContext == null) {
            AdapterCore.getLogHandler().d(TAG, "ALC photos compress skipped: context empty");
            innerUploadALCPhotos(selectedFiles, uuid, tempDir);
            return;
        }
        File compressedDir = new File(tempDir, "compressed");
        if (!compressedDir.mkdirs() && !compressedDir.exists()) {
            AdapterCore.getLogHandler().d(TAG, "ALC photos compressed dir create failed");
            innerUploadALCPhotos(selectedFiles, uuid, tempDir);
            return;
        }
        ArrayList<File> compressedFiles = new ArrayList<>();
        // Cleared for each batch so an error latch left by an earlier batch does not swallow this
        // batch's callbacks.
        isCompressOnErrorHandled = false;
        AdapterCore.getLogHandler().d(TAG, "ALC photos compress start count:" + selectedFiles.size());
        g.a compressBuilder = new g.a(appContext);
        for (Object object : selectedFiles) {
            if (object instanceof String) {
                compressBuilder.f.add(new e(compressBuilder, (String) object));
            } else if (object instanceof File) {
                compressBuilder.f.add(new d(compressBuilder, (File) object));
            } else if (object instanceof Uri) {
                compressBuilder.f.add(new f(compressBuilder, (Uri) object));
            } else {
                throw new IllegalArgumentException("Incoming data type exception, it must be String, File, Uri or Bitmap");
            }
        }
        compressBuilder.c = 100;
        compressBuilder.b = compressedDir.getAbsolutePath();
        compressBuilder.d = new CompressListener() {
            @Override
            public void onStart() {
                AdapterCore.getLogHandler().d(TAG, "ALC photos Luban compress dispatch");
            }

            @Override
            public void onSuccess(File file) {
                // Once a fallback upload has started, late results are ignored and any output that
                // is not one of the originals is deleted.
                if (isCompressOnErrorHandled) {
                    if (!selectedFiles.contains(file)) {
                        deleteFile(file);
                    }
                    return;
                }
                // A null result counts as a failure and takes the same fallback as an error.
                if (file == null) {
                    onError(new IllegalStateException("compressed file is null"));
                    return;
                }
                compressedFiles.add(file);
                AdapterCore.getLogHandler().d(TAG, "ALC photos Luban compress success count:" + compressedFiles.size());
                // For example, with three inputs the third successful result triggers the single
                // upload of the compressed files.
                if (compressedFiles.size() == selectedFiles.size()) {
                    AdapterCore.getLogHandler().d(TAG, "ALC photos upload compressed file count:" + compressedFiles.size());
                    innerUploadALCPhotos(compressedFiles, uuid, tempDir);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isCompressOnErrorHandled) {
                    return;
                }
                isCompressOnErrorHandled = true;
                AdapterCore.getLogHandler().d(TAG, "ALC photos Luban compress failed, fallback origin");
                innerUploadALCPhotos(selectedFiles, uuid, tempDir);
            }
        };
        // only supported image names are compressed
        compressBuilder.e = this::isNonEmptySupportedALCPhoto;
        g compressor = new g(compressBuilder, null);
        Context builderContext = compressBuilder.a;
        List<CompressSource> list = compressor.e;
        CompressListener listener = compressor.c;
        if (list == null || list.size() == 0 && listener != null) {
            listener.onError(new NullPointerException("image file cannot be null"));
        }
        // Each remaining source goes to AsyncTask.SERIAL_EXECUTOR as its own task, so the images
        // are processed one at a time off the calling thread, and each source is removed from the
        // list as it is dispatched.
        Iterator<CompressSource> iterator = list.iterator();
        while (iterator.hasNext()) {
            CompressSource path = iterator.next();
            AsyncTask.SERIAL_EXECUTOR.execute(new top.zibin.luban.c(compressor, builderContext, path));
            iterator.remove();
        }
    }

    /**
     * Uploads the given files tagged with the uuid. Success and failure both end in
     * cleanALCPhotoFiles, which also removes the originals and the compressed copies, since both
     * live under tempDir.
     */
    private void innerUploadALCPhotos(List<File> files, String uuid, File tempDir) {
        FacialUserBiz.facialDebugImageUpload(files, uuid)
                .subscribe(new BaseRespV2Observer<VoidObject>() {
                    @Override
                    public void onError(String code, String msg) {
                        AdapterCore.getLogHandler().d(TAG, "ALC photos upload failed code:" + code + " msg:" + msg);
                        cleanALCPhotoFiles(tempDir);
                    }

                    @Override
                    public void onSuccess(VoidObject object) {
                        AdapterCore.getLogHandler().d(TAG, "ALC photos upload success");
                        cleanALCPhotoFiles(tempDir);
                    }
                });
    }

    /**
     * Ends the image path. It clears the uuid and any parked callback under the lock, so the next
     * session needs a fresh uuid, and sets the completion flag. It then deletes the temp directory
     * on a light thread and retries zip cleanup, which deletes the zip only if the log upload has
     * also ended.
     */
    private void cleanALCPhotoFiles(File tempDir) {
        synchronized (this) {
            alcUuid = null;
            onUuidReadyCallback = null;
        }
        isALCPhotosUpload = true;
        ThreadManager.runOnLightThread(() -> {
            boolean deleted = deleteFile(tempDir);
            AdapterCore.getLogHandler().d(TAG, "clean ALC photos temp dir:" + deleted);
            cleanRealZipFile();
        });
    }

    /**
     * A recursive delete that returns true when the file is already gone. The result reflects only
     * the top-level delete, but a child that could not be removed makes it false, because a
     * non-empty directory cannot be deleted.
     */
    private boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File childFile : files) {
                    deleteFile(childFile);
                }
            }
        }
        return file.delete();
    }

    /**
     * Takes the first supported files in listFiles order, which is unspecified, so when more than
     * five qualify, which five are chosen is not defined.
     */
    private List<File> selectALCPhotoFiles(File tempDir) {
        File[] entries = tempDir.listFiles();
        ArrayList<File> files = new ArrayList<>();
        if (entries == null) {
            return files;
        }
        for (File entry : entries) {
            if (files.size() >= MAX_ALC_PHOTOS) {
                break;
            }
            if (entry != null && entry.isFile() && isSupportedALCPhoto(entry.getName())) {
                files.add(entry);
            }
        }
        AdapterCore.getLogHandler().d(TAG, "ALC photos selected count:" + files.size());
        return files;
    }

    /**
     * Streams the zip and writes only top-level image entries into tempDir. Directories, non-image
     * names and names containing a slash, a backslash or ".." are skipped, so each output sits
     * directly in tempDir. A later entry with the same name overwrites an earlier one, and stream
     * errors propagate as IOException.
     */
    private void unzipFirstLevelImages(File zipFile, File tempDir) throws IOException {
        byte[] buffer = new byte[8192];
        ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(zipFile));
        try {
            ZipEntry entry;
            while ((entry = zipInputStream.getNextEntry()) != null) {
                String entryName = entry.getName();
                if (!entry.isDirectory() && !TextUtils.isEmpty(entryName) && !entryName.contains("/") && !entryName.contains("\\") && !entryName.contains("..") && isSupportedALCPhoto(entryName)) {
                    File outFile = new File(tempDir, entryName);
                    FileOutputStream fileOutputStream = new FileOutputStream(outFile);
                    try {
                        int len;
                        while ((len = zipInputStream.read(buffer)) > 0) {
                            fileOutputStream.write(buffer, 0, len);
                        }
                    } finally {
                        fileOutputStream.close();
                    }
                }
                zipInputStream.closeEntry();
            }
        } finally {
            zipInputStream.close();
        }
    }

    /**
     * Used as the compression filter; it gives the same answer as isSupportedALCPhoto, which
     * already rejects empty names.
     */
    private boolean isNonEmptySupportedALCPhoto(String fileName) {
        return !TextUtils.isEmpty(fileName) && isSupportedALCPhoto(fileName);
    }

    /**
     * A case-insensitive suffix test with Locale.US, so lowercasing is unaffected by the device
     * locale. For example, PHOTO.JPEG matches, while photo.webp and photo.jpg.bak do not.
     */
    private boolean isSupportedALCPhoto(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        String lowerFileName = fileName.toLowerCase(Locale.US);
        return lowerFileName.endsWith(".jpg")
                || lowerFileName.endsWith(".jpeg")
                || lowerFileName.endsWith(".png");
    }
}
