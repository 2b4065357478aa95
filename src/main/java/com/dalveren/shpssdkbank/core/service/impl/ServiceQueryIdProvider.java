/*
 * Identifier source for a bound service. It is available only when a given package is installed
 * and that package exposes a service for a given action. It gives the base class a bind intent
 * limited to one package by action, and a request parcel that begins with an interface token.
 */
package com.dalveren.shpssdkbank.core.service.impl;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Parcel;

import com.dalveren.shpssdkbank.util.HexCodec;
import com.dalveren.shpssdkbank.support.AppLogger;

import java.util.List;

public final class ServiceQueryIdProvider extends BaseRemoteService {
    public ServiceQueryIdProvider(Context context) {
        super(context);
    }

    @Override
    public boolean isSupported() {
        try {
            Context context = this.context;
            if (context != null) {
                PackageManager packageManager = context.getPackageManager();
                // Throws NameNotFoundException if the package is missing; the catch turns that
                // into false before the service query runs.
                packageManager.getPackageInfo(
                        HexCodec.xorHexDecode("151818591E021400101F591D001F13", "vwuwvwuwu"), 0);
                Intent intent = new Intent(
                        HexCodec.xorHexDecode("15191858021A131F0558190513191112001F15135B392730393F322529263325233E3533",
                                "vvuvwuwvv"));
                intent.setPackage(HexCodec.xorHexDecode("14181A591F031702101E591F001E12", "wwwwwvvuu"));
                // setPackage restricts resolution to that package, so an empty list means the
                // package has no service for the action.
                List<ResolveInfo> resolveInfos = packageManager.queryIntentServices(intent, 0);
                return !resolveInfos.isEmpty();
            }
        } catch (Throwable e) {
            AppLogger.logWarnStack(e);
        }
        return false;
    }

    @Override
    public Intent createBindIntent() {
        // With an action and a package but no class name, the system picks the matching service
        // inside that package.
        Intent serviceQueryIntent = new Intent(
                HexCodec.xorHexDecode("151A1A5B0018131E04581A07101B1312011E1510593A2532393E33252A243027213E3432",
                        "vuwuuwwww"));
        serviceQueryIntent.setPackage(HexCodec.xorHexDecode("16191B5B1E031601101C581E021F12", "uvvuvvwvu"));
        return serviceQueryIntent;
    }

    @Override
    public Parcel createRequestParcel() {
        Parcel request = super.createRequestParcel();
        // The token is appended after the base parcel contents, and the remote side compares it
        // before reading the call.
        request.writeInterfaceToken(
                HexCodec.xorHexDecode("14191A590319121C0659190712181213031C141359161F121A5B3A0713193313001F16103E121219021F101C1005251205001F1510",
                        "wvwwvvvuu"));
        return request;
    }
}
