package com.dalveren.bke.lib.commonui.interfaces;

import android.os.SystemClock;
import android.text.style.ClickableSpan;

/**
 * A link in a text whose click handler asks canClick() first: a click that follows the last
 * allowed one by less than SeabankClickDispatcher.MIN_INTERVAL_MS is refused.
 */
public abstract class SeabankSpanClickListener extends ClickableSpan {
    private long lastClick = -SeabankClickDispatcher.MIN_INTERVAL_MS;

    public boolean canClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < SeabankClickDispatcher.MIN_INTERVAL_MS) {
            return false;
        }
        lastClick = now;
        return true;
    }
}
