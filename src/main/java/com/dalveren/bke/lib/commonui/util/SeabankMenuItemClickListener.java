package com.dalveren.bke.lib.commonui.util;

import android.os.SystemClock;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.dalveren.bke.lib.commonui.interfaces.SeabankClickDispatcher;

/**
 * A toolbar menu listener that hears each tap once: a tap that follows the last one by less than
 * SeabankClickDispatcher.MIN_INTERVAL_MS is taken (true) and dropped.
 */
public interface SeabankMenuItemClickListener extends Toolbar.OnMenuItemClickListener {
    boolean onSeabankMenuItemClick(MenuItem item);

    @Override
    default boolean onMenuItemClick(MenuItem item) {
        if (!MenuClickGate.pass()) {
            return true;
        }
        return onSeabankMenuItemClick(item);
    }

    /** The time of the last menu tap handed on. */
    final class MenuClickGate {
        private static long sLast = -SeabankClickDispatcher.MIN_INTERVAL_MS;

        private MenuClickGate() {
        }

        static synchronized boolean pass() {
            long now = SystemClock.elapsedRealtime();
            if (now - sLast < SeabankClickDispatcher.MIN_INTERVAL_MS) {
                return false;
            }
            sLast = now;
            return true;
        }
    }
}
