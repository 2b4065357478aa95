package com.dalveren.bke.biz.base.cer;

import android.content.res.AssetManager;
import android.text.TextUtils;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.executor.ThreadManager;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeControl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The bank's certificates: the client certificate (a key store in the app's assets, or the newer
 * one downloaded from the CDN as a zip), the check of the server's public-key hash against the
 * pinned hashes, and the validity of a certificate by the trusted time. Keys, hashes and the key
 * store password come from the ICerInterface that init is given.
 */
public class CerManager {
    private static final String TAG = "CerManager";
    private static final String KEY_STORE_TYPE = "BKS";
    /** CDN zip downloads per run of the app; a URL not yet downloaded in the run is not refused. */
    static final int MAX_CDN_DOWNLOADS = 3;

    /** The code reported with each download and check event. */
    public static final Map<String, Integer> sCodeMap = new HashMap<>();

    static {
        sCodeMap.put("CdnZipVerifySuccess", 0);
        sCodeMap.put("CdnZipDownloadFailed", 1);
        sCodeMap.put("CdnZipUnzipFailed", 2);
        sCodeMap.put("CdnCertInvalid", 3);
    }

    private static final CerManager INSTANCE = new CerManager();

    private String dirName;
    private String zipName;
    private String uatUrl;
    private String liveUrl;
    private ICerInterface cerInterface;
    /** The URLs downloaded in this run: the start's repeats of one zip leave room for another. */
    private final Set<String> cdnDownloaded = new HashSet<>();
    private int cdnDownloadCount;
    /** The callbacks of each download under way, by URL: it is not started or counted twice. */
    private final Map<String, List<DownloadCallback>> downloading = new HashMap<>();

    public static CerManager get() {
        return INSTANCE;
    }

    public interface DownloadCallback {
        void onCdnCertUpdated();

        void onVerifyResult(boolean success);
    }

    public void init(String dirName, String zipName, String uatUrl, String liveUrl, ICerInterface cerInterface) {
        this.dirName = dirName;
        this.zipName = zipName;
        this.uatUrl = uatUrl;
        this.liveUrl = liveUrl;
        this.cerInterface = cerInterface;
    }

    public ICerInterface getCerInterface() {
        return cerInterface;
    }

    /** The client certificate to use in this environment, as the interface picks it. */
    public String getClientCer(int env) {
        return cerInterface == null ? "" : cerInterface.getClientCer(env);
    }

    /** True when the public-key hash of the server's certificate is one of the pinned hashes. */
    public boolean checkServerCer(String publicKeyHash) {
        if (TextUtils.isEmpty(publicKeyHash) || cerInterface == null) {
            return false;
        }
        String[] fromConfig = cerInterface.getHashArrayFromConfig();
        if (fromConfig != null && Arrays.asList(fromConfig).contains(publicKeyHash)) {
            return true;
        }
        String[] fromCpp = cerInterface.getHashArrayFromCpp();
        return fromCpp != null && Arrays.asList(fromCpp).contains(publicKeyHash);
    }

    /** True when the certificate exists and the trusted time lies within its validity. */
    public boolean checkCertifateDuration(X509Certificate certificate) {
        if (certificate == null) {
            return false;
        }
        long now = TrueTimeControl.currentTimeMillis();
        return now >= certificate.getNotBefore().getTime() && now <= certificate.getNotAfter().getTime();
    }

    /** The key store in a file, or in the app's assets when an AssetManager is given. */
    public KeyStore generateKeyStore(String fileName, AssetManager assetManager) throws Exception {
        String password = cerInterface == null ? "" : cerInterface.getPlainText();
        try (InputStream in = assetManager != null ? assetManager.open(fileName) : new FileInputStream(fileName)) {
            KeyStore keyStore = KeyStore.getInstance(KEY_STORE_TYPE);
            keyStore.load(in, password == null ? null : password.toCharArray());
            return keyStore;
        }
    }

    /** The certificate of the key store in the app's assets, or null. */
    public X509Certificate getInternalCertificate(String assetPath) {
        try {
            return firstCertificate(generateKeyStore(assetPath, AppProxy.getInstance().getContext().getAssets()));
        } catch (Throwable e) {
            AdapterCore.getLogHandler().w(TAG, "no internal certificate " + assetPath + ": " + e);
            return null;
        }
    }

    /** The certificate of the key store downloaded from the CDN, or null. */
    public X509Certificate getCdnCertificate(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try {
            return firstCertificate(generateKeyStore(file.getAbsolutePath(), null));
        } catch (Throwable e) {
            AdapterCore.getLogHandler().w(TAG, "no cdn certificate: " + e);
            return null;
        }
    }

    public boolean hasVailedCdnClientCer() {
        return checkCertifateDuration(getCdnCertificate(new File(CerUtils.getCerFilePath())));
    }

    public boolean hasCdnDownloadCount() {
        synchronized (downloading) {
            return cdnDownloadCount < MAX_CDN_DOWNLOADS;
        }
    }

    /** The zip of this environment on the CDN. */
    public String getDefaultZipUrl() {
        boolean live = AdapterCore.getAppEnvHandler() != null && AdapterCore.getAppEnvHandler().isLive();
        return (live ? liveUrl : uatUrl) + zipName;
    }

    /**
     * Downloads the zip, takes the key store out of it and keeps it when its certificate is valid.
     * The callback hears of an update, then of the result.
     */
    public void downloadZipFromCDN(final String url, final DownloadCallback callback) {
        final List<DownloadCallback> callbacks = new ArrayList<>(Collections.singletonList(callback));
        synchronized (downloading) {
            if (downloading.containsKey(url)) {
                // the callback hears the result of the download under way
                downloading.get(url).add(callback);
                return;
            }
            if (cdnDownloaded.contains(url) && !hasCdnDownloadCount()) {
                AdapterCore.getLogHandler().w(TAG, "cdn download count used up");
                callback.onVerifyResult(false);
                return;
            }
            cdnDownloaded.add(url);
            cdnDownloadCount++;
            downloading.put(url, callbacks);
        }
        ThreadManager.runOnLightThread(new Runnable() {
            @Override
            public void run() {
                File target = new File(CerUtils.getCerFilePath());
                File temp = new File(target.getParentFile(), target.getName() + ".tmp");
                String result = download(url, temp);
                boolean updated = false;
                if (result == null) {
                    X509Certificate certificate = getCdnCertificate(temp);
                    updated = checkCertifateDuration(certificate) && temp.renameTo(target);
                    if (!updated) {
                        result = "CdnCertInvalid";
                    }
                }
                temp.delete();
                String event = result == null ? "CdnZipVerifySuccess" : result;
                if (cerInterface != null) {
                    cerInterface.sendFireBaseEvent(event);
                }
                synchronized (downloading) {
                    downloading.remove(url, callbacks);
                }
                for (DownloadCallback each : callbacks) {
                    if (updated) {
                        each.onCdnCertUpdated();
                    }
                    each.onVerifyResult(result == null);
                }
            }
        });
    }

    /** Null when the key store of the zip is in file; else the failure. */
    private String download(String url, File file) {
        HttpURLConnection connection = null;
        try {
            file.getParentFile().mkdirs();
            connection = (HttpURLConnection) new URL(url).openConnection();
            int total = connection.getContentLength();
            try (ZipInputStream zip = new ZipInputStream(connection.getInputStream())) {
                ZipEntry entry;
                while ((entry = zip.getNextEntry()) != null) {
                    if (!entry.isDirectory() && entry.getName().endsWith(".bks")) {
                        copy(zip, file, total);
                        return null;
                    }
                }
            }
            return "CdnZipUnzipFailed";
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "downloadZipFromCDN failed: " + e);
            return "CdnZipDownloadFailed";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void copy(InputStream in, File file, int total) throws Exception {
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            long done = 0;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                done += n;
                if (total > 0 && cerInterface != null) {
                    cerInterface.updateDownloadPercent((int) Math.min(100, done * 100 / total));
                }
            }
        }
    }

    private static X509Certificate firstCertificate(KeyStore keyStore) throws Exception {
        Enumeration<String> aliases = keyStore.aliases();
        while (aliases.hasMoreElements()) {
            Certificate certificate = keyStore.getCertificate(aliases.nextElement());
            if (certificate instanceof X509Certificate) {
                return (X509Certificate) certificate;
            }
        }
        return null;
    }
}
