package com.dalveren.bke.lib.toolkit.truetime;

/**
 * The time that the bank's rules use: the device clock, corrected by the offset of the last time
 * sync while the remote config switches true time on.
 */
public final class TrueTimeControl {
    private static volatile boolean sEnabled;
    private static volatile long sOffsetMillis;

    private TrueTimeControl() {
    }

    public static void setConfigSwitch(boolean enabled) {
        sEnabled = enabled;
    }

    public static long currentTimeMillis() {
        long now = System.currentTimeMillis();
        return sEnabled ? now + sOffsetMillis : now;
    }
}
