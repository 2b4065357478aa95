/*
 * Reads a device identifier from a content provider. isSupported first checks that a provider
 * authority resolves. fetchInfo then queries a fixed URI, reads one column of the first row and
 * reports the string through the callback, and the finally block closes the cursor on every path.
 * A missing callback or context returns without reporting anything.
 */
package com.dalveren.shpssdkbank.core.service.impl;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.dalveren.shpssdkbank.form.IoUtils;
import com.dalveren.shpssdkbank.util.HexCodec;
import com.dalveren.shpssdkbank.core.service.ResultCallback;
import com.dalveren.shpssdkbank.support.AppLogger;

public class ContentUriIdProvider extends BaseRemoteService {
    public ContentUriIdProvider(Context context) {
        super(context);
    }

    @Override
    public boolean isSupported() {
        try {
            PackageManager packageManager = this.context.getPackageManager();
            // A null package manager or an authority that resolves to no provider both count as
            // unsupported; any exception is logged and also yields false.
            if (packageManager == null ||
                    packageManager.resolveContentProvider(
                        HexCodec.xorHexDecode("141A18591A131C0C025913190E1A135B1907121B1C1304121E", "wuuwwvuvw"), 0)
                        == null) {
                return false;
            }
            return true;
        } catch (Throwable e) {
            AppLogger.logWarnStack(e);
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void fetchInfo(ResultCallback callback) {
        if (callback == null || this.context == null) {
            return;
        }
        // The false flag passed to onFailure marks the unsupported case, while the other failures
        // pass true to mark an attempt that failed.
        if (!isSupported()) {
            callback.onFailure(false, null);
            return;
        }
        Cursor cursor = null;
        try {
            Uri uri = Uri.parse(HexCodec.xorHexDecode("141919021018014F585815181B5B1B101C0D0258111A0C1B105B180713191F1105111E58", "wvwvuvuuw"));
            // The query passes a null projection and a null selection together with one selection
            // argument, so the provider decides how that argument is used.
            cursor = this.context.getContentResolver().query(uri, null, null, new String[] {
                    HexCodec.xorHexDecode("1A171C13", "uvuwuvvwu")
            }, null);
            String deviceId = readColumnValue(cursor);
            // A null cursor, a closed cursor, a missing column or an empty value all arrive here
            // as null or empty and are reported as a failure with a fixed message.
            if (TextUtils.isEmpty(deviceId)) {
                callback.onFailure(true, HexCodec.xorHexDecode("131B07010F", "vvwuvuuvu"));
            } else {
                callback.onSuccess(deviceId);
            }
        } catch (Throwable e) {
            AppLogger.logWarnStack(e);
            // Exceptions from parsing, querying or reading become a failure that carries the
            // exception text.
            callback.onFailure(true, e.toString());
        } finally {
            IoUtils.closeQuietly(cursor);
        }
    }

    private String readColumnValue(Cursor cursor) {
        // Returns null for a null or closed cursor; otherwise returns the named column of the
        // first row.
        if ((cursor == null) || (cursor.isClosed())) {
            return null;
        }
        cursor.moveToFirst();
        int num = cursor.getColumnIndex(HexCodec.xorHexDecode("0316190010", "uwuuuvuuv"));
        // getColumnIndex returns -1 when the column is missing
        if (num >= 0) {
            return cursor.getString(num);
        }
        return null;
    }
}
