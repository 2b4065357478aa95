/*
 * Describes a bound-service identifier source to its base class through three overrides. The bind
 * intent names both an explicit component and an action, the request parcel begins with an
 * interface token, and the transaction code is fixed at 3. isSupported depends only on whether a
 * particular package is installed.
 */
package com.dalveren.shpssdkbank.core.service.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Parcel;

import com.dalveren.shpssdkbank.util.HexCodec;

public class ComponentIdProvider extends BaseRemoteService {
    public ComponentIdProvider(Context context) {
        super(context);
    }

    @Override
    public Parcel createRequestParcel() {
        // Starts from the base class parcel and then appends the interface token, which the
        // receiving Binder side checks before it reads the call.
        Parcel request = super.createRequestParcel();
        request.writeInterfaceToken(
                HexCodec.xorHexDecode("151A1B58170402045B1B0617582502070719131813180216050E313F31583F321E13361C12193F1802120511141510",
                        "vuvvvwwwu"));
        return request;
    }

    @Override
    public int getTransactionCode() {
        return 3;
    }

    @Override
    public Intent createBindIntent() {
        // Setting both the action and an explicit component makes the intent resolve to a single
        // service rather than to any service that matches.
        Intent intent = new Intent();
        String action = HexCodec.xorHexDecode("1518185814040205581B0414581414031F19185934353632242529323E31", "vwuvuwwvv");
        intent.setAction(action);
        ComponentName component = new ComponentName(
                HexCodec.xorHexDecode("141A185B170600055B1A06145B25000506191218101B0214070F313E31", "wuuuvuuvu"),
                HexCodec.xorHexDecode("1519185B14050306591B05145B260306051B131B101B0117040C333F325B2600060619121B131B0114040F313E32251007031F1510", "vvuuuvvuw"));
        intent.setComponent(component);
        return intent;
    }

    @Override
    public boolean isSupported() {
        try {
            PackageManager packageManager = this.context.getPackageManager();
            // getPackageInfo throws NameNotFoundException when the package is absent, so reaching
            // the return means the package is installed; flags 0 asks for no extra details.
            packageManager.getPackageInfo(HexCodec.xorHexDecode("16181A58170402065918041658250207051B101A12180216050C333C33", "uwwvvwwuw"), 0);
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }
}
