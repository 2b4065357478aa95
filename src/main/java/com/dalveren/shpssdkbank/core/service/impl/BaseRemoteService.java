/*
 * Default SdkService that reports itself unsupported and holds the shared bind-and-call flow for
 * subclasses. A subclass supplies the bind Intent, the request Parcel, the transaction code and
 * its own isSupported. fetchInfo binds with that Intent and waits on BinderConnection until a
 * binder arrives. It then sends one synchronous transaction through RemoteStringCall and reads the
 * reply as a string. The service is unbound in every case.
 */
package com.dalveren.shpssdkbank.core.service.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import com.dalveren.shpssdkbank.util.StringCodec;
import com.dalveren.shpssdkbank.core.service.ResultCallback;
import com.dalveren.shpssdkbank.core.service.SdkService;

import java.util.concurrent.LinkedBlockingQueue;

public class BaseRemoteService implements SdkService {

    protected Context context;

    public BaseRemoteService(Context context) {
        this.context = context;
    }

    /**
     * 构建请求使用的Parcel
     *
     * @return Parcel
     */
    public Parcel createRequestParcel() {
        return Parcel.obtain();
    }

    /**
     * 构建结果使用的Parcel
     *
     * @return Parcel
     */
    public Parcel createReplyParcel() {
        return Parcel.obtain();
    }

    public int getTransactionCode() {
        return IBinder.FIRST_CALL_TRANSACTION;
    }

    public Intent createBindIntent() {
        return new Intent();
    }

    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public void fetchInfo(ResultCallback callback) {
        // A null callback or null context returns silently, so the caller gets no callback at all
        // in these two cases.
        if (callback == null) {
            return;
        }
        if (context == null) {
            return;
        }
        if (!isSupported()) {
            // The init flag is false only on this path; bind, transaction and empty-result
            // failures below all pass true.
            callback.onFailure(false, null);
            return;
        }
        BinderConnection connection = new BinderConnection();
        try {
            // bindService returning false means the service could not be resolved or bound, so no
            // binder will ever arrive and waiting would hang.
            if (!context.bindService(createBindIntent(), connection, Context.BIND_AUTO_CREATE)) {
                callback.onFailure(true, StringCodec.decode("141F1B125510141C19", "vvuvuvuuu"));
                return;
            }
            try {
                // takeBinder blocks until onServiceConnected runs, and that callback is delivered
                // on the main thread, so fetchInfo must be called from a worker thread.
                String info = new RemoteStringCall(connection.takeBinder(), createRequestParcel(),
                        createReplyParcel(), getTransactionCode()).transactForString();
                if (TextUtils.isEmpty(info)) {
                    callback.onFailure(true, StringCodec.decode("131B07030C", "vvwwuvvwu"));
                } else {
                    callback.onSuccess(info);
                }
            } finally {
                // Unbinding in finally releases the connection even when the transaction or the
                // callback throws.
                context.unbindService(connection);
            }
        } catch (Throwable e) {
            // Catching Throwable turns an interrupt, a RemoteException or an IllegalStateException
            // into a failure callback with the exception's text.
            callback.onFailure(true, e.toString());
        }

    }

    /**
     * Wraps a single transaction on a binder; the object owns both parcels and recycles them after
     * its one call.
     */
    public static final class RemoteStringCall implements IInterface {
        private final IBinder binder;
        private final Parcel data;
        private final Parcel reply;
        private final int code;

        public RemoteStringCall(IBinder binder, Parcel request, Parcel reply, int code) {
            this.binder = binder;
            this.data = request;
            this.reply = reply;
            this.code = code;
        }

        @Override
        public IBinder asBinder() {
            return binder;
        }

        public String transactForString() throws RemoteException {
            // A subclass may return null from a parcel factory; the call is then skipped and the
            // null result becomes the empty-result failure.
            if (data == null || reply == null) {
                return null;
            }
            try {
                // Flag 0 makes the call synchronous, so the reply Parcel is filled before transact
                // returns.
                binder.transact(code, data, reply, 0);
                // Rethrows any exception the remote side wrote with writeException, before the
                // string is read.
                reply.readException();
                return reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }

    public static final class BinderConnection implements ServiceConnection {

        /**
         * Capacity 1 matches the single binder expected per connection; take() waits until it is
         * filled.
         */
        private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
        boolean taken = false;

        private BinderConnection() {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                binderQueue.put(service);
            } catch (InterruptedException ignore) {
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        public IBinder takeBinder() throws InterruptedException {
            // A second call would block forever on the now-empty queue, so it fails fast instead.
            if (taken) {
                throw new IllegalStateException();
            }
            taken = true;
            return binderQueue.take();
        }
    }
}
