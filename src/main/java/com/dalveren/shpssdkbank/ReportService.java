package com.dalveren.shpssdkbank;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The binder interface of SdkBinderService (what aidl would generate for
 * {@code interface ReportService { ParcelData queryResult(int requestCode); }}).
 */
public interface ReportService extends IInterface {
    ParcelData queryResult(int requestCode) throws RemoteException;

    abstract class Stub extends Binder implements ReportService {
        private static final String DESCRIPTOR = "com.dalveren.shpssdkbank.ReportService";
        static final int TRANSACTION_queryResult = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local stub in this process, else a proxy that transacts with the remote one. */
        public static ReportService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ReportService) {
                return (ReportService) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_queryResult) {
                data.enforceInterface(DESCRIPTOR);
                ParcelData result = queryResult(data.readInt());
                reply.writeNoException();
                if (result != null) {
                    reply.writeInt(1);
                    result.writeToParcel(reply, 0);
                } else {
                    reply.writeInt(0);
                }
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static final class Proxy implements ReportService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public ParcelData queryResult(int requestCode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(requestCode);
                    remote.transact(TRANSACTION_queryResult, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? ParcelData.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
