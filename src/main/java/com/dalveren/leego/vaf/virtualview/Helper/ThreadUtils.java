/*
 * Provides two lazily started execution contexts, one on the main looper and one on a dedicated
 * worker HandlerThread, each wrapping a Handler for posting work plus a queue of jobs run only
 * when that looper goes idle. The first call to any posting or query method runs onInit, which
 * must call init to create the handler and, via a posted runnable, register an idle handler that
 * drains the idle queue in time-limited batches.
 */
package com.dalveren.leego.vaf.virtualview.Helper;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.MessageQueue;
import android.os.SystemClock;

import com.dalveren.app.apm.ApmReporter;
import com.dalveren.app.asm.fix.androidx.HandlerThreadFix;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ThreadUtils {
    public static abstract class ThreadEntity {
        private static final long MIN_ALLOWED_TIME = 10;
        private static final long FRAME_TIME = 16;


        private volatile Handler handler;
        private Thread thread;
        private MessageQueue messageQueue;

        private volatile boolean waitingIdleTrigger;

        private final Queue<Runnable> idleQueue = new ConcurrentLinkedQueue<Runnable>();

        public abstract void onInit();

        /**
         * Double-checked on the volatile handler; init assigns it, so an onInit that never calls
         * init runs again on every call.
         */
        public void ensureInit() {
            if (handler == null) {
                synchronized (this) {
                    if (handler == null) {
                        onInit();
                    }
                }
            }
        }

        /**
         * Clearing the flag first lets a later off-thread runOnIdle send a fresh wake-up message.
         */
        public void handleIdle() {
            waitingIdleTrigger = false;
            if (idleQueue.isEmpty()) {
                return;
            }

            long startTime = SystemClock.uptimeMillis();

            while (!idleQueue.isEmpty()) {
                // Jobs run unchecked for the first 10 ms; e.g. at 12 ms on API 23 and up the loop
                // stops if other messages are pending, and the retained idle handler resumes it at
                // the next idle.
                long allowedTime = SystemClock.uptimeMillis() - startTime;
                if (allowedTime > MIN_ALLOWED_TIME) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if(messageQueue == null || !messageQueue.isIdle()) {
                            //there is more msgs ahead, give up idle jobs
                            return;
                        }
                    }
                    else if(allowedTime >= FRAME_TIME){
                        //cannot be sure that there is more msgs ahead, trigger idle jobs from extra msg
                        handler.sendEmptyMessage(0);
                        return;
                    }
                }
                Runnable runnable = idleQueue.poll();
                if (runnable != null) {
                    runnable.run();
                }
            }
        }

        public void init(Looper looper) {
            thread = looper.getThread();
            handler = new Handler(looper);

            // Looper.myQueue only returns the queue of the calling thread, so the queue lookup and
            // idle-handler registration must run on the target looper.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    boolean onMainLooper = Looper.getMainLooper() == Looper.myLooper();
                    // trace the runnable only when it runs on the main looper
                    if (onMainLooper) {
                        android.os.Trace.beginSection("ThreadUtils$ThreadEntity$1.run");
                    }
                    messageQueue = Looper.myQueue();
                    messageQueue.addIdleHandler(new MessageQueue.IdleHandler() {
                        @Override
                        public boolean queueIdle() {
                            handleIdle();
                            // Returning true keeps the idle handler registered for every later
                            // idle period.
                            return true;
                        }
                    });
                    if (onMainLooper) {
                        android.os.Trace.endSection();
                    }
                }
            });
        }

        public boolean isCurrentThread() {
            ensureInit();
            return Thread.currentThread() == thread;
        }

        public void post(Runnable runnable) {
            ensureInit();
            handler.post(runnable);
        }

        public void postAtFrontOfQueue(Runnable runnable) {
            ensureInit();
            handler.postAtFrontOfQueue(runnable);
        }

        public void postDelayed(Runnable runnable, long delayMills) {
            ensureInit();
            handler.postDelayed(runnable, delayMills);
        }

        /**
         * Runs synchronously when already on this entity's thread, otherwise queues it behind
         * pending messages.
         */
        public void run(Runnable runnable) {
            ensureInit();
            if (isCurrentThread()) {
                runnable.run();
            } else {
                post(runnable);
            }
        }

        public void runOnIdle(Runnable runnable) {
            ensureInit();
            idleQueue.add(runnable);
            // On its own thread the looper idles after the current message, so no wake-up is
            // needed.
            if (isCurrentThread()) {
                return;
            }
            if (!waitingIdleTrigger) {
                waitingIdleTrigger = true;
                // The empty message does nothing itself; it wakes a possibly sleeping looper so it
                // goes idle again and drains the queue.
                handler.sendEmptyMessage(0);
            }
        }
    }

    public static ThreadEntity Main = new ThreadEntity() {

        @Override
        public void onInit() {
            init(Looper.getMainLooper());
        }
    };


    public static ThreadEntity Worker = new ThreadEntity() {

        @Override
        public void onInit() {
            HandlerThread handlerThread = new HandlerThread("DREVVWorker");
            // The thread must be started before getLooper, which waits until the thread has
            // prepared its looper.
            startThread(handlerThread);
            init(handlerThread.getLooper());
        }

        private void startThread(HandlerThread handlerThread) {
            // A failure in the fix is only reported; the thread still starts.
            try {
                if (HandlerThreadFix.isEnabled()) {
                    HandlerThreadFix.fix(handlerThread);
                }
            } catch (Throwable e) {
                ApmReporter.getInstance().reportException(e);
            }
            handlerThread.start();
        }
    };


    /**
     * Initializes Main on first use, since isCurrentThread calls ensureInit.
     */
    public static boolean isOnMainThread() {
        return Main.isCurrentThread();
    }

    public static void runOnUiThread(Runnable runnable) {
        Main.run(runnable);
    }
}
