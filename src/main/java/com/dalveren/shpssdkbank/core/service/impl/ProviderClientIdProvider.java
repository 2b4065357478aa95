/*
 * Obtains an identifier on Android 10 and later by calling a method on a content provider through
 * a ContentProviderClient. The returned Bundle must carry a status int of 0 and a non-empty id
 * string before onSuccess fires. Every other outcome reports exactly one failure, and the finally
 * block releases the client.
 */
package com.dalveren.shpssdkbank.core.service.impl;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.text.TextUtils;

import com.dalveren.shpssdkbank.util.HexCodec;
import com.dalveren.shpssdkbank.core.service.ResultCallback;
import com.dalveren.shpssdkbank.support.AppLogger;

public class ProviderClientIdProvider extends BaseRemoteService {
    public ProviderClientIdProvider(Context context) {
        super(context);
    }

    @Override
    public boolean isSupported() {
        // Q is API level 29; older releases report unsupported without touching the provider.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q);
    }

    @Override
    public void fetchInfo(ResultCallback callback) {
        if (callback == null || this.context == null) {
            return;
        }
        if (!isSupported()) {
            callback.onFailure(false, null);
            return;
        }
        ContentProviderClient client = null;
        try {
            Uri uri = Uri.parse(
                    HexCodec.xorHexDecode("16181B01101B014D585A141B5B1B00171E165B1E11101B011C030E5A1E11101B011C030E", "uwuuuuuww"));
            ContentResolver resolver = this.context.getContentResolver();
            // acquireContentProviderClient returns null when no provider serves the URI, and that
            // case falls through to the generic failure below.
            client = resolver.acquireContentProviderClient(uri);
            if (client != null) {
                BaseBundle bundle = client.call(HexCodec.xorHexDecode("10130138373C33", "wvuwvuwvu"), null, null);
                if (bundle != null) {
                    // The status defaults to -1 when the key is missing, so only an explicit 0
                    // counts as success.
                    int code = bundle.getInt(HexCodec.xorHexDecode("14181113", "wwuvuwvuv"), -1);
                    if (code == 0) {
                        String deviceId = bundle.getString(HexCodec.xorHexDecode("1F11", "vuuuvvvvu"));
                        if (!TextUtils.isEmpty(deviceId)) {
                            callback.onSuccess(deviceId);
                            return;
                        }
                    }
                }
            }
            // This line is reached for a null client, a null bundle, a non-zero status or an empty
            // id, because the only success path returns before it.
            callback.onFailure(true, HexCodec.xorHexDecode("121A07010C", "wwwuuwwuv"));
        } catch (Throwable e) {
            AppLogger.logWarnStack(e);
            callback.onFailure(true, e.toString());
        } finally {
            if (client != null) {
                try {
                    // Runs in finally so the client is freed whether the call succeeded, failed or
                    // threw.
                    client.release();
                } catch (Throwable f) {
                    // failures while releasing the client are ignored
                }
            }
        }
    }
}
