package com.dalveren.shpssdkbank.core.service.impl;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Parcel;

import com.dalveren.shpssdkbank.support.AppLogger;
import com.dalveren.shpssdkbank.util.StringCodec;
import com.dalveren.shpssdkbank.core.service.ResultCallback;

/**
 * Starts a vendor service explicitly and only then runs the inherited bind-and-call flow. It
 * overrides the bind Intent, the interface token, the transaction code and the support check. In
 * fetchInfo, startRemoteService must succeed before super.fetchInfo binds; otherwise the request
 * ends without a bind.
 */
public class VendorServiceFive extends BaseRemoteService {

    public VendorServiceFive(Context context) {
        super(context);
    }

    /**
     * Returns true only when startService gives back a ComponentName, which Android does only
     * after resolving and starting the target service.
     */
    private boolean startRemoteService() {
        try {
            Intent intent = new Intent();
            intent.setClassName(StringCodec.decode("15191A581B111F13581B0516", "vvwvvuvwv"),
                    StringCodec.decode("15181B5918111E125B1B041759061005001C1512583A06143C1A261305001E1610",
                            "vwvwuuwvu"));
            intent.setPackage(StringCodec.decode("15181B5918131F11591B0417", "vwvwuwvuw"));
            intent.setAction(StringCodec.decode("15191B5B15031959180517581414021E181B58050214050259041004001F1612",
                    "vvvuwvwwu"));
            // Sends the caller's package name, as createBindIntent does for the bind Intent too.
            intent.putExtra(StringCodec.decode("14181B591703195818041658071404161B5B071C1119141B12",
                    "wwvwuvwvu"), context.getPackageName());
            intent.putExtra(StringCodec.decode("16191B591502185818061758071605171B5B0703181E19041302",
                    "uvvwwwvvu"), true);
            // startService can throw, for example under background start limits on newer Android
            // versions; the catch turns that into false.
            return context.startService(intent) != null;
        } catch (Throwable ignored) {
            AppLogger.logWarnStack(ignored);
            ignored.printStackTrace();
        }
        return false;
    }

    /**
     * 构建请求使用的Parcel
     *
     * @return Parcel
     */
    @Override
    public Parcel createRequestParcel() {
        Parcel parcel = super.createRequestParcel();
        parcel.writeInterfaceToken(StringCodec.decode("151A1B5B140018581B1F17583805143F123E1801130710141513",
                "vuvuvuvvw"));
        return parcel;
    }

    @Override
    public int getTransactionCode() {
        // Uses a fixed code of 3 instead of FIRST_CALL_TRANSACTION (1), so the remote method
        // called here differs from the base default.
        return 3;
    }

    /**
     * 获取绑定服务的Intent
     *
     * @return Intent
     */
    @Override
    public Intent createBindIntent() {
        Intent intent = new Intent();
        intent.setClassName(StringCodec.decode("161A185B18121F1259180614", "uuuuuvvvw"),
                StringCodec.decode("14181B5B1A111C125B1A04175B041007001C1412583804143C12261205001C1410",
                        "wwvuwuuvu"));
        intent.setAction(StringCodec.decode("15191A581702185B1B0517591716031F1A1858141E181103195B051304011F1612",
                "vvwvuwvuv"));
        // Carries the caller's package name in the bind Intent as well as in the start Intent.
        intent.putExtra(StringCodec.decode("141A185B1502195B1A04145B051605161859071E121B161A12", "wuuuwwwuw"), context.getPackageName());
        return intent;
    }

    @Override
    public boolean isSupported() {
        try {
            Context local = context;
            if (local != null) {
                PackageInfo packageInfo = local.getPackageManager()
                        .getPackageInfo(StringCodec.decode("14181B5B18121C11591A0417", "wwvuuvuuw"),
                                0);
                // A missing package throws NameNotFoundException and falls through to false.
                return packageInfo != null;
            }
        } catch (Throwable ignore) {
            AppLogger.logWarnStack(ignore);
            ignore.printStackTrace();
        }
        return false;
    }

    @Override
    public void fetchInfo(ResultCallback callback) {
        // If the start fails, the callback gets onFailure with true, as for a failed bind.
        if (startRemoteService()) {
            super.fetchInfo(callback);
        } else if (callback != null) {
            // A null callback is skipped here, matching the null check in the base fetchInfo.
            callback.onFailure(true, null);
        }
    }
}
