package com.dalveren.bke.lib.hotupdate.res.log;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

/** The log of the hot-update code; by default the bank library's log handler. */
public final class LogInjector {

    public interface LogHandler {
        void d(String tag, String msg, Throwable tr);

        void i(String tag, String msg, Throwable tr);

        void w(String tag, String msg, Throwable tr);

        void e(String tag, String msg, Throwable tr);
    }

    public static LogHandler sLogHandler = new LogHandler() {
        @Override
        public void d(String tag, String msg, Throwable tr) {
            AdapterCore.getLogHandler().d(tag, tr == null ? msg : msg + " " + tr);
        }

        @Override
        public void i(String tag, String msg, Throwable tr) {
            AdapterCore.getLogHandler().i(tag, tr == null ? msg : msg + " " + tr);
        }

        @Override
        public void w(String tag, String msg, Throwable tr) {
            AdapterCore.getLogHandler().w(tag, tr == null ? msg : msg + " " + tr);
        }

        @Override
        public void e(String tag, String msg, Throwable tr) {
            AdapterCore.getLogHandler().e(tag, msg, tr);
        }
    };

    private LogInjector() {
    }

    public static void inject(LogHandler handler) {
        if (handler != null) {
            sLogHandler = handler;
        }
    }
}
