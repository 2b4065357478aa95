package com.dalveren.shpssdkbank.core.device.ids;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Choreographer;

import com.google.android.gms.appset.AppSet;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.firebase.messaging.FirebaseMessaging;
import com.dalveren.shpssdkbank.callback.ResultCallback;
import com.dalveren.shpssdkbank.support.AdIdHelper;
import com.dalveren.shpssdkbank.support.AppLogger;
import com.dalveren.shpssdkbank.support.AppScanner;
import com.dalveren.shpssdkbank.support.DeviceInfo;
import com.dalveren.shpssdkbank.support.InputDeviceCollector;
import com.dalveren.shpssdkbank.support.JsonUtils;
import com.dalveren.shpssdkbank.support.LocationConfig;
import com.dalveren.shpssdkbank.support.RiskTokenManager;
import com.dalveren.shpssdkbank.support.SystemInfo;
import com.dalveren.shpssdkbank.aidl.CertServiceProxy;
import com.dalveren.shpssdkbank.aidl.CertificateInfo;
import com.dalveren.shpssdkbank.aidl.ErrorUtil;
import com.dalveren.shpssdkbank.callback2.ConfigProvider;
import com.dalveren.shpssdkbank.callback2.FlagCache;
import com.dalveren.shpssdkbank.core.device.location.LocationMockStatus;
import com.dalveren.shpssdkbank.core.ServiceManager;
import com.dalveren.shpssdkbank.model.ReportBuilder;
import com.dalveren.shpssdkbank.util.HexCodec;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects device attributes into FlagCache under numeric codes. Several values arrive later
 * through callbacks, so some flags may be filled after collect returns.
 */
public class DeviceReporter implements ConfigProvider {

    public DeviceReporter() {
        // The same callback instance is reposted on each frame, so it is built once here.
        frameCallback = frameTimeNanos -> onFrame(frameTimeNanos);
    }

    public static final String KEY = HexCodec.xorHexDecode("3D39", "wvwuwuvuu");
    private final ReportBuilder reportBuilder = new ReportBuilder();
    private long lastFrameTime = 0L;
    private long frameCount = 0L;
    private StringBuilder frameIntervals = new StringBuilder();
    private Choreographer.FrameCallback frameCallback;

    @Override
    public String getKey() {
        return KEY;
    }

    @Override
    public Object getValue() {
        return collect();
    }

    @Override
    public void setOptions(HashMap options) {
    }

    @Override
    public void reset() {
    }

    /**
     * All steps run in order inside one try. A throw stops every later step and is only logged, so
     * flags after the failing step stay unset.
     */
    public Void collect() {
        try {
            Context ctx = RiskTokenManager.getInstance().getContext();
            fetchAppSetId(ctx);
            // Binding runs on the LocationConfig handler and frame timing on the RiskTokenManager
            // handler, so neither waits inside this method.
            LocationConfig.getInstance().post(() -> bindSdkServiceAsync(ctx));
            RiskTokenManager.getInstance().postToHandler(() -> startFrameTiming());
            fetchFirebaseToken();
            // At least three entries are needed here. A shorter array throws and ends collection.
            String[] glInfo = DeviceInfo.getGlInfo();
            FlagCache.getInstance().putFlag(4179, glInfo[0]);
            FlagCache.getInstance().putFlag(4180, glInfo[1]);
            FlagCache.getInstance().putFlag(4181, glInfo[2]);
            String gsfId = DeviceInfo.getGsfIdHex(ctx);
            FlagCache.getInstance().putFlag(4140, gsfId);

            // The app scan is skipped entirely while a cloud project error is reported.
            if (!RiskTokenManager.getInstance().isCloudProjectError()) {
                Map<Integer, String> appReport = AppScanner.collectAppReport(ctx, 20, 30);
                if (appReport != null) {
                    for (Map.Entry<Integer, String> entry : appReport.entrySet()) {
                        Integer flagCode = entry.getKey();
                        String flagValue = entry.getValue();
                        // Entries with a null code or value are dropped rather than stored.
                        if (flagCode != null && flagValue != null) {
                            FlagCache.getInstance().putFlag(flagCode, flagValue);
                        }
                    }
                }
            }

            // Two submissions share the one reportBuilder: this one when the mock-status callback
            // fires, and the permission report just below.
            LocationMockStatus.getInstance().checkMockStatus(new ResultCallback() {
                @Override
                public void onResult(Object o) {
                    reportCount((Integer) o);
                }

                public void reportCount(Integer count) {
                    reportBuilder
                            .withCount(count)
                            .withSamples(AccelerometerSampler.getInstance().getSamples(AccelerometerSampler.ACCELEROMETER))
                            .submit();
                }
            });
            reportBuilder
                    .withTags(AppScanner.getAppsWithPermission(ctx))
                    .withSamples(AccelerometerSampler.getInstance().getSamples(AccelerometerSampler.ACCELEROMETER))
                    .submit();
            InputDeviceCollector.reportDevices();
            Pair inputMethodPkgs = DeviceInfo.getInputMethodPackages(ctx, true);
            FlagCache.getInstance().putFlag(4114, inputMethodPkgs.first);
            FlagCache.getInstance().putFlag(4289, inputMethodPkgs.second);
            String wifiInfo = DeviceInfo.getWifiScanEntries(ctx, 2);
            FlagCache.getInstance().putFlag(4130, wifiInfo);
            String deviceFingerprint = DeviceInfo.getDeviceFingerprint(ctx);
            FlagCache.getInstance().putFlag(4135, deviceFingerprint);
            String[] cameraInfos = DeviceInfo.getCameraInfos(ctx);
            FlagCache.getInstance().putFlag(4182, cameraInfos);
            FlagCache.getInstance().putFlag(4286, DeviceInfo.matchingSegmentsMask(cameraInfos));
            Pair topPackages = DeviceInfo.getRunningTopPackages(ctx, true);
            FlagCache.getInstance().putFlag(4192, topPackages.first);
            // topPackages.second must be a Long. It is merged into the accumulated flags before
            // 4288 reads them, so these two lines must keep this order.
            SystemInfo.addFlags((Long) topPackages.second);
            FlagCache.getInstance().putFlag(4288, SystemInfo.getAccumulatedFlags());
            String adbStatus = DeviceInfo.isAdbEnabled(ctx) ? HexCodec.xorHexDecode("02070312", "vuvwwvuwv") : HexCodec.xorHexDecode("13141A0512", "uuvvwwuvw");
            FlagCache.getInstance().putFlag(4274, adbStatus);
            ServiceManager.requestInfo(new com.dalveren.shpssdkbank.core.service.ResultCallback() {
                @Override
                public void onSuccess(String data) {
                    FlagCache.getInstance().putFlag(4158, data);
                }

                @Override
                public void onFailure(boolean available, String version) {
                    // On failure flag 4158 is cleared, and a warning logs the manufacturer,
                    // availability and version. A missing version becomes an empty string.
                    FlagCache.getInstance().putFlag(4158, null);
                    String info = HexCodec.xorHexDecode("2541445B", "vwvwuwuvu") + Build.MANUFACTURER + HexCodec.xorHexDecode("5B", "wvvuwvuvv") + available + HexCodec.xorHexDecode("5B55", "wuvvvwvuv") + (TextUtils.isEmpty(version) ? "" : version);
                    AppLogger.logWarn(info);
                }
            });
            String adId = AdIdHelper.getAdIdFromService(ctx);
            FlagCache.getInstance().putFlag(4141, adId);
            String androidId = DeviceInfo.getAndroidId(ctx);
            FlagCache.getInstance().putFlag(4313, androidId);
            String provider = DeviceInfo.getProviderString(ctx);
            FlagCache.getInstance().putFlag(4312, provider);
            DeviceInfo.reportReceiverPackages(ctx);
        } catch (Throwable t) {
            AppLogger.logErrorStack(t);
        }
        return null;
    }

    private void fetchAppSetId(Context ctx) {
        try {
            // Any failure here is swallowed, and flags 4403 and 4404 then stay unset.
            AppSet.getClient(ctx)
                    .getAppSetIdInfo()
                    .addOnSuccessListener(new AppSetSuccessListener());
        } catch (Throwable t) {
        }
    }

    public static void onAppSetId(AppSetIdInfo info) {
        reportAppSetId(info);
    }

    private static void reportAppSetId(AppSetIdInfo info) {
        // info must not be null, since both getters are called on it.
        FlagCache.getInstance().putFlag(4404, info.getScope());
        FlagCache.getInstance().putFlag(4403, info.getId());
    }

    private void fetchFirebaseToken() {
        try {
            FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new TokenSuccessListener());
        } catch (Throwable t) {
        }
    }

    private void bindSdkServiceAsync(Context ctx) {
        bindSdkService(ctx);
    }

    /**
     * A false return from bindService is raised as error 101001. It then lands in the same catch
     * as a thrown exception and is stored in flag 4397.
     */
    private void bindSdkService(Context ctx) {
        try {
            Intent intent = new Intent();
            intent.setAction(HexCodec.xorHexDecode("161A1B5901131816101B0158041A0213075B061A021207051307031007583E2619021007261004011C1513", "uuvwuvvuu"));
            intent.setPackage(HexCodec.xorHexDecode("14191A5801101B1612190259051A011007590419031307061007011204", "wvwvuuuuw"));
            boolean bound = ctx.bindService(intent, new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder binder) {
                    // The binder is read on the LocationConfig handler rather than inside the
                    // connection callback.
                    LocationConfig.getInstance().post(() -> readBinder(binder));
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                }

                private void readBinder(IBinder b) {
                    DeviceReporter.this.readServiceInfo(b);
                }
            }, Context.BIND_AUTO_CREATE);
            if (!bound) {
                ErrorUtil.throwCode(101001);
            }
        } catch (Throwable t) {
            String msg = JsonUtils.getErrorMessage(t);
            FlagCache.getInstance().putFlag(4397, msg);
        }
    }

    private void readServiceInfo(IBinder binder) {
        try {
            CertServiceProxy proxy = new CertServiceProxy(binder);
            // When isEnabled reports false, getStatus is called once before the certificate is
            // read. Its result is not used.
            if (!proxy.isEnabled(2000)) {
                proxy.getStatus(2000);
            }
            CertificateInfo info = proxy.getCertificateInfo(2000);
            FlagCache.getInstance().putFlag(4394, info.getPayload());
            // The version and the calling process UID are joined by a separator into one flag.
            String versionInfo = info.getVersion() + HexCodec.xorHexDecode("5B", "wvwwvuuuv") + android.os.Process.myUid();
            FlagCache.getInstance().putFlag(4395, versionInfo);
            FlagCache.getInstance().putFlag(4396, info.getExpiresAt());
        } catch (Throwable t) {
            // The stored text joins the message and the cause's message. Either one may be null
            // and then appears as the text null.
            String msg = t.getMessage();
            Throwable cause = t.getCause();
            if (cause != null) {
                msg = msg + HexCodec.xorHexDecode("0B", "wuwwvwvww") + cause.getMessage();
            }
            FlagCache.getInstance().putFlag(4397, msg);
        }
    }

    private void startFrameTiming() {
        Choreographer.getInstance().postFrameCallback(frameCallback);
    }

    // Samples the frame rate over five consecutive frames, then reports the joined values.
    private void onFrame(long frameTimeNanos) {
        // The first callback has no earlier frame time, so rates start from the second frame.
        if (lastFrameTime != 0L) {
            String prefix = (frameIntervals.length() > 0) ? HexCodec.xorHexDecode("5B", "wwvuuvvvv") : "";
            // Each entry is frames per second. For example, 16,666,667 ns between frames gives
            // about 60.0.
            frameIntervals.append(prefix).append(1_000_000_000f / (frameTimeNanos - lastFrameTime));
        }
        lastFrameTime = frameTimeNanos;
        // frameCount is compared before it is incremented. Calls with counts 0 to 3 repost; the
        // fifth call stores flag 4370 with four rates and resets.
        if (frameCount++ != 4L) {
            Choreographer.getInstance().postFrameCallback(frameCallback);
        } else {
            FlagCache.getInstance().putFlag(4370, frameIntervals.toString());
            // The reset lets a later startFrameTiming call sample from scratch.
            lastFrameTime = 0L;
            frameCount = 0L;
            frameIntervals.setLength(0);
        }
    }

    public static void onToken(String token) {
        reportToken(token);
    }

    private static void reportToken(String token) {
        FlagCache.getInstance().putFlag(4340, token);
    }
}
