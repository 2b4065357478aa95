/*
 * Reads an identifier from a content provider, gated by a system property. isSupported reads the
 * property by reflection and compares it with an expected value. fetchInfo then queries a fixed
 * URI, takes one column from the first row and reports it through the callback. The finally block
 * closes the cursor whatever happens.
 */
package com.dalveren.shpssdkbank.core.service.impl;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.dalveren.shpssdkbank.form.IoUtils;
import com.dalveren.shpssdkbank.util.HexCodec;
import com.dalveren.shpssdkbank.core.service.ResultCallback;
import com.dalveren.shpssdkbank.support.AppLogger;

import java.lang.reflect.Method;

public class SystemPropertyIdProvider extends BaseRemoteService {
    public SystemPropertyIdProvider(Context context) {
        super(context);
    }

    @Override
    public boolean isSupported() {
        // The default passed here is returned when the property is unset or the reflective read
        // fails, so the outcome on failure depends on how that default compares with the expected
        // value.
        String property = getSystemProperty(
                HexCodec.xorHexDecode("051307061C04015B060C055B1C11121B011C131F10071C135B060005061A07011211", "uvuuuwuuu"),
                HexCodec.xorHexDecode("46", "vuwuvwuuu"));
        return TextUtils.equals(property, HexCodec.xorHexDecode("46", "wwwvvwvuv"));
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
        Cursor cursor = null;
        try {
            Uri uri = Uri.parse(HexCodec.xorHexDecode("15191B03101B014C5A59151A1A5B031C001A580018045B3C11260719001C1310075A3F111318011E131C10043C12593A363C31", "vvuwuuuvu"));
            // Every query parameter except the URI is null, so the provider returns its default
            // projection and rows.
            cursor = this.context.getContentResolver().query(uri, null, null, null, null);
            // Only the first row is read. A null or empty cursor reports a failure.
            if (cursor != null && cursor.moveToNext()) {
                int index = cursor.getColumnIndex(HexCodec.xorHexDecode("0114190310", "wuuvuvvvu"));
                String deviceId = cursor.getString(index);
                if (TextUtils.isEmpty(deviceId)) {
                    // An empty or null value reports a failure with a fixed message, whereas a
                    // null cursor or no rows reports a failure with a null message.
                    callback.onFailure(true, HexCodec.xorHexDecode("131806020F", "vuvvvvwuu"));
                } else {
                    callback.onSuccess(deviceId);
                }
            } else {
                callback.onFailure(true, null);
            }
        } catch (Throwable e) {
            // Exceptions are logged and reported as a failure that carries the exception text.
            AppLogger.logWarnStack(e);
            e.printStackTrace();
            callback.onFailure(true, e.toString());
        } finally {
            IoUtils.closeQuietly(cursor);
        }
    }

    // Reads a system property by reflection, falling back to the default value on failure
    private String getSystemProperty(String key, String defaultValue) {
        // Starting from the default means any exception below leaves the caller's default in
        // place.
        String result = defaultValue;
        try {
            Class cls = Class
                    .forName(HexCodec.xorHexDecode("161911071A1F115B190459260C06021018260518051007021C1005", "wwuuuvuuv"));
            Method getPropertyMethod = cls
                    .getMethod(HexCodec.xorHexDecode("101002", "wuvvuwvvu"), String.class, String.class);
            // The key and default are passed in that order; invocation errors and a failed String
            // cast are caught below, and the default is kept.
            result = (String) getPropertyMethod.invoke(cls, key, defaultValue);
        } catch (Throwable e) {
            AppLogger.logWarnStack(e);
            e.printStackTrace();
        }
        return result;
    }
}
