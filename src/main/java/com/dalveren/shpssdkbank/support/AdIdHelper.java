package com.dalveren.shpssdkbank.support;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Pair;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GoogleApiAvailability;
import com.dalveren.shpssdkbank.util.HexCodec;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class AdIdHelper {
    public static int getPlayServicesStatus(Context context) {
        int status = -1;
        try {
            return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        } catch (Throwable th) {
            return status;
        }
    }

    public static String getAdIdFromService(Context context) {
        try {
            context.getPackageManager().getPackageInfo(HexCodec.xorHexDecode("", ""), 0);
            AdIdServiceConnection adIdServiceConnection = new AdIdServiceConnection();
            Intent intent = new Intent(HexCodec.xorHexDecode("", ""));
            intent.setPackage(HexCodec.xorHexDecode("", ""));
            if (context.bindService(intent, adIdServiceConnection, 1)) {
                try {
                    AppLogger.logVerbose(HexCodec.xorHexDecode("", ""));
                    return new AdIdBinderProxy(adIdServiceConnection.takeBinder()).getAdvertisingId();
                } finally {
                    context.unbindService(adIdServiceConnection);
                }
            }
        } catch (Throwable e) {
            AppLogger.logWarnStack(e);
        }
        return "";
    }

    public static Pair<String, String> getAdvertisingIdInfo(Context context) {
        try {
            AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            String str;
            String str2;
            if (advertisingIdInfo.isLimitAdTrackingEnabled()) {
                str = "";
                str2 = "";
            } else {
                str = "";
                str2 = "";
            }
            return new Pair<>(HexCodec.xorHexDecode(str, str2), advertisingIdInfo.getId());
        } catch (Throwable th) {
            return new Pair<>(th.toString(), "");
        }
    }

    public static final class AdIdServiceConnection implements ServiceConnection {
        private static final long POLL_TIMEOUT_SECONDS = 2L;
        boolean alreadyTaken;
        private final LinkedBlockingQueue<IBinder> binderQueue;

        private AdIdServiceConnection() {
            this.alreadyTaken = false;
            this.binderQueue = new LinkedBlockingQueue<>(1);
        }

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            if (service != null) {
                this.binderQueue.offer(service);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }

        // Waits for the bound service's binder; may only be called once.
        public IBinder takeBinder() throws InterruptedException {
            if (!this.alreadyTaken) {
                this.alreadyTaken = true;
                try {
                    IBinder iBinder = this.binderQueue.poll(POLL_TIMEOUT_SECONDS, TimeUnit.SECONDS);
                    if (iBinder != null) {
                        return iBinder;
                    }
                    throw new IllegalStateException(HexCodec.xorHexDecode("", ""));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw e;
                }
            } else {
                throw new IllegalStateException();
            }
        }
    }

    // Hand-written proxy for the advertising id service interface.
    public static final class AdIdBinderProxy implements IInterface {
        private final IBinder binder;

        public AdIdBinderProxy(IBinder binder) {
            this.binder = binder;
        }

        @Override
        public IBinder asBinder() {
            return this.binder;
        }

        public String getAdvertisingId() throws RemoteException {
            Parcel obtain = Parcel.obtain();
            Parcel obtain2 = Parcel.obtain();
            try {
                obtain.writeInterfaceToken(HexCodec.xorHexDecode("", ""));
                this.binder.transact(1, obtain, obtain2, 0);
                obtain2.readException();
                return obtain2.readString();
            } finally {
                obtain2.recycle();
                obtain.recycle();
            }
        }

        public boolean setAdTrackingLimited(boolean isLimited) throws RemoteException {
            Parcel obtain = Parcel.obtain();
            Parcel obtain2 = Parcel.obtain();
            try {
                obtain.writeInterfaceToken(HexCodec.xorHexDecode("", ""));
                obtain.writeInt(isLimited ? 1 : 0);
                this.binder.transact(2, obtain, obtain2, 0);
                obtain2.readException();
                return obtain2.readInt() != 0;
            } finally {
                obtain2.recycle();
                obtain.recycle();
            }
        }
    }
}
