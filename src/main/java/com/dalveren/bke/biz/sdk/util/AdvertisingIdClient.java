/*
 * Reads the advertising ID and limit-ad-tracking flag by binding directly to the Google Play
 * services advertising ID service and making its binder calls by hand. getAdvertisingIdInfo checks
 * that the Play Store package exists and binds with an AdServiceConnection. It then blocks in
 * takeBinder until onServiceConnected hands over the binder, makes two calls through
 * AdIdServiceProxy, and unbinds.
 */
package com.dalveren.bke.biz.sdk.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.dalveren.bke.lib.log.SLog;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;

public class AdvertisingIdClient {

    static final String TAG = "AdvertisingIdClient";

    public static AdInfo getAdvertisingIdInfo(Context context) throws Exception {
        // Service connection callbacks are delivered on the main thread, so blocking there for the
        // binder would never end.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot be called from the main thread");
        }

        try {
            PackageManager pm = context.getPackageManager();
            // Throws NameNotFoundException when the Play Store package is absent. The exception is
            // logged and rethrown before any bind is tried.
            pm.getPackageInfo("com.android.vending", 0);
        } catch (Exception e) {
            SLog.w(TAG, "getAdvertisingIdInfo is throw:", e);
            throw e;
        }

        AdServiceConnection adServiceConnection = new AdServiceConnection();
        Intent serviceIntent = new Intent("com.google.android.gms.ads.identifier.service.START");
        serviceIntent.setPackage("com.google.android.gms");
        // BIND_AUTO_CREATE starts the service if needed; a false result means no connection was
        // made, reported as an IOException.
        boolean hasBound = context.bindService(serviceIntent, adServiceConnection, Context.BIND_AUTO_CREATE);
        if (!hasBound) {
            throw new IOException("Google Play connection failed");
        }
        try {
            // Both remote calls use the same binder, and the finally block unbinds whether they
            // return or throw.
            AdIdServiceProxy adIdServiceProxy = new AdIdServiceProxy(adServiceConnection.takeBinder());
            return new AdInfo(adIdServiceProxy.getAdvertisingId(), adIdServiceProxy.getLimitAdTracking(true));
        } catch (Exception e) {
            SLog.w(TAG, "getAdvertisingIdInfo is throw:", e);
            throw e;
        } finally {
            context.unbindService(adServiceConnection);
        }
    }

    public static final class AdInfo {
        private final String advertisingId;
        private final boolean limitAdTrackingEnabled;

        public AdInfo(String advertisingId, boolean limitAdTrackingEnabled) {
            this.advertisingId = advertisingId;
            this.limitAdTrackingEnabled = limitAdTrackingEnabled;
        }

        public String getId() {
            return this.advertisingId;
        }

        public boolean isLimitAdTrackingEnabled() {
            return this.limitAdTrackingEnabled;
        }
    }

    public static final class AdServiceConnection implements ServiceConnection {

        /**
         * Set by the first takeBinder call, so a second call throws IllegalStateException.
         */
        boolean bound = false;
        /**
         * Capacity one: the main-thread callback puts the binder, and the worker thread blocks in
         * take until it arrives.
         */
        private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

        private AdServiceConnection() {
        }

        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                // An interrupt during put is only logged; the queue stays empty and takeBinder
                // keeps waiting.
                this.binderQueue.put(service);
            } catch (InterruptedException e) {
                SLog.w(TAG, "onServiceConnected is throw:", e);
            }

        }

        public void onServiceDisconnected(ComponentName name) {
        }

        public IBinder takeBinder() throws InterruptedException {
            if (bound) {
                throw new IllegalStateException();
            } else {
                this.bound = true;
                return this.binderQueue.take();
            }
        }
    }

    public static final class AdIdServiceProxy implements IInterface {
        private IBinder binder;

        public AdIdServiceProxy(IBinder binder) {
            this.binder = binder;
        }

        public IBinder asBinder() {
            return this.binder;
        }

        public String getAdvertisingId() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            String advertisingId;
            try {
                // The interface token lets the remote side check the descriptor. readException
                // rethrows any error the service wrote, before the reply string is read.
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                this.binder.transact(1, data, reply, 0);
                reply.readException();
                advertisingId = reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }

            return advertisingId;
        }

        public boolean getLimitAdTracking(boolean flag) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            boolean limitAdTracking;
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                // The flag is sent as 1 or 0, and any nonzero int in the reply is read as true.
                data.writeInt(flag ? 1 : 0);
                this.binder.transact(2, data, reply, 0);
                reply.readException();
                limitAdTracking = 0 != reply.readInt();
            } finally {
                reply.recycle();
                data.recycle();
            }

            return limitAdTracking;
        }
    }
}
