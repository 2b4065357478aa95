/*
 * Fetches an identifier by reflection on a class loaded by name. The constructor loads and
 * instantiates that class and looks up two methods that each take a Context. fetchInfo calls the
 * first method and falls back to the second when the first yields nothing. Any lookup that fails
 * leaves its field null, and invokeIdMethod turns a null field into a null result.
 */
package com.dalveren.shpssdkbank.core.service.impl;

import android.content.Context;
import android.text.TextUtils;

import com.dalveren.shpssdkbank.util.HexCodec;
import com.dalveren.shpssdkbank.core.service.ResultCallback;
import com.dalveren.shpssdkbank.support.AppLogger;

import java.lang.reflect.Method;

public class ReflectIdProvider extends BaseRemoteService {
    /**
     * Both the class and the instance stay null when the class cannot be loaded or instantiated.
     */
    private Class targetClass;
    private Object targetInstance;
    private Method primaryIdMethod;
    private Method secondaryIdMethod;

    public ReflectIdProvider(Context context) {
        super(context);
        try {
            targetClass = Class
                    .forName(HexCodec.xorHexDecode("1619185B16181104181C125B1C13581C1B0719583C1127041A001E1113073C1A0619", "uvuuwvuvw"));
            // newInstance needs an accessible no-argument constructor; if it throws, the
            // constructor returns early and both method fields stay null.
            targetInstance = targetClass.newInstance();
        } catch (Throwable e) {
            AppLogger.logWarnStack(e);
            e.printStackTrace();
            return;
        }
        try {
            // Each lookup sits in its own try, so a missing first method does not prevent the
            // second from being found.
            this.primaryIdMethod = this.targetClass
                    .getMethod(HexCodec.xorHexDecode("1110023A373F31", "vuvuvvuuv"), Context.class);
        } catch (Throwable e) {
            AppLogger.logWarnStack(e);
            e.printStackTrace();
        }
        try {
            this.secondaryIdMethod = this.targetClass
                    .getMethod(HexCodec.xorHexDecode("11100331101117021B0220333C31", "vuwuuwvww"), Context.class);
        } catch (Throwable e) {
            AppLogger.logWarnStack(e);
            e.printStackTrace();
        }
    }

    @Override
    public boolean isSupported() {
        try {
            // Only checks that a class with the decoded name can be loaded; it does not check
            // whether the constructor's lookups succeeded.
            Class.forName(HexCodec.xorHexDecode("161A1858141B1207181C115B1F115B1F1807195B3C12250719031E1110073F18051A", "uuuvuuvuw"));
            return true;
        } catch (Throwable e) {
            AppLogger.logWarnStack(e);
            e.printStackTrace();
            return false;
        }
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

        String deviceId = invokeIdMethod(this.context, this.primaryIdMethod);
        if (TextUtils.isEmpty(deviceId)) {
            // The secondary method is tried only when the primary result is null or empty.
            deviceId = invokeIdMethod(this.context, this.secondaryIdMethod);
        }
        if (TextUtils.isEmpty(deviceId)) {
            callback.onFailure(true, HexCodec.xorHexDecode("131B06030F", "vvvwvvwvv"));
        } else {
            callback.onSuccess(deviceId);
        }
    }

    private String invokeIdMethod(Context context, Method method) {
        // Returns null without invoking when the instance or the method is missing; invocation
        // errors and a non-String return value are caught and logged, and they also give null.
        if ((this.targetInstance == null) || (method == null)) {
            return null;
        }
        String deviceId = null;
        try {
            deviceId = (String) method.invoke(this.targetInstance, context);
        } catch (Throwable e) {
            AppLogger.logWarnStack(e);
            e.printStackTrace();
        }
        return deviceId;
    }
}
