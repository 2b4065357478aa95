package com.dalveren.liveimsdk.custom.manager;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * The IM manager that CustomIMSingleService owns from its onCreate to its onDestroy. It is started
 * once, answers every bind with its binder, through which a bound client reaches this manager, and
 * is released when the service goes.
 */
public class CustomIMManager {

    private final IMBinder binder = new IMBinder();
    private volatile boolean started;

    public void start() {
        started = true;
    }

    public IBinder getBinder(Intent intent) {
        return binder;
    }

    public void release() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    /** What a client bound to the service receives: the service's manager. */
    public class IMBinder extends Binder {
        public CustomIMManager getManager() {
            return CustomIMManager.this;
        }
    }
}
