package com.dalveren.shpssdkbank.support;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import com.dalveren.shpssdkbank.ParcelData;
import com.dalveren.shpssdkbank.ReportService;
import com.dalveren.shpssdkbank.SdkBinderService;

/**
 * Asks the SDK's own binder service (SdkBinderService, which may run in another process) for the
 * token that native code keeps, one request at a time, and keeps the last answer in the SDK's
 * preferences.
 */
public final class ServiceClient {
    /** The code under which native code keeps the risk token (RemoteConfig.updateToken). */
    static final int CODE_TOKEN = 4095;
    private static final String PREF_VALUE = "sps_service_value";
    private static final Object sequence = new Object();
    private static boolean inFlight;

    public interface SuccessCallback {
        void onSuccess(String value);
    }

    private ServiceClient() {
    }

    /** The value kept from the last answer, "" before any. */
    public static String readStoredValue() {
        return PreferenceStore.getString(PREF_VALUE, "");
    }

    /** 1 when no value is kept, 2 when one is (the codes of SdkInfoTask's report). */
    public static int loadCacheState() {
        return TextUtils.isEmpty(readStoredValue()) ? 1 : 2;
    }

    /**
     * Binds the service and asks it once; a request made while one is running is dropped. The
     * callback hears the answer ("" when the service has none).
     */
    public static void requestSequenced(Context ctx, SuccessCallback callback) {
        synchronized (sequence) {
            if (ctx == null || inFlight) {
                return;
            }
            inFlight = true;
        }
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                LocationConfig.getInstance().post(() -> {
                    String value = "";
                    try {
                        ReportService service = ReportService.Stub.asInterface(binder);
                        ParcelData answer = service == null ? null : service.queryResult(CODE_TOKEN);
                        if (answer != null && answer.status == ParcelData.STATUS_SUCCESS && answer.token != null) {
                            value = answer.token;
                        }
                    } catch (Throwable t) {
                        AppLogger.logWarnStack(t);
                    }
                    PreferenceStore.putString(PREF_VALUE, value);
                    finish(ctx, this);
                    if (callback != null) {
                        callback.onSuccess(value);
                    }
                });
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        try {
            if (!ctx.bindService(new Intent(ctx, SdkBinderService.class), connection, Context.BIND_AUTO_CREATE)) {
                finish(ctx, connection);
            }
        } catch (Throwable t) {
            AppLogger.logWarnStack(t);
            finish(ctx, connection);
        }
    }

    private static void finish(Context ctx, ServiceConnection connection) {
        try {
            ctx.unbindService(connection);
        } catch (Throwable ignored) {
        }
        synchronized (sequence) {
            inFlight = false;
        }
    }
}
