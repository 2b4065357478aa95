package com.dalveren.bke.biz.sdk.plugin;

import static org.junit.Assert.assertTrue;

import com.dalveren.bke.biz.base.service.notice.NoticeHelper;
import com.dalveren.bke.biz.sdk.SeaBankSDK;
import com.dalveren.bke.biz.sdk.cer.CertVerifyUtils;
import com.dalveren.bke.biz.sdk.implement.LogHandler;
import com.dalveren.bke.biz.sdk.task.InitNoticeTask;
import com.dalveren.bke.biz.sdk.task.LogUploadOkHttpProvider;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.loguploader.LiveLogManager;
import com.dalveren.shopeexlog.config.LogConfig;
import com.dalveren.sdk.SdkHostModules;
import com.dalveren.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.net.ssl.SSLContext;
import javax.net.ssl.X509ExtendedTrustManager;

/**
 * The bank plugin's start against the bank's servers, played by the stand-in server (the setting
 * app.server.url, set before the start): the notice sync, the client-certificate zip that the
 * server's config names, and the log uploads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshStartApplication.class)
public class BankStartServerTest {
    private static final List<String> received = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void server() throws Exception {
        StubServer server = StubServer.get();
        server.register("POST", InitNoticeTask.NOTICE_API, request -> StubServer.Response.json(
                "{\"code\":\"0\",\"msg\":\"ok\",\"data\":{\"notices\":[{\"content\":\"maintenance tonight\"}]}}"));
        server.register("POST", "/dynamic-config/v1/getNewHighLevelConfig", request -> StubServer.Response.json(
                "{\"code\":\"0\",\"msg\":\"ok\",\"data\":{\"banking_ser_config\":{\"ssl_zip_download_url\":\""
                        + server.url() + "/cer/config.zip\",\"lastModify\":\"" + System.nanoTime() + "\"}}}"));
        StubServer.Handler zip = request -> {
            received.add(request.path);
            return StubServer.Response.status(404);
        };
        // the config's zip, and the default one of each environment (live, other)
        server.register("GET", "/cer/config.zip", zip)
                .register("GET", "/uc-id-photo/" + CertVerifyUtils.CDN_ZIP_NAME, zip)
                .register("GET", "/ph-uc-id-photo-uat1/" + CertVerifyUtils.CDN_ZIP_NAME, zip);
        StubServer.Handler chunk = request -> {
            received.add(request.path);
            return StubServer.Response.json("{\"code\":0,\"data\":{\"upload_id\":3,\"is_finished\":true,\"url\":\"log/3\"}}");
        };
        server.register("POST", "/xlog/file/autoreport/multipart_upload", chunk)
                .register("POST", "/xlog/file/multipart_upload", chunk)
                .register("POST", "/xlog/app/upload_log_info", request -> {
                    received.add(request.path + " " + request.body);
                    return StubServer.Response.json("{\"code\":0}");
                })
                .register("GET", "/xlog/app/get_log_config_list", request -> {
                    long now = System.currentTimeMillis() / 1000;
                    return StubServer.Response.json("{\"data\":{\"configs\":[{\"id\":5,\"user_id\":\"\","
                            + "\"phone\":\"639170000002\",\"log_level\":\"1\",\"start_time\":" + (now - 3600)
                            + ",\"end_time\":" + (now + 60) + "}]}}");
                });
    }

    @Test
    public void theStartSyncsTheNoticesFromTheServer() throws Exception {
        assertTrue(SeaBankSDK.getInstance().hasInit());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);   // the sync is posted a second after init
        await(() -> NoticeHelper.get().getEffectiveNotice("9") != null
                && "maintenance tonight".equals(NoticeHelper.get().getEffectiveNotice("9").content));
    }

    /** The start's own certificate downloads leave room for the zip of the server's config. */
    @Test
    public void theZipThatTheConfigNamesIsDownloadedAfterTheStart() throws Exception {
        assertTrue(SeaBankSDK.getInstance().hasInit());
        await(() -> received.stream().anyMatch(path -> path.endsWith(CertVerifyUtils.CDN_ZIP_NAME)));
        SeaBankSDK.runSyncConfig();
        await(() -> received.contains("/cer/config.zip"));
    }

    /**
     * Bursts of certificate errors download the default zip again until the downloads run out;
     * then the VPN/proxy check (its toast a log line here).
     */
    @Test
    public void repeatedCertificateErrorsRunOutOfDownloadsAndReachTheProxyToast() throws Exception {
        assertTrue(SeaBankSDK.getInstance().hasInit());
        X509ExtendedTrustManager trust = (X509ExtendedTrustManager)
                SdkHostModules.getInstance().networkModule.getOkHttpClient().x509TrustManager();
        X509Certificate[] chain = {trust.getAcceptedIssuers()[0]};   // a system CA: not a pinned bank key
        List<String> logTags = new CopyOnWriteArrayList<>();
        SLog.setLogHandler(new LogHandler() {
            @Override
            public void logD(String tag, String message, Throwable throwable) {
                logTags.add(tag);
            }
        });
        System.setProperty("http.proxyHost", "proxy.test");
        System.setProperty("http.proxyPort", "8080");
        try {
            for (int i = 0; i < 40 && !logTags.contains("ProxyAndVpnCheckUtil"); i++) {
                try {
                    trust.checkServerTrusted(chain, "RSA", SSLContext.getDefault().createSSLEngine("localhost", 443));
                } catch (CertificateException refused) {
                    Thread.sleep(50);   // the download that the burst started
                }
            }
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            SLog.setLogHandler(new LogHandler());   // the bank SDK's, as its start sets it
        }
        assertTrue(logTags.contains("ProxyAndVpnCheckUtil"));
    }

    @Test
    public void aTriggeredSceneUploadsTheRecentLog() throws Exception {
        assertTrue(SeaBankSDK.getInstance().hasInit());
        LiveLogManager.triggeredScene(LiveLogManager.SCENE_DEBUG_RN_KEY);
        await(() -> received.contains("/xlog/file/autoreport/multipart_upload"));
    }

    @Test
    public void theUploadConfigOfTheUserHasTheLogUploadedAndRegistered() throws Exception {
        assertTrue(SeaBankSDK.getInstance().hasInit());
        LogConfig.LogSwitch.instance.logReportEnabled(true);
        SLog.d("BankStartServerTest", "a line of the log");
        LiveLogManager.setPhone("639170000002");
        // as InitLogUploadTask does 8 s after the start, for the bank user
        LiveLogManager.checkLogUpload(new LogUploadOkHttpProvider());
        await(() -> received.contains("/xlog/file/multipart_upload")
                && received.stream().anyMatch(r -> r.contains("upload_log_info") && r.contains("log/3")));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
