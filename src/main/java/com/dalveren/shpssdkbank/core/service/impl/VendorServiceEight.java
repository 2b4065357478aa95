package com.dalveren.shpssdkbank.core.service.impl;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Parcel;

import com.dalveren.shpssdkbank.support.AppLogger;
import com.dalveren.shpssdkbank.util.StringCodec;

/**
 * Talks to one vendor service through the base bind-and-call flow. It supplies the component to
 * bind, an interface token for the request and a package check for support. The transaction code
 * stays at the inherited FIRST_CALL_TRANSACTION.
 */
public class VendorServiceEight extends BaseRemoteService {

    public VendorServiceEight(Context context) {
        super(context);
    }

    /**
     * 构建请求使用的Parcel
     *
     * @return Parcel
     */
    @Override
    public Parcel createRequestParcel() {
        Parcel parcel = super.createRequestParcel();
        // The token must be written before any other data, because the remote side checks it with
        // enforceInterface and rejects the call on mismatch.
        parcel.writeInterfaceToken(StringCodec.decode("1618185B0C001F591310011C16131C12041207011C16135B3F3312031E16101F113F1903100513141510",
                "uwuuvuvww"));
        return parcel;
    }

    /**
     * 获取绑定服务的Intent
     *
     * @return Intent
     */
    @Override
    public Intent createBindIntent() {
        Intent intent = new Intent();
        intent.setClassName(StringCodec.decode("151A1B580F031C581113031F15101F11051004031F1510", "vuvvuvuvu"),
                StringCodec.decode("151918590D001C5B1213001C14121C11061304001C14125B3110001F15101E13261007001F1510",
                        "vvuwwuuuv"));
        return intent;
    }

    @Override
    public boolean isSupported() {
        try {
            Context local = context;
            if (local != null) {
                // getPackageInfo throws NameNotFoundException when the package is absent; the
                // catch below turns that into false.
                PackageInfo packageInfo = local.getPackageManager()
                        .getPackageInfo(StringCodec.decode("16181B590F001E5B1210011F14101C13061307011F1410",
                                "uwvwuuwuv"), 0);
                return packageInfo != null;
            }
        } catch (Throwable ignore) {
            AppLogger.logWarnStack(ignore);
            ignore.printStackTrace();
        }
        // Also reached when the context is null.
        return false;
    }
}
