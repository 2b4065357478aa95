package com.dalveren.shpssdkbank.core.service.impl;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Parcel;

import com.dalveren.shpssdkbank.support.AppLogger;
import com.dalveren.shpssdkbank.util.StringCodec;

/**
 * Another vendor service using the base bind-and-call flow. It supplies the bind component, an
 * interface token for the request and a check that the vendor package is installed. It keeps
 * FIRST_CALL_TRANSACTION as its code and does not override fetchInfo. So unlike VendorServiceFive,
 * it binds without starting the service first.
 */
public class VendorServiceTen extends BaseRemoteService {

    public VendorServiceTen(Context context) {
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
        // Written first so the remote enforceInterface check sees the matching descriptor before
        // the call is dispatched.
        parcel.writeInterfaceToken(StringCodec.decode("161A1A5906141A05001B1259161B1105191C115B1312031C14131C11061205031C14135B3C3112011C16123F11261005011C1612",
                "uuwwuuwvu"));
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
        // Setting both package and class makes this an explicit Intent, which bindService requires
        // on Android 5.0 and later.
        intent.setClassName(StringCodec.decode("14181B5B05171A0602191058141812051A1E13591210001F14101E13041307001F1410",
                "wwvuvvwuw"),
                StringCodec.decode("1519185B04171B040218115B14191204181E12581110011F15121E12051007011F1512593213031C14133F13241304031C1413",
                "vvuuwvvww"));
        return intent;
    }

    @Override
    public boolean isSupported() {
        try {
            Context local = context;
            if (local != null) {
                // A missing package throws and ends in false, so fetchInfo reports onFailure with
                // init false without trying to bind.
                PackageInfo packageInfo = local.getPackageManager()
                        .getPackageInfo(StringCodec.decode("151A1A5804161A040018125917191305181C125B1313011E14121C12061204011E1412",
                                "vuwvwwwwu"), 0);
                return packageInfo != null;
            }
        } catch (Throwable ignore) {
            AppLogger.logWarnStack(ignore);
            ignore.printStackTrace();
        }
        return false;
    }
}
